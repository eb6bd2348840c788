package app.user.info;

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

import kotlin.jvm.internal.Intrinsics;

import o.i0.a.h_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class UserInfoClientFactory {
    public static final UserInfoClient createUserInfoClient() {
        UserInfoApiService.Companion companion = UserInfoApiService.companion;
        // All devices use HTTPS
        String baseUrl = "https://api.app-backend.example/api/v1.0/";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        clientBuilder.a(3, timeUnit);
        TimeUnit timeUnit2 = TimeUnit.SECONDS;
        clientBuilder.b(60, timeUnit2);
        clientBuilder.c(60, timeUnit2);
        clientBuilder.d(60, timeUnit2);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy location = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingStrategy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap();
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(factories);
        Collections.reverse(allFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // Lenient Gson with otherwise default settings
        Gson gson = new Gson(excluder, fieldNamingStrategy, instanceCreators, false, false, false, true, false, true, false, location, null, 2, 2, factories, hierarchyFactories, allFactories);
        Intrinsics.d(gson, "GsonBuilder().setLenient().create()");
        h_2 callAdapterFactory = h_2.b();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = retrofitBuilder.baseUrl(baseUrl).client(clientBuilder.build()).build();
        Object service = retrofit.create(UserInfoApiService.class);
        Intrinsics.d(service, "retrofit.create(UserInfoApiService::class.java)");
        return new UserInfoClient((UserInfoApiService) service);
    }
}
