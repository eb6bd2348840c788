package app.talnerio.api;

import app.web.annotations.a;
import app.web.annotations.c_2;
import app.web.annotations.e_2;
import app.web.annotations.m_2;

public interface TalnerioApiService {

    @e_2
    @m_2("and/dwn-talnerio")
    public g.a.e_2<TalnerioCacheResponse> getTalnerio(
        @c_2("hash") String hash,
        @c_2("deviceId") String deviceId,
        @c_2("gid") long talnerioId
    );

    @e_2
    @m_2("and/dwn-talnerio")
    public o.b<TalnerioCacheResponse> getTalnerioCall(
        @c_2("hash") String hash,
        @c_2("deviceId") String deviceId,
        @c_2("gid") long talnerioId
    );

    @m_2("and/read-talnerio")
    public g.a.e_2<TalnerioReadResponse> readTalnerio(@a TalnerioReadRequest request);

    public static final Companion Companion = TalnerioApiService.Companion.INSTANCE;

    public static final class Companion {

        public static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }
    }

}
