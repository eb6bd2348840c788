/*
 * Wraps one non-null FeedbackApiService so callers hold a single reference, as built by
 * FeedbackServiceFactory.createService.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackApiHolder {

    public final FeedbackApiService apiService;

    public FeedbackApiHolder(FeedbackApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

}
