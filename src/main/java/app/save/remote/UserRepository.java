/*
 * Thin wrapper over a UserApiService. fetchUser rejects a null User and then returns the service's
 * Observable, so the request runs only once something subscribes.
 */
package app.save.remote;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {
    public final UserApiService apiService;

    public UserRepository(UserApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    public final Observable<UserResponse> fetchUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        return apiService.fetch(user);
    }
}
