/*
 * Builds a TalnerioClient backed by Retrofit. It chooses the base URL by Android SDK level, sets
 * timeouts on an OkHttp builder and creates a lenient Gson. AppHelpers then assembles the Retrofit
 * instance with RxJava2 and Gson support. Each call builds a fresh client stack.
 */
package app.talnerio.api;

import android.os.Build;
import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TalnerioClientFactory {

    public static final TalnerioClient create() {
        String apiUrl;
        TalnerioApiService.Companion factory = TalnerioApiService.Companion;
        // HTTPS from API 21 on, plain HTTP below
        if (Build.VERSION.SDK_INT >= 21) {
            apiUrl = "https://api.app-backend.example/api/v1.0/";
        } else {
            apiUrl = "http://api.app-backend.example/api/v1.0/";
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The call timeout caps a whole call at three minutes, while the connect, read and write
        // phases each get sixty seconds.
        clientBuilder.callTimeout(3L, TimeUnit.MINUTES);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder builder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory gsonFactory = AppHelpers.createRequestAndRegister(adapterFactory, builder, gson);
        Object api = AppHelpers.buildHttpClient(gsonFactory, builder, apiUrl, clientBuilder).create(TalnerioApiService.class);
        // Throws with the given expression text if Retrofit returned null, before the cast below.
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(Talnerio\u2026heApiService::class.java)");
        TalnerioApiService infra = (TalnerioApiService) api;
        return new TalnerioClient(infra);
    }
}
