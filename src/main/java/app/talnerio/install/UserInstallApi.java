package app.talnerio.install;

import i.q.c.j_2;

public final class UserInstallApi {
    public final UserInstallApiService apiService;

    public UserInstallApi(UserInstallApiService apiService) {
        j_2.e(apiService, "apiService");
        this.apiService = apiService;
    }

    public final g.a.e_2<UserInstallResponse> sendUserInstall(UserInstall user) {
        j_2.e(user, "user");
        return this.apiService.postUserInstall(user);
    }
}
