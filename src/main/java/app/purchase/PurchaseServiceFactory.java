/*
 * Assembles the network stack for purchase calls and wraps it in a PurchaseRepository. It picks a
 * base URL by Android API level, sets OkHttp timeouts and creates a lenient Gson, then hands these
 * to AppHelpers to obtain a Retrofit instance and asks Retrofit for an ApiService implementation.
 * Each call starts from a new OkHttpClient.Builder and a new Gson.
 */
package app.purchase;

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

public final class PurchaseServiceFactory {
    public static final PurchaseRepository createPurchaseService() {
        ApiService.Companion companion = ApiService.companion;
        String baseUrl = Build.VERSION.SDK_INT >= 21
                ? "https://api.backend.example/api/v1.0/"
                : "http://api.backend.example/api/v1.0/";
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // callTimeout caps the whole call at 3 minutes, while the connect, read and write steps
        // below may each take up to 60 seconds. A call made of many slow reads that each succeed
        // still fails once 3 minutes have passed.
        httpClientBuilder.callTimeout(3L, TimeUnit.MINUTES);
        httpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // Lenient mode lets Gson accept slightly malformed JSON instead of throwing.
        Gson gson = new GsonBuilder().setLenient().create();

        // Retrofit with the Rx call adapter and the Gson converter
        Retrofit.Builder retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(callAdapterFactory, retrofitBuilder, gson);
        Object apiService = AppHelpers.buildHttpClient(converterFactory, retrofitBuilder, baseUrl, httpClientBuilder).create(ApiService.class);
        // Fails at once with a descriptive exception if Retrofit returned null, before the cast is
        // attempted.
        Intrinsics.checkNotNullExpressionValue(apiService, "retrofit.create(PurchaseApiService::class.java)");
        ApiService apiService2 = (ApiService) apiService;
        return new PurchaseRepository(apiService2);
    }
}
