package advice.cache;

import app.web.annotations.m_2;
import retrofit2.Call;

public interface AdviceCacheApiService {

    Companion COMPANION = Companion.INSTANCE;

    @o.k0.e_2
    @m_2("and/dwn-predict")
    g.a.e_2<AdviceCacheResponse> observePredicts(@o.k0.c_2("hash") String hash, @o.k0.c_2("deviceId") String deviceId, @o.k0.c_2("limit") long limit);

    @o.k0.e_2
    @m_2("and/dwn-predict")
    Call<AdviceCacheResponse> requestPredicts(@o.k0.c_2("hash") String hash, @o.k0.c_2("deviceId") String deviceId, @o.k0.c_2("limit") long limit);

    final class Companion {

        public static final Companion INSTANCE;

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }
    }
}
