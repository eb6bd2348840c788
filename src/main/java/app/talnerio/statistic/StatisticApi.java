/*
 * Keeps a null-checked TalnerioApiService in a public field and adds no calls of its own.
 */
package app.talnerio.statistic;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticApi {
    public final TalnerioApiService apiService;

    public StatisticApi(TalnerioApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
