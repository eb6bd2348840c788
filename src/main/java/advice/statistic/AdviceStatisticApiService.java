package advice.statistic;

import java.util.ArrayList;

import app.web.annotations.m_2;
import retrofit2.Call;
import retrofit2.http.Body;

public interface AdviceStatisticApiService {

    Companion COMPANION = Companion.INSTANCE;

    @m_2("and/advice-statistic")
    Call<AdviceStatisticResponse> postAdviceStatistic(@Body ArrayList<AdviceStatistic> advices);

    final class Companion {

        public static final Companion INSTANCE;

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }
    }
}
