/*
 * Declares one POST call that sends a UserInfo as the JSON request body and decodes the reply into
 * UserInfoResponse.
 */
package app.user.info;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInfoApiService {

    @POST("and/crystal-user-info")
    Call<UserInfoResponse> fetchUserInfo(@Body UserInfo userInfo);

    Companion companion = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
