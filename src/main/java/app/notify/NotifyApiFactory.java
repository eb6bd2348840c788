package app.notify;

import android.os.Build;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import k.x;

import o.d0;
import o.i0.a.h_2;

import i.q.c.j_2;

import retrofit2.converter.gson.GsonConverterFactory;

import app.util.AppHelpers;

public final class NotifyApiFactory {
    public static final NotifyRepository createNotifyRepository() {
        NotifyApiService.Companion companion = NotifyApiService.companion;
        String baseUrl = Build.VERSION.SDK_INT >= 21 ? "https://api.notify-host.example/api/v1.0/" : "http://api.notify-host.example/api/v1.0/";
        x.b okHttpBuilder = new x.b();
        okHttpBuilder.a(3, TimeUnit.MINUTES);
        okHttpBuilder.b(60, TimeUnit.SECONDS);
        okHttpBuilder.c(60, TimeUnit.SECONDS);
        okHttpBuilder.d(60, TimeUnit.SECONDS);

        // Сборка Gson с включённым lenient-режимом
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();

        int combinedSize = AppHelpers.combinedSize(hierarchyFactories, factories.size(), 3);
        ArrayList<TypeAdapterFactory> combinedFactories = new ArrayList<>(combinedSize);
        combinedFactories.addAll(factories);
        Collections.reverse(combinedFactories);

        ArrayList<TypeAdapterFactory> reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        combinedFactories.addAll(reversedHierarchy);

        Gson gson = new Gson(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false, longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, combinedFactories);
        d0.b requestBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");

        h_2 adapterFactory = h_2.b();
        GsonConverterFactory converterFactory = AppHelpers.addFactoryAndCreateConverter(adapterFactory, "factory == null", requestBuilder.e, adapterFactory, gson);

        Object createdService = AppHelpers.buildHttpClient(converterFactory, "factory == null", requestBuilder.d, converterFactory, requestBuilder, baseUrl, okHttpBuilder).b(NotifyApiService.class);
        j_2.d(createdService, "retrofit.create(NotifyApiService::class.java)");

        return new NotifyRepository((NotifyApiService) createdService);
    }
}
