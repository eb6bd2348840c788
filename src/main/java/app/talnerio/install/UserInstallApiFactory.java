/*
 * Builds a UserInstallApi over a Retrofit proxy of UserInstallApiService. It picks the base URL by
 * platform level, sets OkHttp timeouts, creates a lenient Gson, then threads the Retrofit builder,
 * the converter factory and the client builder through AppHelpers calls in that order before
 * asking for the service implementation.
 */
package app.talnerio.install;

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

public final class UserInstallApiFactory {
    /**
     * Each call builds a new client, Gson and Retrofit proxy; nothing is cached between calls.
     */
    public static final UserInstallApi create() {
        // reads the service's companion holder; the value is not used
        UserInstallApiService.ServiceHolder holder = UserInstallApiService.INSTANCE;
        // plain HTTP is used below API 21
        String baseUrl = Build.VERSION.SDK_INT >= 21 ? "https://backend.example/v1.0/"
                : "http://backend.example/v1.0/";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The three-minute call timeout bounds the whole request, while each 60-second limit
        // applies to a single connect, read or write step.
        clientBuilder.callTimeout(3L, TimeUnit.MINUTES);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // Lenient parsing lets Gson accept JSON that the default strict reader would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        // The service declares an Observable return type, which Retrofit can produce only with an
        // RxJava2 call adapter available.
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(callAdapterFactory, retrofitBuilder, gson);
        Object service = AppHelpers.buildHttpClient(converterFactory, retrofitBuilder, baseUrl, clientBuilder).create(UserInstallApiService.class);
        // Throws if create returned null, so the cast below always receives a service object.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(UserInstallApiService::class.java)");
        return new UserInstallApi((UserInstallApiService) service);
    }
}
