package app.gift;

import o.b;
import app.web.annotations.a;
import app.web.annotations.m_2;

public interface GiftApiService {
    final Companion COMPANION = Companion.INSTANCE;

    @m_2( "and/gift" )
    b<GiftResponse> postGift(@a Gift gift);

    final class Companion {
        public static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }
    }
}
