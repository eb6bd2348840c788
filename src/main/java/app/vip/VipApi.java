package app.vip;

import g.a.e_2;

import app.web.annotations.a;
import app.web.annotations.m_2;

public interface VipApi {
    Holder DEFAULT = Holder.INSTANCE;

    // Shared companion instance of the API.
    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

    @m_2("and/vip-gift")
    e_2<VipDataResponse> fetchVip(@a VipData vipData);
}
