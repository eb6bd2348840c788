/*
 * Retrofit interface that sends a list of AdviceStatistic objects as the request body to
 * and/advice-statistic and decodes the reply as AdviceStatisticResponse; the returned Call runs
 * only when executed or enqueued.
 */
package advice.statistic;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdviceStatisticApiService {

    Companion COMPANION = Companion.INSTANCE;

    @POST("and/advice-statistic")
    Call<AdviceStatisticResponse> postAdviceStatistic(@Body ArrayList<AdviceStatistic> advices);

    final class Companion {

        public static final Companion INSTANCE;

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }
    }
}
