/*
 * Wraps the Retrofit-generated UserInfoApiService in a holder whose constructor refuses a null
 * service.
 */
package app.user.info;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoClient {
    public final UserInfoApiService apiService;

    public UserInfoClient(UserInfoApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
