/*
 * Displays the text of a stored push message chosen by the "pushId" argument. A Realm instance is
 * opened in onCreateView, used in onViewCreated to look up the PushMessage with that id, and
 * closed in onDestroyView. Each created view therefore holds its own instance for its lifetime.
 * Opening the screen is also logged as "notify_screen" to Firebase and to the Facebook logger.
 */
package plus.talnerio.fragment.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;

import app.util.AppHelpers;
import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import app.push.PushMessage;
import app.ui.main.MainFragment2;

import kotlin.jvm.internal.Intrinsics;

import plus.talnerio.R;

public final class NotifyFragment extends MainFragment2 {
    public FirebaseAnalytics firebaseAnalytics;
    public AppEventsLogger fbEventsLogger;
    /**
     * Opened in onCreateView and closed in onDestroyView; it is only usable between the two.
     */
    public Realm realm;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)");
        this.fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context");
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "notify_screen");
        AppEventsLogger fbEventsLogger = this.fbEventsLogger;
        if (fbEventsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbEventsLogger");
            throw null;
        }
        AppHelpers.reportMetricEvent(fbEventsLogger, "notify_screen", 1.0, "notify_screen");

        Bundle arguments = getArguments();
        // getInt yields 0 when the key is missing, so a missing pushId and an explicit 0 both
        // return early below.
        Integer pushId = arguments == null ? null : Integer.valueOf(arguments.getInt("pushId"));
        if (pushId == null || pushId.intValue() <= 0) {
            return;
        }

        Realm realm = this.realm;
        Intrinsics.checkNotNull(realm);
        int intValue = pushId.intValue();
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Relies on onCreateView having already opened realm; if no message has this id, the text
        // view is left as the layout defines it.
        PushMessage pushMessage = realm.where(PushMessage.class).equalTo("id", intValue).findFirst();

        if (pushMessage != null) {
            View rootView = getView();
            ((TextView) (rootView == null ? null : rootView.findViewById(R.id.notifyMessage))).setText(pushMessage.text);
        }
    }

    @Override
    @NotNull
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Opened before inflation so that it is ready when onViewCreated runs the lookup.
        this.realm = Realm.getDefaultInstance();
        return inflater.inflate(R.layout.notify_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check means a fragment whose realm was never opened skips the close.
        if (this.realm != null) {
            Realm realm = this.realm;
            Intrinsics.checkNotNull(realm);
            realm.close();
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Empties the bundle after super, so nothing this fragment saved survives recreation.
        outState.clear();
    }
}
