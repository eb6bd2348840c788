/*
 * Retrofit interface for one endpoint: it POSTs a LootboxRequest as a JSON body and decodes a
 * LootboxResponse. The result comes either as an RxJava Observable or as a Call that can be
 * executed or enqueued.
 */
package lootbox.api;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LootboxApiService {

    Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    @POST(value = "and/crystal-lootboxes")
    Observable<LootboxResponse> fetchLootboxesRx(
        @Body LootboxRequest request
    );

    @POST(value = "and/crystal-lootboxes")
    Call<LootboxResponse> fetchLootboxes(
        @Body LootboxRequest request
    );
}
