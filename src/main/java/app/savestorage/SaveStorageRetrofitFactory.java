/*
 * Builds a SaveStorageRepository on a Retrofit client made from an OkHttp client with fixed
 * timeouts, a lenient Gson converter, an RxJava 2 call adapter that lets saveStorage return an
 * Observable, and a base URL passed through AppHelpers.apiBase.
 */
package app.savestorage;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SaveStorageRetrofitFactory {
    public static final SaveStorageRepository createRepository() {
        SaveStorageApiService.Holder holder = SaveStorageApiService.HOLDER;
        String baseUrl = "https://api.service.example/api/v1.0/";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // callTimeout caps the whole call at 3 minutes and spans the separate 60-second connect,
        // read and write limits below.
        clientBuilder.callTimeout(3L, TimeUnit.MINUTES);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // A lenient Gson lets the converter accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder().setLenient().create()");
        Object service = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(AppHelpers.apiBase(baseUrl))
                .client(clientBuilder.build())
                .build()
                .create(SaveStorageApiService.class);
        // Retrofit builds the service as a dynamic proxy, and this check only asserts that create
        // returned non-null before the cast.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(SaveStorageApiService::class.java)");
        return new SaveStorageRepository((SaveStorageApiService) service);
    }
}
