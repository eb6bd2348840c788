/*
 * Declares the Retrofit endpoint that POSTs a list of Talnerio records as one JSON array body and
 * yields a TalnerioResponse.
 */
package app.talnerio.statistic;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TalnerioApiService {
    public static final ServiceHolder INSTANCE = ServiceHolder.INSTANCE;

    public static final class ServiceHolder {
        public static final ServiceHolder INSTANCE = new ServiceHolder();
    }

    /**
     * A Call sends nothing until it is executed or enqueued.
     */
    @POST("and/talnerio-statistic")
    Call<TalnerioResponse> postStatistic(@Body ArrayList<Talnerio> statistic);
}
