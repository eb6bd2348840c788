/*
 * When invoked, sends the activity's main navigation host to the storage screen without arguments.
 */
package app.ui.main;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import plus.talnerio.R;

public final class NavigateToStorageAction extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.ObjectRef<AppCompatActivity> activityRef;

    public NavigateToStorageAction(Ref.ObjectRef<AppCompatActivity> activityRef) {
        super(0);
        this.activityRef = activityRef;
    }

    @Override
    public Unit invoke() {
        // The holder is read only now, so its activity can be filled in after construction, but it
        // must be present when this runs.
        AppCompatActivity activity = this.activityRef.element;
        NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // A null controller throws here; findNavController already throws IllegalStateException
        // when the host id has no NavController.
        Intrinsics.checkNotNullExpressionValue(controller, "findNavController(activi\u2026, R.id.nav_host_fragment)");
        controller.navigate(R.id.storageFragment, null);
        return Unit.INSTANCE;
    }
}
