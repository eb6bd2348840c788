/*
 * Declares one POST endpoint in two forms: recoverFbRx returns an RxJava Observable that sends on
 * subscription, and recoverFb returns a Retrofit Call that the caller runs with execute or
 * enqueue.
 */
package app.belverio;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BelveRioApiService {
    Holder HOLDER = Holder.INSTANCE;

    @POST("and/recovery-fb")
    Observable<BelveRioResponse> recoverFbRx(@Body BelveRioRequest request);

    @POST("and/recovery-fb")
    Call<BelveRioResponse> recoverFb(@Body BelveRioRequest request);

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }
}
