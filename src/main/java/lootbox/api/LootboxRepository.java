/*
 * Entry point for fetching lootboxes. requestLootboxes checks every argument for null, packs them
 * into one LootboxRequest and passes it to the Retrofit service, returning that Observable
 * unchanged. LootboxApiProvider builds the service this class wraps.
 */
package lootbox.api;

import io.reactivex.Observable;
import java.util.ArrayList;

public final class LootboxRepository {

    public final LootboxApiService apiService;

    public LootboxRepository(LootboxApiService apiService) {
        if (apiService == null) {
            throw new NullPointerException("apiService == null");
        }
        this.apiService = apiService;
    }

    /**
     * Retrofit's RxJava adapter starts the HTTP call only when the returned Observable is
     * subscribed, and each subscription sends its own request. Empty lists are allowed and go out
     * as empty JSON arrays.
     */
    public final Observable<LootboxResponse> requestLootboxes(
            String hash,
            String deviceId,
            ArrayList<LootboxModelRequest> lootboxesStatistic,
            ArrayList<CrystalModelRequest> crystalStatistic,
            ArrayList<CrystalClickModelRequest> crystalClickStatistic) {
        // These checks repeat LootboxRequest's, but they fail before any request object is built.
        if (hash == null) {
            throw new NullPointerException("hash == null");
        }
        if (deviceId == null) {
            throw new NullPointerException("deviceId == null");
        }
        if (lootboxesStatistic == null) {
            throw new NullPointerException("lootboxesStatistic == null");
        }
        if (crystalStatistic == null) {
            throw new NullPointerException("crystalStatistic == null");
        }
        if (crystalClickStatistic == null) {
            throw new NullPointerException("crystalClickStatistic == null");
        }
        return apiService.fetchLootboxesRx(
            new LootboxRequest(
                hash,
                deviceId,
                lootboxesStatistic,
                crystalStatistic,
                crystalClickStatistic
            )
        );
    }
}
