/*
 * Builds a TelvoMexRepository around a generated TelvoMexApi. It sets OkHttp timeouts, creates a
 * lenient Gson and the RxJava2 call adapter, and passes them through AppHelpers, whose final
 * result creates the service implementation.
 */
package app.telvomex;

import app.util.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TelvoMexRepositoryFactory {
    public static final TelvoMexRepository createRepository() {
        TelvoMexApi.Companion companion = TelvoMexApi.COMPANION;
        String baseUrl = "https://api.service.example/api/v1.0/";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The call timeout caps the whole exchange at 3 minutes, while the connect, read and write
        // phases may each take up to 60 seconds.
        clientBuilder.callTimeout(3L, TimeUnit.MINUTES);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // Lenient mode lets Gson accept slightly malformed JSON replies instead of failing.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(callAdapterFactory, retrofitBuilder, gson);
        return new TelvoMexRepository((TelvoMexApi) AppHelpers.buildHttpClient(converterFactory, retrofitBuilder, baseUrl, clientBuilder).create(TelvoMexApi.class));

    }
}
