package app.user.info;

import app.web.annotations.a;
import app.web.annotations.m_2;

import retrofit2.Call;

public interface UserInfoApiService {

    @m_2("and/crystal-user-info")
    Call<UserInfoResponse> fetchUserInfo(@a UserInfo userInfo);

    Companion companion = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
