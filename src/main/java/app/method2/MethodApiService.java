/*
 * Declares two Retrofit endpoints returning plain Call objects. One posts a MethodListRequest of
 * method records; the other posts a MethodRestoreRequest and receives records back in a
 * MethodRestoreResponse.
 */
package app.method2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MethodApiService {
    Companion companion = Companion.instance;

    @POST("and/method")
    Call<MethodResponse> requestMethods(@Body MethodListRequest param);

    @POST("and/method-restore")
    Call<MethodRestoreResponse> restoreMethods(@Body MethodRestoreRequest param);


    public static final class Companion {
        public static final MethodApiService.Companion instance;

        public Companion() {
        }
        static {
            final Companion singleton = new Companion();
            instance = singleton;
        }
    }
}
