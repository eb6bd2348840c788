package app.talnerio.statistic;

import java.util.ArrayList;

import app.web.annotations.m_2;

public interface TalnerioApiService {
    public static final ServiceHolder INSTANCE = ServiceHolder.INSTANCE;

    public static final class ServiceHolder {
        public static final ServiceHolder INSTANCE = new ServiceHolder();
    }

    @m_2("and/talnerio-statistic")
    o.b<TalnerioResponse> postStatistic(@o.k0.a ArrayList<Talnerio> statistic);
}
