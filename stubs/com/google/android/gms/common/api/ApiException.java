// A stand-in for Google Play services' com.google.android.gms.common.api.ApiException, written for this project.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    /**
     * Takes a bare status code; the real constructor takes a Status.
     */
    public ApiException(int statusCode) {
        super(statusCode + ": Google Play services are not available");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
