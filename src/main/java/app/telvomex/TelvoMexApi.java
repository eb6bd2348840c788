package app.telvomex;

import app.web.annotations.m_2;

public interface TelvoMexApi {
    Companion COMPANION = Companion.instance;

    @m_2("and/method-life-level-data")
    g.a.e_2<TelvoMexDataResponse> getTelvoMexData(@o.k0.a TelvoMexDataRequest data);

    @m_2("and/method-life-level-upload")
    o.b<TelvoMexDataUploadResponse> uploadTelvoMexData(@o.k0.a TelvoMexSaveDataUploadRequest data);

    @m_2("and/method-life-level-delete")
    o.b<TelvoMexDataDeleteResponse> deleteTelvoMexData(@o.k0.a TelvoMexSaveDataDeleteRequest data);

    public static final class Companion {
        public static final Companion instance = new Companion();
    }
}
