package app.save.remote;

import i.q.c.j_2;

public final class UserRepository {
    public final UserApiService apiService;

    public UserRepository(UserApiService apiService) {
        j_2.e(apiService, "apiService");
        this.apiService = apiService;
    }

    public final g.a.e_2<UserResponse> fetchUser(User user) {
        j_2.e(user, "user");
        return apiService.fetch(user);
    }
}
