package app.talnerio.statistic;

import android.os.Build;

import f.e.e.c0.o_2;
import f.e.e.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import k.x;

import o.d0;
import o.i0.a.h_2;

public final class TalnerioApiFactory {
    public static final StatisticApi create() {
        // reads the service's companion holder; the value is not used
        TalnerioApiService.ServiceHolder holder = TalnerioApiService.INSTANCE;
        // plain HTTP is used below API 21
        String baseUrl = Build.VERSION.SDK_INT >= 21 ? "https://backend.example/v1.0/"
                : "http://backend.example/v1.0/";
        x.b clientBuilder = new x.b();
        clientBuilder.a(3L, TimeUnit.MINUTES);
        clientBuilder.b(60L, TimeUnit.SECONDS);
        clientBuilder.c(60L, TimeUnit.SECONDS);
        clientBuilder.d(60L, TimeUnit.SECONDS);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList(arrayList2.size() + arrayList.size() + 3);
        arrayList3.addAll(arrayList);
        Collections.reverse(arrayList3);
        ArrayList arrayList4 = new ArrayList(arrayList2);
        Collections.reverse(arrayList4);
        arrayList3.addAll(arrayList4);
        j_2 gson = new j_2(o_2.f, f.e.e.c_2.IDENTITY, new HashMap(), false, false, false, true, false, true, false, f.e.e.x.DEFAULT, null, 2, 2, arrayList, arrayList2, arrayList3);
        d0.b retrofitBuilder = f.b.b.a.a.k0(gson, "GsonBuilder().setLenient().create()");
        h_2 callAdapterFactory = h_2.b();
        o.j0.a.a converterFactory = f.b.b.a.a.m0(callAdapterFactory, "factory == null", retrofitBuilder.e, callAdapterFactory, gson);
        Object service = f.b.b.a.a.l0(converterFactory, "factory == null", retrofitBuilder.d, converterFactory, retrofitBuilder, baseUrl, clientBuilder).b(TalnerioApiService.class);
        i.q.c.j_2.d(service, "retrofit.create(TalnerioApiService::class.java)");
        return new StatisticApi((TalnerioApiService) service);
    }
}
