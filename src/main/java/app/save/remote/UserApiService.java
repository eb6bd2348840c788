package app.save.remote;

import app.web.annotations.m_2;

public interface UserApiService {
    companion Companion = companion.INSTANCE;

    @m_2("and/user")
    g.a.e_2<UserResponse> fetch(@o.k0.a User user);

    @m_2("and/user")
    o.b<UserResponse> fetchCall(@o.k0.a User user);

    final class companion {
        public static final companion INSTANCE = new companion();
    }
}
