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

import app.util.a;
import f.c.m0.i_2;

import app.realm.s;

import app.push.PushMessage;
import app.core.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmQuery;

import plus.talnerio.R;

public final class NotifyFragment extends BaseFragment {
    public FirebaseAnalytics firebaseAnalytics;
    public i_2 fbEventsLogger;
    public s realm;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.firebaseAnalytics = a.p(view, "getInstance(view.context)");
        this.fbEventsLogger = a.n(view, "view.context");
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        a.u0(firebaseAnalytics, "notify_screen");
        i_2 fbEventsLogger = this.fbEventsLogger;
        if (fbEventsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbEventsLogger");
            throw null;
        }
        a.r0(fbEventsLogger, "notify_screen", 1.0, "notify_screen");

        Bundle arguments = getArguments();
        Integer pushId = arguments == null ? null : Integer.valueOf(arguments.getInt("pushId"));
        if (pushId == null || pushId.intValue() <= 0) {
            return;
        }

        s realm = this.realm;
        Intrinsics.checkNotNull(realm);
        int intValue = pushId.intValue();
        Intrinsics.checkNotNullParameter(realm, "realm");
        realm.a();
        RealmQuery realmQuery = new RealmQuery(realm, PushMessage.class);
        realmQuery.b("id", intValue);
        PushMessage pushMessage = (PushMessage) realmQuery.e();

        if (pushMessage != null) {
            View rootView = getView();
            ((TextView) (rootView == null ? null : rootView.findViewById(R.id.notifyMessage))).setText(pushMessage.getMessage());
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

        this.realm = s.M();
        return inflater.inflate(R.layout.notify_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.realm != null) {
            s realm = this.realm;
            Intrinsics.checkNotNull(realm);
            realm.close();
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.clear();
    }
}
