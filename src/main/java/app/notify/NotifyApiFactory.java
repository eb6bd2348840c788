/*
 * Builds the repository for the notification API. It picks a base URL by Android version, sets
 * OkHttp timeouts, and creates a lenient Gson and an RxJava2 call adapter. It hands these to
 * AppHelpers to assemble a Retrofit instance, then wraps the resulting NotifyApiService proxy in a
 * NotifyRepository. Each call builds a new client stack.
 */
package app.notify;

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

public final class NotifyApiFactory {
    public static final NotifyRepository createNotifyRepository() {
        NotifyApiService.Companion companion = NotifyApiService.companion;
        // API level 21 and newer use https; older devices reach the same path over plain http.
        String baseUrl = Build.VERSION.SDK_INT >= 21 ? "https://api.notify-host.example/api/v1.0/" : "http://api.notify-host.example/api/v1.0/";
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // The three-minute call timeout caps the whole call, while each connect, read or write
        // phase is limited to 60 seconds.
        okHttpBuilder.callTimeout(3, TimeUnit.MINUTES);
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
        // Lenient mode lets Gson accept loosely formed JSON replies.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder requestBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");

        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(adapterFactory, requestBuilder, gson);

        Object createdService = AppHelpers.buildHttpClient(converterFactory, requestBuilder, baseUrl, okHttpBuilder).create(NotifyApiService.class);
        Intrinsics.checkNotNullExpressionValue(createdService, "retrofit.create(NotifyApiService::class.java)");

        return new NotifyRepository((NotifyApiService) createdService);
    }
}
