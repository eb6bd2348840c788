/*
 * Retrofit interface that posts a Gift to a path relative to the base URL and returns a Call for
 * the GiftResponse.
 */
package app.gift;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftApiService {
    final Companion COMPANION = Companion.INSTANCE;

    @POST( "and/gift" )
    Call<GiftResponse> postGift(@Body Gift gift);

    final class Companion {
        public static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }
    }
}
