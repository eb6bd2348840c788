package advice.statistic;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdviceStatisticRepositoryFactory {

    public static final AdviceStatisticRepository create() {
        AdviceStatisticApiService.Companion companion = AdviceStatisticApiService.COMPANION;
        String baseUrl = "https://api.service.example/api/v1.0/";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.a(3L, TimeUnit.MINUTES);
        clientBuilder.b(60L, TimeUnit.SECONDS);
        clientBuilder.c(60L, TimeUnit.SECONDS);
        clientBuilder.d(60L, TimeUnit.SECONDS);
        // lenient Gson with default settings and no extra type adapter factories
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(AppHelpers.listCapacity(hierarchyFactories, factories.size(), 3));
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        Gson gson = new Gson(Excluder.DEFAULT, FieldNamingPolicy.IDENTITY, new HashMap<>(), false, false, false, true, false, true, false, LongSerializationPolicy.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories);
        Retrofit.Builder retrofitBuilder = AppHelpers.newRetrofitBuilder(gson, "GsonBuilder().setLenient().create()");
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.b();
        GsonConverterFactory converterFactory = AppHelpers.addCallAdapterAndCreateConverter(callAdapterFactory, "factory == null", retrofitBuilder.e, callAdapterFactory, gson);
        Object service = AppHelpers.addConverterAndBuild(converterFactory, "factory == null", retrofitBuilder.d, converterFactory, retrofitBuilder, baseUrl, clientBuilder).b(AdviceStatisticApiService.class);
        AdviceStatisticApiService apiService = (AdviceStatisticApiService) service;
        return new AdviceStatisticRepository(apiService);
    }
}
