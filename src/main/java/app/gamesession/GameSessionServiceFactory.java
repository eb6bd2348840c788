package app.gamesession;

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

import app.util.AppHelpers;

public final class GameSessionServiceFactory {
    public static final GameSessionService create() {
        GameSessionApiService.Companion companion = GameSessionApiService.COMPANION;
        String baseUrl = "https://api.service.example/api/v1.0/";
        x.b client = new x.b();
        client.a( 3, TimeUnit.MINUTES );
        client.b( 60, TimeUnit.SECONDS );
        client.c( 60, TimeUnit.SECONDS );
        client.d( 60, TimeUnit.SECONDS );
        o_2 excluder = o_2.f;
        f.e.e.x longPolicy = f.e.e.x.DEFAULT;
        f.e.e.c_2 namingPolicy = f.e.e.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap();
        ArrayList<a0> factories = new ArrayList<>();
        ArrayList<a0> hierarchyFactories = new ArrayList<>();
        // Combined list: factories reversed, followed by the hierarchy factories reversed
        ArrayList<a0> allFactories = new ArrayList<>( AppHelpers.addSizes( hierarchyFactories, factories.size(), 3 ) );
        allFactories.addAll( factories );
        Collections.reverse( allFactories );
        ArrayList<a0> temp = new ArrayList<>( hierarchyFactories );
        Collections.reverse( temp );
        allFactories.addAll( temp );
        // Lenient Gson instance
        j_2 gson = new j_2( excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories );
        d0.b retrofit = AppHelpers.createRequestBuilder( gson, "GsonBuilder().setLenient().create()" );
        h_2 callAdapterFactory = h_2.b();
        o.j0.a.a converterFactory = AppHelpers.createRequestAndRegister( callAdapterFactory, "factory == null", retrofit.e, callAdapterFactory, gson );
        Object obj = AppHelpers.registerAndBuild( converterFactory, "factory == null", retrofit.d, converterFactory, retrofit, baseUrl, client ).b( GameSessionApiService.class );
        i.q.c.j_2.d( obj, "retrofit.create(GameSessionApiService::class.java)" );
        return new GameSessionService( (GameSessionApiService)obj );
    }
}
