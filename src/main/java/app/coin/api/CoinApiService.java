package app.coin.api;

import java.util.ArrayList;

import app.web.annotations.m_2;

public interface CoinApiService {

    public static final Companion Companion = CoinApiService.Companion.INSTANCE;

    public static final class Companion {

        public static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }
    }

    @m_2("and/coin-statistic")
    public o.b<CoinResponse> sendStatistic(@o.k0.a ArrayList<Coin> request);

}
