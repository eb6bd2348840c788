/*
 * Builds a UserInfoClient by wiring an OkHttp client with fixed timeouts, a lenient Gson converter
 * and an RxJava2 call adapter into Retrofit, which then generates the UserInfoApiService
 * implementation.
 */
package app.user.info;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class UserInfoClientFactory {
    public static final UserInfoClient createUserInfoClient() {
        UserInfoApiService.Companion companion = UserInfoApiService.companion;
        // All devices use HTTPS
        String baseUrl = "https://api.app-backend.example/api/v1.0/";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // The call timeout bounds the whole request, from connecting to reading the body, at 3
        // minutes; the 60-second limits below each apply to one phase.
        clientBuilder.callTimeout(3, timeUnit);
        TimeUnit timeUnit2 = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60, timeUnit2);
        clientBuilder.readTimeout(60, timeUnit2);
        clientBuilder.writeTimeout(60, timeUnit2);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // Retrofit requires its base URL to end with a slash, so whatever apiBase returns must
        // keep the trailing one for the service's relative path to resolve under it.
        Retrofit retrofit = retrofitBuilder.baseUrl(AppHelpers.apiBase(baseUrl)).client(clientBuilder.build()).build();
        Object service = retrofit.create(UserInfoApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(UserInfoApiService::class.java)");
        return new UserInfoClient((UserInfoApiService) service);
    }
}
