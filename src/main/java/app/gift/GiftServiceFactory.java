/*
 * Builds a GiftService from an OkHttp client with timeouts, a lenient Gson instance and a Retrofit
 * builder, then creates the GiftApiService proxy against a fixed base URL.
 */
package app.gift;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GiftServiceFactory {
    public static final GiftService create() {
        GiftApiService.Companion companion = GiftApiService.COMPANION;
        String baseUrl = "https://api.service.example/api/v1.0/";
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The call timeout caps the whole request at three minutes, while connect, read and write
        // each get sixty seconds.
        client.callTimeout( 3, TimeUnit.MINUTES );
        client.connectTimeout( 60, TimeUnit.SECONDS );
        client.readTimeout( 60, TimeUnit.SECONDS );
        client.writeTimeout( 60, TimeUnit.SECONDS );
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder retrofit = AppHelpers.createRequestBuilder( gson, "GsonBuilder().setLenient().create()" );
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister( callAdapterFactory, retrofit, gson );
        Object obj = AppHelpers.buildHttpClient( converterFactory, retrofit, baseUrl, client ).create( GiftApiService.class );
        // Throws if the created proxy is null, before it is cast and wrapped.
        Intrinsics.checkNotNullExpressionValue( obj, "retrofit.create(GiftApiService::class.java)" );
        return new GiftService( (GiftApiService)obj );
    }
}
