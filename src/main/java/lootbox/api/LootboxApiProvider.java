/*
 * Builds the network stack for the lootbox endpoint. An OkHttp client with timeouts, a lenient
 * Gson converter and an RxJava2 call adapter are assembled into Retrofit, which generates a
 * LootboxApiService implementation and wraps it in a new LootboxRepository. Each call to
 * createRepository builds a fresh client and a fresh Retrofit instance.
 */
package lootbox.api;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LootboxApiProvider {

    public static final LootboxRepository createRepository() {
        String baseUrl = "https://api.lootbox-service.example/api/v1.0/";

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The three-minute call timeout bounds the whole exchange, while each 60-second timeout
        // below bounds a single phase (connect, read or write).
        httpClient.callTimeout(3L, TimeUnit.MINUTES);
        httpClient.connectTimeout(60L, TimeUnit.SECONDS);
        httpClient.readTimeout(60L, TimeUnit.SECONDS);
        httpClient.writeTimeout(60L, TimeUnit.SECONDS);

        // setLenient lets Gson accept loosely formed JSON that its strict mode would reject.
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder networkApi = new Retrofit.Builder();
        // Without this adapter, Retrofit could not serve fetchLootboxesRx, whose return type is
        // Observable.
        networkApi.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        networkApi.addConverterFactory(GsonConverterFactory.create(gson));
        networkApi.baseUrl(AppHelpers.apiBase(baseUrl));
        networkApi.client(httpClient.build());
        LootboxApiService apiService = (LootboxApiService)networkApi.build()
            .create(LootboxApiService.class);
        return new LootboxRepository(apiService);
    }
}
