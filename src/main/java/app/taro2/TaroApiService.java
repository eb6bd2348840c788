package app.taro2;

import app.web.annotations.e_2;
import app.web.annotations.m_2;

public interface TaroApiService {
    companion Companion = companion.INSTANCE;

    @e_2
    @m_2("and/taro")
    g.a.e_2<TaroResponse> fetch(@o.k0.c_2("hash") String hash, @o.k0.c_2("deviceId") String deviceId, @o.k0.c_2("search") String search);

    final class companion {
        public static final companion INSTANCE = new companion();
    }
}
