package app.shop;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.util.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ShopPackageFactory {

    public static final ShopPackageRepository createRepository() {
        ShopPackageApiService.ApiServiceHolder apiServiceHolder = ShopPackageApiService.holder;
        String baseUrl = "https://api.shop-service.example/api/v1.0/";
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.a(3L, TimeUnit.MINUTES);
        okHttpClientBuilder.b(60L, TimeUnit.SECONDS);
        okHttpClientBuilder.c(60L, TimeUnit.SECONDS);
        okHttpClientBuilder.d(60L, TimeUnit.SECONDS);
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> factories_ = new ArrayList<>(3 + factories.size() + hierarchyFactories.size());
        factories_.addAll(factories);
        Collections.reverse(factories_);
        ArrayList<TypeAdapterFactory> copyOfHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(copyOfHierarchyFactories);
        factories_.addAll(copyOfHierarchyFactories);
        Gson gson = new Gson(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false, longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, factories_);
        Retrofit.Builder retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.b();
        GsonConverterFactory converterFactory = AppHelpers.createRequestAndRegister(callAdapterFactory, "factory == null", retrofitBuilder.e, callAdapterFactory, gson);
        Retrofit retrofit = AppHelpers.buildHttpClient(converterFactory, "factory == null", retrofitBuilder.d, converterFactory, retrofitBuilder, baseUrl, okHttpClientBuilder);
        Object create = retrofit.create(ShopPackageApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(ShopPackageApiService::class.java)");
        return new ShopPackageRepository((ShopPackageApiService) create);
    }
}
