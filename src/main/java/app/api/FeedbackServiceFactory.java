/*
 * Builds a FeedbackApiService by combining an OkHttp client with fixed timeouts, a lenient Gson
 * converter and an RxJava2 call adapter in one Retrofit instance, then wraps the generated proxy
 * in a FeedbackApiHolder; every call builds a fresh client.
 */
package app.api;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class FeedbackServiceFactory {

    public static final FeedbackApiHolder createService() {
        final FeedbackApiService.Companion companion = FeedbackApiService.companion;
        // All devices use HTTPS
        final String url = "https://server.example/api/v1.0/";
        final OkHttpClient.Builder builder =
                new OkHttpClient.Builder();
        // The whole call is capped at three minutes, and each connect, read or write step at sixty
        // seconds.
        builder.callTimeout(3L, TimeUnit.MINUTES);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        // Lenient mode lets Gson accept slightly malformed JSON instead of failing the response.
        final Gson gson = new GsonBuilder().setLenient().create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder().setLenient().create()");
        final Retrofit.Builder builder2 = new Retrofit.Builder();
        // This adapter is what lets sendFeedback return an Observable rather than a Retrofit Call.
        final RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder2.addCallAdapterFactory(callAdapterFactory);
        final GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder2.addConverterFactory(converterFactory);
        // Relative endpoint paths such as "and/method-feedback" resolve against this base.
        builder2.baseUrl(AppHelpers.apiBase(url));
        builder2.client(builder.build());
        final Object create = builder2.build().create(FeedbackApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(MethodFe\u2026ckApiService::class.java)");
        return new FeedbackApiHolder((FeedbackApiService) create);
    }
}
