/*
 * Shows a fixed no-internet message and a back arrow that leaves the screen toward a destination
 * chosen by the caller. onViewCreated logs an "error_screen" event to Firebase and to the Facebook
 * logger, then reads the "internetErrorModule" argument. It sets the message text and wires the
 * arrow to onBackArrowClick, which maps that module string to a navigation action.
 */
package plus.talnerio.fragment.error.internet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;

import androidx.navigation.Navigation;

import com.facebook.appevents.AppEventsLogger;

import kotlin.jvm.internal.Intrinsics;

import app.ui.main.MainFragment2;
import app.util.AppHelpers;

import plus.talnerio.R;

public final class InternetErrorFragment extends MainFragment2 {

    /**
     * Both loggers are assigned in onViewCreated and stay null until the view has been created.
     */
    public FirebaseAnalytics firebaseAnalytics;
    public AppEventsLogger fbEventsLogger;

    /**
     * Listener for click back arrow
     */
    public static final void onBackArrowClick(
            InternetErrorFragment fragment,
            String module,
            View view,
            View v
    ) {
        // Static so the click lambda can pass in the fragment, the captured module and the root
        // view; v, the clicked view, is not used.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        fragment.clickFeedback();

        // A null module is treated as "", which falls to the default branch and navigates to the
        // main fragment; e.g. a screen opened without arguments goes back to main. The case
        // strings must match exactly what callers put in internetErrorModule, including the
        // spelling "onbording".
        switch (module != null ? module : "") {
            case "onbording":
                Navigation.findNavController(view).navigate(R.id.action_internetErrorFragment_to_ondordingFragment, new Bundle());
                break;

            case "feedback":
                Navigation.findNavController(view).navigate(R.id.action_internetErrorFragment_to_feedbackFragment, new Bundle());
                break;

            case "settingSign":
                Navigation.findNavController(view).navigate(R.id.action_internetErrorFragment_to_settingSignFragment, new Bundle());
                break;

            case "taro":
                Navigation.findNavController(view).navigate(R.id.action_internetErrorFragment_to_taroFragment, new Bundle());
                break;

            case "taroCardView":
                Navigation.findNavController(view).navigate(R.id.action_internetErrorFragment_to_taroCardFragment, new Bundle());
                break;

            // taroCard goes to the same taro destination as taro, not to the card view.
            case "taroCard":
                Navigation.findNavController(view).navigate(R.id.action_internetErrorFragment_to_taroFragment, new Bundle());
                break;

            default:
                Navigation.findNavController(view).navigate(R.id.action_internetErrorFragment_to_mainFragment, new Bundle());
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Both loggers are built from the view's context before any event is logged.
        this.firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)");
        this.fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context");
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        // Throws UninitializedPropertyAccessException when the helper returned null, so the event
        // below is never sent to a null logger.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "error_screen");
        AppEventsLogger fbEventsLogger = this.fbEventsLogger;
        if (fbEventsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbEventsLogger");
            throw null;
        }
        AppHelpers.reportMetricEvent(fbEventsLogger, "error_screen", 1.0, "error_screen");
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("internetErrorName");
        }

        // Read once here and captured by the click lambda, so later changes to the arguments do
        // not affect the back navigation.
        String module = arguments == null ? null : arguments.getString("internetErrorModule");
        View messageContainer = getView();
        ((TextView) (messageContainer == null ? null : messageContainer.findViewById(R.id.internetErrorMessage))).setText(getResources().getString(R.string.internet_error));
        // The listener passes on the view given to onViewCreated, and that view's NavController
        // drives the navigation.
        View arrowContainer = getView();
        ((ImageView) (arrowContainer != null ? arrowContainer.findViewById(R.id.headerBackArrow) : null)).setOnClickListener(v -> onBackArrowClick(this, module, view, v));
    }

    @Override
    @NotNull
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.internet_error_fragment, container, false);
        return inflate;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Empties the bundle after super has filled it, so a recreated fragment receives no saved
        // entries from it.
        outState.clear();
    }
}
