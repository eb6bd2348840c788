/*
 * Builds a MethodResultServiceHolder by setting OkHttp timeouts, creating a lenient Gson,
 * registering the RxJava 2 adapter and the Gson converter, and creating the Retrofit
 * implementation of ApiService. Each call to create builds a new client and a new Retrofit
 * instance.
 */
package app.methodresult;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MethodResultServiceFactory {

    public static final MethodResultServiceHolder create() {
        ApiService.ApiServiceCompanion companion = ApiService.emptyData;
        String baseUrl = "https://api.service.example/api/v1.0/";
        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
        // The call timeout limits a whole request to three minutes. The 60-second connect, read
        // and write limits each apply to one phase of it.
        okhttpClientBuilder.callTimeout(3L, TimeUnit.MINUTES);
        okhttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        okhttpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        okhttpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory platformExecutor = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(platformExecutor, retrofitBuilder, gson);
        Retrofit retrofit = AppHelpers.buildHttpClient(converterFactory, retrofitBuilder, baseUrl, okhttpClientBuilder);
        // Retrofit returns a dynamic proxy for the interface; the non-null check and the cast give
        // the holder a typed ApiService.
        Object create = retrofit.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(MethodRe\u2026taApiService::class.java)");
        ApiService mobileApiService = (ApiService) create;
        return new MethodResultServiceHolder(mobileApiService);
    }
}
