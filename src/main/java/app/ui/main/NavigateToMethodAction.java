package app.ui.main;

import androidx.navigation.NavController;

import e.b.k.h_2;

import i.q.b.a;
import i.q.c.j_2;
import i.q.c.k_2;
import i.q.c.w;

import plus.talnerio.R;

public final class NavigateToMethodAction extends k_2 implements a<i.k_2> {
    public final w<h_2> activityRef;

    public NavigateToMethodAction(w<h_2> activityRef) {
        super(0);
        this.activityRef = activityRef;
    }

    @Override
    public i.k_2 invoke() {
        h_2 activity = this.activityRef.a;
        NavController controller = d.a.b.a.a.E(activity, R.id.nav_host_fragment);
        j_2.d(controller, "findNavController(activi\u2026, R.id.nav_host_fragment)");
        controller.f(R.id.methodFragment, null);
        return i.k_2.a;
    }
}
