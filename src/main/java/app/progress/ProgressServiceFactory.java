/*
 * Builds a ProgressApiClient by wiring an OkHttp client with fixed timeouts into Retrofit,
 * together with RxJava2 call adapters and a lenient Gson converter. Each call of create11 builds a
 * new HTTP client and Retrofit instance; nothing is cached.
 */
package app.progress;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProgressServiceFactory {
    public static final ProgressApiClient create11() {
        ProgressApi.Companion companion = ProgressApi.companion;
        String apiBaseUrl = "https://api.progress-host.example/api/v1.0/";
        OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
        httpClient.connectTimeout(3L, TimeUnit.MINUTES);
        httpClient.readTimeout(60L, TimeUnit.SECONDS);
        httpClient.writeTimeout(60L, TimeUnit.SECONDS);
        // The call timeout spans the whole call, connecting included, so a call ends after 60
        // seconds even though the connect limit is three minutes.
        httpClient.callTimeout(60L, TimeUnit.SECONDS);

        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit build = new retrofit2.Retrofit.Builder()
                .baseUrl(AppHelpers.apiBase(apiBaseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();
        Object service = build.create(ProgressApi.class);
        return new ProgressApiClient((ProgressApi) service);
    }
}
