/*
 * Retrofit interface that POSTs a User as the JSON body to one relative path, with two call styles
 * that both decode the reply into UserResponse.
 */
package app.save.remote;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApiService {
    companion Companion = companion.INSTANCE;

    @POST("and/user")
    Observable<UserResponse> fetch(@Body User user);

    /**
     * Returns a Call that has not started; nothing is sent until execute or enqueue runs.
     */
    @POST("and/user")
    Call<UserResponse> fetchCall(@Body User user);

    final class companion {
        public static final companion INSTANCE = new companion();
    }
}
