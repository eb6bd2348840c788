/*
 * Thin wrapper over the Retrofit service that null-checks the report and passes it straight to
 * postUserInstall.
 */
package app.talnerio.install;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class UserInstallApi {
    public final UserInstallApiService apiService;

    public UserInstallApi(UserInstallApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Returns the service's Observable unchanged, so the request is sent only when a caller
     * subscribes.
     */
    public final Observable<UserInstallResponse> sendUserInstall(UserInstall user) {
        Intrinsics.checkNotNullParameter(user, "user");
        return this.apiService.postUserInstall(user);
    }
}
