/*
 * Declares the Retrofit endpoint that POSTs a UserInstall as the JSON body to and/app, relative to
 * the base URL, and emits the parsed UserInstallResponse.
 */
package app.talnerio.install;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInstallApiService {
    public static final ServiceHolder INSTANCE = ServiceHolder.INSTANCE;

    public static final class ServiceHolder {
        public static final ServiceHolder INSTANCE = new ServiceHolder();
    }

    @POST("and/app")
    Observable<UserInstallResponse> postUserInstall(@Body UserInstall user);
}
