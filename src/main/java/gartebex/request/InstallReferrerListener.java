/*
 * Receives the Install Referrer service callbacks and records an outcome string for the row given
 * by requestId through dbHelper's userDao().updateReferrer. A successful connection records the
 * referrer plus its two timestamps. The two failure codes handled record a fixed utm_content
 * string. Each of these outcomes, and disconnection and caught exceptions, is also passed to
 * DebugLogger.
 */
package gartebex.request;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import pro.gartebex.db.DbHelper;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    /**
     * An ObjectRef, so the client is read through element at callback time, whatever the caller
     * has stored there by then.
     */
    public final ObjectRef<InstallReferrerClient>      referrerClient;
    public final DbHelper                              dbHelper;
    public final long                                  requestId;


    public InstallReferrerListener(ObjectRef<InstallReferrerClient> referrerClient, DbHelper dbHelper, long requestId) {
        this.referrerClient = referrerClient;
        this.dbHelper = dbHelper;
        this.requestId = requestId;
    }


    /**
     * Only logs: nothing is written to the database and no reconnection is attempted here.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
        String message = "ReferrerHelper: onInstallReferrerServiceDisconnected";
        Intrinsics.checkNotNullParameter(message, "message");
        new DebugLogger(message);
    }


    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            String referrer;

            // Response codes other than these three fall through the switch without writing a
            // referrer or logging.
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    ReferrerDetails response = referrerClient.element.getInstallReferrer();
                    // Joins the raw referrer with the click and install-begin times in seconds.
                    // For example, referrer utm_source=x with times 100 and 120 becomes
                    // utm_source=x&referrerClickTimestamp=100&installBeginTimestamp=120.
                    referrer = response.getInstallReferrer() + "&referrerClickTimestamp=" + response.getReferrerClickTimestampSeconds()
                            + "&installBeginTimestamp=" + response.getInstallBeginTimestampSeconds();
                    dbHelper.userDao().updateReferrer(requestId, referrer, false);
                    String message = "ReferrerHelper: " + referrer;
                    Intrinsics.checkNotNullParameter(message, "message");
                    new DebugLogger(message);
                    break;

                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    referrer = "utm_content=androidnotsupported";
                    dbHelper.userDao().updateReferrer(requestId, referrer, false);
                    message = "ReferrerHelper: " + referrer;
                    Intrinsics.checkNotNullParameter(message, "message");
                    new DebugLogger(message);
                    break;

                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    referrer = "utm_content=androidserviceunavialable";
                    dbHelper.userDao().updateReferrer(requestId, referrer, false);
                    message = "ReferrerHelper: " + referrer;
                    Intrinsics.checkNotNullParameter(message, "message");
                    new DebugLogger(message);
                    break;
            }
        }
        catch (Exception e) {
            // Any exception from reading the referrer or updating the database lands here and is
            // only logged, so the callback does not throw back into the client library.
            String message = "ReferrerHelper: e -> " + e.getMessage();
            Intrinsics.checkNotNullParameter(message, "message");
            new DebugLogger(message);
        }
    }
}
