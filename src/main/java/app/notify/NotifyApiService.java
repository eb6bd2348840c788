package app.notify;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotifyApiService {

    Companion companion = Companion.INSTANCE;

    /**
     * Получение данных об уведомлениях
     *
     * @param deviceHash - значение параметра hash
     * @return - данные об уведомлениях
     */
    @FormUrlEncoded
    @POST("and/notify")
    Call<NotifyResponse> getNotify(@Field("hash") String deviceHash);

    /**
     * Отправка статистики по показам уведомлений-модалок
     *
     * @param modalsData - данные по модалкам
     * @return - ответ об успешности отправки
     */
    @POST("and/notify-statistic")
    Call<NotifyStatisticResponse> postModalStatistics(@Body ArrayList<NotifyModalStatistic> modalsData);

    /**
     * Отправка статистики по показам уведомлений-пушей
     *
     * @param pushesData - данные по пушам
     * @return - ответ об успешности отправки
     */
    @POST("and/notify-statistic")
    Call<NotifyStatisticResponse> postPushStatistics(@Body ArrayList<NotifyPushStatistic> pushesData);

    public static final class Companion {

        public static final Companion INSTANCE = new Companion();
    }
}
