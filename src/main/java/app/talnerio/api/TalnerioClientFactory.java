package app.talnerio.api;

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

public final class TalnerioClientFactory {

    public static final TalnerioClient create() {
        String apiUrl;
        TalnerioApiService.Companion factory = TalnerioApiService.Companion;
        // HTTPS from API 21 on, plain HTTP below
        if (Build.VERSION.SDK_INT >= 21) {
            apiUrl = "https://api.app-backend.example/api/v1.0/";
        } else {
            apiUrl = "http://api.app-backend.example/api/v1.0/";
        }
        x.b clientBuilder = new x.b();
        clientBuilder.a(3L, TimeUnit.MINUTES);
        clientBuilder.b(60L, TimeUnit.SECONDS);
        clientBuilder.c(60L, TimeUnit.SECONDS);
        clientBuilder.d(60L, TimeUnit.SECONDS);
        ArrayList<a0> adapters = new ArrayList<>();
        ArrayList<a0> hierarchyAdapters = new ArrayList<>();
        int capacity = f.b.b.a.a.e0(hierarchyAdapters, adapters.size(), 3);
        // both adapter lists are combined, each in reverse order
        ArrayList<a0> allAdapters = new ArrayList<>(capacity);
        allAdapters.addAll(adapters);
        Collections.reverse(allAdapters);
        ArrayList<a0> reversedHierarchy = new ArrayList<>(hierarchyAdapters);
        Collections.reverse(reversedHierarchy);
        allAdapters.addAll(reversedHierarchy);
        j_2 gson = new j_2(
            o_2.f,
            f.e.e.c_2.IDENTITY,
            new HashMap(),
            false,
            false,
            false,
            true,
            false,
            true,
            false,
            f.e.e.x.DEFAULT,
            null,
            2,
            2,
            adapters,
            hierarchyAdapters,
            allAdapters
        );
        d0.b builder = f.b.b.a.a.k0(gson, "GsonBuilder().setLenient().create()");
        h_2 adapterFactory = h_2.b();
        o.j0.a.a gsonFactory = f.b.b.a.a.m0(adapterFactory, "factory == null", builder.e, adapterFactory, gson);
        Object api = f.b.b.a.a.l0(gsonFactory, "factory == null", builder.d, gsonFactory, builder, apiUrl, clientBuilder).b(TalnerioApiService.class);
        i.q.c.j_2.d(api, "retrofit.create(Talnerio\u2026heApiService::class.java)");
        TalnerioApiService infra = (TalnerioApiService) api;
        return new TalnerioClient(infra);
    }
}
