// A stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus), written for this project.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the real interface declares getAdapterStatusMap.
 */
public interface InitializationStatus {
}
