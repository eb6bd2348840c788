package app.talnerio.install;

import app.web.annotations.m_2;

public interface UserInstallApiService {
    public static final ServiceHolder INSTANCE = ServiceHolder.INSTANCE;

    public static final class ServiceHolder {
        public static final ServiceHolder INSTANCE = new ServiceHolder();
    }

    @m_2("and/app")
    g.a.e_2<UserInstallResponse> postUserInstall(@o.k0.a UserInstall user);
}
