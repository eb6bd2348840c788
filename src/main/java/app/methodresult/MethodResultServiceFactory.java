package app.methodresult;

import f.e.e.a0;
import f.e.e.c0.o_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import k.x;

import o.d0;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class MethodResultServiceFactory {

    public static final MethodResultServiceHolder create() {
        ApiService.ApiServiceCompanion companion = ApiService.emptyData;
        String baseUrl = "https://api.service.example/api/v1.0/";
        x.b okhttpClientBuilder = new x.b();
        okhttpClientBuilder.a(3L, TimeUnit.MINUTES);
        okhttpClientBuilder.b(60L, TimeUnit.SECONDS);
        okhttpClientBuilder.c(60L, TimeUnit.SECONDS);
        okhttpClientBuilder.d(60L, TimeUnit.SECONDS);

        // Lenient Gson instance used by the converter factory
        o_2 excluder = o_2.f;
        f.e.e.x gsonRuntime = f.e.e.x.DEFAULT;
        f.e.e.c_2 gsonPolicy = f.e.e.c_2.IDENTITY;
        HashMap gsonInstanceMap = new HashMap<>();
        ArrayList<a0> factories = new ArrayList<>();
        ArrayList<a0> gsonInstanceList = new ArrayList<>();
        int gsonListSize = AppHelpers.sumSizes(gsonInstanceList, factories.size(), 3);
        ArrayList<a0> gsonList = new ArrayList<>(gsonListSize);
        gsonList.addAll(factories);
        Collections.reverse(gsonList);
        ArrayList<a0> instanceCopy = new ArrayList<>(gsonInstanceList);
        Collections.reverse(instanceCopy);
        gsonList.addAll(instanceCopy);

        f.e.e.j_2 gson = new f.e.e.j_2(
                excluder,
                gsonPolicy,
                gsonInstanceMap, false, false,
                false, true, false, true,
                false, gsonRuntime, null, 2, 2,
                factories, gsonInstanceList, gsonList
        );
        d0.b retrofitBuilder = AppHelpers.createRequestBuilder(gson, "GsonBuilder().setLenient().create()");
        o.i0.a.h_2 platformExecutor = o.i0.a.h_2.b();
        o.j0.a.a converterFactory = AppHelpers.createRequestAndRegister(platformExecutor, "factory == null", retrofitBuilder.e, platformExecutor, gson);
        d0 retrofit = AppHelpers.buildHttpClient(converterFactory, "factory == null", retrofitBuilder.d, converterFactory, retrofitBuilder, baseUrl, okhttpClientBuilder);
        Object create = retrofit.b(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(MethodRe\u2026taApiService::class.java)");
        ApiService mobileApiService = (ApiService) create;
        return new MethodResultServiceHolder(mobileApiService);
    }
}
