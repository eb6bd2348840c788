/*
 * Holds the AdviceStatisticApiService it is given as a public final field and has no methods of
 * its own.
 */
package advice.statistic;

public final class AdviceStatisticRepository {

    public final AdviceStatisticApiService apiService;

    public AdviceStatisticRepository(AdviceStatisticApiService apiService) {
        this.apiService = apiService;
    }
}
