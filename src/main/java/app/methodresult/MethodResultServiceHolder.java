/*
 * Holds a non-null ApiService in one final field that is set at construction.
 */
package app.methodresult;

import kotlin.jvm.internal.Intrinsics;

public final class MethodResultServiceHolder {

    public final ApiService apiService;

    public MethodResultServiceHolder(ApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
