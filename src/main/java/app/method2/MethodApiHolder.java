/*
 * Wraps one non-null MethodApiService so callers can pass the method endpoints around as a single
 * object.
 */
package app.method2;

import kotlin.jvm.internal.Intrinsics;

public final class MethodApiHolder {

    public final MethodApiService apiService;

    public MethodApiHolder(MethodApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
