/*
 * Builds a TaroRepository with the same client setup as UserRepositoryFactory: the base URL is
 * chosen by SDK level, OkHttp gets its timeouts, Gson is lenient, and the Retrofit builder goes
 * through the same AppHelpers calls before it creates a TaroApiService proxy. A change to the URLs
 * or timeouts in one factory has to be repeated in the other to keep both clients alike.
 */
package app.taro2;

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

public final class TaroRepositoryFactory {
    public static final TaroRepository create() {
        TaroApiService.companion companion = TaroApiService.Companion;
        int sdkInt = Build.VERSION.SDK_INT;
        String baseUrl = "https://api.app-backend.example/api/v1.0/";
        // Starts from the https URL and falls back to http only below SDK 21. For example, SDK 19
        // takes this branch, while SDK 21 keeps https.
        if (!(sdkInt >= 21)) {
            baseUrl = "http://api.app-backend.example/api/v1.0/";
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        long minutesTimeout = (long) 3;
        TimeUnit minutes = TimeUnit.MINUTES;
        // Overall cap of 3 minutes per call. The three 60-second phase limits below can together
        // use all of it.
        clientBuilder.callTimeout(minutesTimeout, minutes);
        long secondsTimeout = (long) 60;
        TimeUnit seconds = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(secondsTimeout, seconds);
        clientBuilder.readTimeout(secondsTimeout, seconds);
        clientBuilder.writeTimeout(secondsTimeout, seconds);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(callAdapterFactory, retrofitBuilder, gson);
        Object service = AppHelpers.buildHttpClient(converterFactory, retrofitBuilder, baseUrl, clientBuilder).create(TaroApiService.class);
        // Fails immediately if create returned null, so the cast never sees a null service.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(TaroApiService::class.java)");
        return new TaroRepository((TaroApiService) service);
    }
}
