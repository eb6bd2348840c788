package app.purchase;

import android.os.Build;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PurchaseServiceFactory {
    public static final PurchaseRepository createPurchaseService() {
        ApiService.Companion companion = ApiService.companion;
        String baseUrl = Build.VERSION.SDK_INT >= 21
                ? "https://api.backend.example/api/v1.0/"
                : "http://api.backend.example/api/v1.0/";
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.callTimeout(3L, TimeUnit.MINUTES);
        httpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        Gson gson = new GsonBuilder().setLenient().create();

        // Retrofit with the Rx call adapter and the Gson converter; "talnerio.api.base" (as AppHelpers.apiBase) sends the calls there
        String base = System.getProperty("talnerio.api.base");
        if (base != null && !base.isEmpty()) {
            HttpUrl to = HttpUrl.get(base);
            baseUrl = HttpUrl.get(baseUrl).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
        }
        Object apiService = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(baseUrl)
                .client(httpClientBuilder.build()).build().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(apiService, "retrofit.create(PurchaseApiService::class.java)");
        ApiService apiService2 = (ApiService) apiService;
        return new PurchaseRepository(apiService2);
    }
}
