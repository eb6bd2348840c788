package app.telvomex;

import f.e.e.FieldNamingPolicy;
import f.e.e.Gson;
import f.e.e.LongSerializationPolicy;
import f.e.e.TypeAdapterFactory;
import f.e.e.c0.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import k.OkHttpClient;

import o.Retrofit;

public final class TelvoMexRepositoryFactory {
    public static final TelvoMexRepository createRepository() {
        TelvoMexApi.Companion companion = TelvoMexApi.COMPANION;
        String baseUrl = "https://api.service.example/api/v1.0/";
        OkHttpClient.b clientBuilder = new OkHttpClient.b();
        clientBuilder.a(3L, TimeUnit.MINUTES);
        clientBuilder.b(60L, TimeUnit.SECONDS);
        clientBuilder.c(60L, TimeUnit.SECONDS);
        clientBuilder.d(60L, TimeUnit.SECONDS);
        Excluder excluder = Excluder.f;
        LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        int capacity = f.b.b.a.a.e0(hierarchyFactories, factories.size(), 3);
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // Lenient Gson, as GsonBuilder().setLenient().create() would build it
        Gson gson = new Gson(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
        Retrofit.b retrofitBuilder = f.b.b.a.a.k0(gson, "GsonBuilder().setLenient().create()");
        o.i0.a.h_2 callAdapterFactory = o.i0.a.h_2.b();
        o.j0.a.a converterFactory = f.b.b.a.a.m0(callAdapterFactory, "factory == null", retrofitBuilder.e,
                callAdapterFactory, gson);
        return new TelvoMexRepository((TelvoMexApi) f.b.b.a.a.l0(converterFactory, "factory == null",
                retrofitBuilder.d, converterFactory, retrofitBuilder, baseUrl, clientBuilder).b(TelvoMexApi.class));

    }
}
