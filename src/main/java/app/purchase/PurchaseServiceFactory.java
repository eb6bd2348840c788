package app.purchase;

import android.os.Build;

import app.util.AppHelpers;
import f.e.e.FieldNamingPolicy;
import f.e.e.Gson;
import f.e.e.LongSerializationPolicy;
import f.e.e.TypeAdapterFactory;
import f.e.e.c0.Excluder;
import i.q.c.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import k.OkHttpClient;

import o.Retrofit;
import o.i0.a.RxJava2CallAdapterFactory;
import o.j0.a.GsonConverterFactory;

public final class PurchaseServiceFactory {
    public static final PurchaseRepository createPurchaseService() {
        ApiService.Companion companion = ApiService.Companion;
        String baseUrl = Build.VERSION.SDK_INT >= 21
                ? "https://api.backend.example/api/v1.0/"
                : "http://api.backend.example/api/v1.0/";
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.a(3L, TimeUnit.MINUTES);
        httpClientBuilder.b(60L, TimeUnit.SECONDS);
        httpClientBuilder.c(60L, TimeUnit.SECONDS);
        httpClientBuilder.d(60L, TimeUnit.SECONDS);

        // Lenient Gson, built the same way as GsonBuilder().setLenient().create()
        Excluder excluder = Excluder.f;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        int capacity = AppHelpers.sumWithSize(hierarchyFactories, factories.size(), 3);
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        Gson gson = new Gson(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true,
                false, longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);

        // Retrofit with the Rx call adapter and the Gson converter
        Retrofit.Builder retrofitBuilder = AppHelpers.newRetrofitBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.b();
        GsonConverterFactory converterFactory = AppHelpers.addCallAdapterAndCreateConverter(callAdapterFactory,
                "factory == null", retrofitBuilder.e, callAdapterFactory, gson);
        Object apiService = AppHelpers.addConverterAndBuildRetrofit(converterFactory, "factory == null",
                retrofitBuilder.d, converterFactory, retrofitBuilder, baseUrl, httpClientBuilder).b(ApiService.class);
        Intrinsics.d(apiService, "retrofit.create(PurchaseApiService::class.java)");
        ApiService apiService2 = (ApiService) apiService;
        return new PurchaseRepository(apiService2);
    }
}
