package app.taro2;

import android.os.Build;

import f.e.e.a0;
import f.e.e.c0.o_2;
import f.e.e.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import k.x;

import o.d0;
import o.i0.a.h_2;

public final class TaroRepositoryFactory {
    public static final TaroRepository create() {
        TaroApiService.companion companion = TaroApiService.Companion;
        int sdkInt = Build.VERSION.SDK_INT;
        String baseUrl = "https://api.app-backend.example/api/v1.0/";
        if (!(sdkInt >= 21)) {
            baseUrl = "http://api.app-backend.example/api/v1.0/";
        }
        x.b clientBuilder = new x.b();
        long minutesTimeout = (long) 3;
        TimeUnit minutes = TimeUnit.MINUTES;
        clientBuilder.a(minutesTimeout, minutes);
        long secondsTimeout = (long) 60;
        TimeUnit seconds = TimeUnit.SECONDS;
        clientBuilder.b(secondsTimeout, seconds);
        clientBuilder.c(secondsTimeout, seconds);
        clientBuilder.d(secondsTimeout, seconds);
        // Lenient Gson instance, built the same way as GsonBuilder().setLenient().create()
        o_2 excluder = o_2.f;
        f.e.e.x longSerializationPolicy = f.e.e.x.DEFAULT;
        f.e.e.c_2 fieldNamingPolicy = f.e.e.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<a0> factories = new ArrayList<>();
        ArrayList<a0> hierarchyFactories = new ArrayList<>();
        int capacity = f.b.b.a.a.e0(hierarchyFactories, factories.size(), 3);
        ArrayList<a0> allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<a0> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        j_2 gson = new j_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
        d0.b retrofitBuilder = f.b.b.a.a.k0(gson, "GsonBuilder().setLenient().create()");
        h_2 callAdapterFactory = h_2.b();
        o.j0.a.a converterFactory = f.b.b.a.a.m0(callAdapterFactory, "factory == null", retrofitBuilder.e,
                callAdapterFactory, gson);
        Object service = f.b.b.a.a.l0(converterFactory, "factory == null", retrofitBuilder.d, converterFactory,
                retrofitBuilder, baseUrl, clientBuilder).b(TaroApiService.class);
        i.q.c.j_2.d(service, "retrofit.create(TaroApiService::class.java)");
        return new TaroRepository((TaroApiService) service);
    }
}
