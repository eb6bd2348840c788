package app.notify;

import java.util.ArrayList;

import app.web.annotations.m_2;
import retrofit2.Call;

public interface NotifyApiService {

    Companion companion = Companion.INSTANCE;

    /**
     * Получение данных об уведомлениях
     *
     * @param deviceHash - значение параметра hash
     * @return - данные об уведомлениях
     */
    @o.k0.e_2
    @m_2("and/notify")
    Call<NotifyResponse> getNotify(@o.k0.c_2("hash") String deviceHash);

    /**
     * Отправка статистики по показам уведомлений-модалок
     *
     * @param modalsData - данные по модалкам
     * @return - ответ об успешности отправки
     */
    @m_2("and/notify-statistic")
    Call<NotifyStatisticResponse> postModalStatistics(@o.k0.a ArrayList<NotifyModalStatistic> modalsData);

    /**
     * Отправка статистики по показам уведомлений-пушей
     *
     * @param pushesData - данные по пушам
     * @return - ответ об успешности отправки
     */
    @m_2("and/notify-statistic")
    Call<NotifyStatisticResponse> postPushStatistics(@o.k0.a ArrayList<NotifyPushStatistic> pushesData);

    public static final class Companion {

        public static final Companion INSTANCE = new Companion();
    }
}
