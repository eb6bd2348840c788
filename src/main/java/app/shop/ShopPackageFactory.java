/*
 * Builds a ShopPackageRepository around a Retrofit ShopPackageApiService that uses lenient Gson,
 * an RxJava2 call adapter and an OkHttp client with fixed timeouts.
 */
package app.shop;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ShopPackageFactory {

    public static final ShopPackageRepository createRepository() {
        ShopPackageApiService.ApiServiceHolder apiServiceHolder = ShopPackageApiService.holder;
        String baseUrl = "https://api.shop-service.example/api/v1.0/";
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // callTimeout caps each whole call at 3 minutes, while the connect, read and write
        // timeouts set below are 60 seconds each.
        okHttpClientBuilder.callTimeout(3L, TimeUnit.MINUTES);
        okHttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // Lenient mode lets Gson accept JSON that strict parsing rejects, and this same instance
        // is handed to both AppHelpers calls.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(callAdapterFactory, retrofitBuilder, gson);
        Retrofit retrofit = AppHelpers.buildHttpClient(converterFactory, retrofitBuilder, baseUrl, okHttpClientBuilder);
        Object create = retrofit.create(ShopPackageApiService.class);
        // Throws at once if Retrofit returned null, before the cast to ShopPackageApiService.
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(ShopPackageApiService::class.java)");
        return new ShopPackageRepository((ShopPackageApiService) create);
    }
}
