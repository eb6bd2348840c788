// TEMPORARY, branch `rest` only: a copy of the AppHelpers members the REST files call, taken
// unchanged from app/util/AppHelpers.java while that file is still out of this branch's build.
// Delete this file once app/util/AppHelpers.java compiles in the build.
package app.util;

import com.google.gson.Gson;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppHelpers {

    public static GsonConverterFactory createRequestAndRegister(RxJava2CallAdapterFactory source,
                                                               Retrofit.Builder builder, Gson request) {
        builder.addCallAdapterFactory(source);
        return GsonConverterFactory.create(request);
    }

    public static Retrofit.Builder createRequestBuilder(Gson request, String str) {
        Intrinsics.checkNotNullExpressionValue(request, str);
        return new Retrofit.Builder();
    }

    public static Retrofit buildHttpClient(GsonConverterFactory converter, Retrofit.Builder builder,
                                           String str2, OkHttpClient.Builder builder2) {
        builder.addConverterFactory(converter);
        builder.baseUrl(apiBase(str2));
        builder.client(builder2.build());
        return builder.build();
    }

    /** The system property "talnerio.api.base" (such as "http://127.0.0.1:8080/") sends every call to
     *  that scheme, host and port, keeping the call's own path; unset, the app's own hosts stand. */
    public static String apiBase(String url) {
        String base = System.getProperty("talnerio.api.base");
        if (base == null || base.isEmpty()) return url;
        HttpUrl to = HttpUrl.get(base);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int i3, char c2) {
        sb.append(i3);
        sb.append(c2);
        return sb.toString();
    }

    public static String appendListAndChar(StringBuilder sb, ArrayList arrayList, char c2) {
        sb.append(arrayList);
        sb.append(c2);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c2) {
        sb.append(str);
        sb.append(c2);
        return sb.toString();
    }

    public static int hashListScaled(ArrayList arrayList, int i3, int i4) {
        return (arrayList.hashCode() + i3) * i4;
    }

    public static int hashStringScaled(String str, int i3, int i4) {
        return (str.hashCode() + i3) * i4;
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }
}
