/*
 * Retrofit contract for posting coin statistics, with Companion as an empty singleton holder.
 */
package app.coin.api;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CoinApiService {

    public static final Companion Companion = CoinApiService.Companion.INSTANCE;

    public static final class Companion {

        public static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }
    }

    /**
     * Sends the whole list as the JSON body; the Call does nothing until it is executed or
     * enqueued.
     */
    @POST("and/coin-statistic")
    public Call<CoinResponse> sendStatistic(@Body ArrayList<Coin> request);

}
