/*
 * Builds a UserRepository backed by a Retrofit proxy of UserApiService. It picks the base URL by
 * SDK level, sets OkHttp timeouts and creates a lenient Gson. It then passes the Retrofit builder
 * through three AppHelpers calls, and the object returned by the last of them creates the service.
 * Each call to create repeats the whole setup.
 */
package app.save.remote;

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

public final class UserRepositoryFactory {
    public static final UserRepository create() {
        UserApiService.companion companion = UserApiService.Companion;
        String secureUrl = "https://api.app-backend.example/api/v1.0/";
        // SDK 21 and above get the https base URL, and older versions get the http one. Both keep
        // the trailing slash that Retrofit needs to resolve the relative endpoint paths.
        String baseUrl = (Build.VERSION.SDK_INT >= 21) ? secureUrl : "http://api.app-backend.example/api/v1.0/";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        long minutesTimeout = (long) 3;
        TimeUnit minutes = TimeUnit.MINUTES;
        // The 3-minute call timeout caps the whole request. A call that spends the full 60 s each
        // on connect, write and read reaches exactly that 180 s limit.
        clientBuilder.callTimeout(minutesTimeout, minutes);
        long secondsTimeout = (long) 60;
        TimeUnit seconds = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(secondsTimeout, seconds);
        clientBuilder.readTimeout(secondsTimeout, seconds);
        clientBuilder.writeTimeout(secondsTimeout, seconds);
        // Lenient parsing lets Gson accept slightly malformed JSON from the server instead of
        // failing on it.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(callAdapterFactory, retrofitBuilder, gson);
        Object service = AppHelpers.buildHttpClient(converterFactory, retrofitBuilder, baseUrl, clientBuilder).create(UserApiService.class);
        // Throws at once if create returned null, before the cast and the repository construction.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(UserApiService::class.java)");
        return new UserRepository((UserApiService) service);
    }
}
