/*
 * Declares the Retrofit endpoint that posts a MethodFeedbackRequest as the JSON body and emits the
 * parsed FeedbackResponse through an RxJava Observable.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApiService {
    Companion companion = Companion.instance;

    @POST("and/method-feedback")
    Observable<FeedbackResponse> sendFeedback(@Body MethodFeedbackRequest param);



    /**
     * Holds no state; one instance is made in the static block and exposed as the interface
     * constant companion.
     */
    public static final class Companion {
        public static final FeedbackApiService.Companion instance;

        public Companion() {
        }
        static {
            final Companion singleton = new Companion();
            instance = singleton;
        }
    }
}
