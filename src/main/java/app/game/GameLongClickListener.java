/*
 * Long-pressing the attached view passes the fragment, the shared User reference, the captured
 * view and the pressed view to GameFragment.onAutoSpinClick.
 */
package app.game;

import android.view.View;

import app.settings.model.User;

import kotlin.jvm.internal.Ref.ObjectRef;

import plus.talnerio.fragment.game.GameFragment;

public final class GameLongClickListener implements View.OnLongClickListener {
    public final GameFragment fragment;
    public final ObjectRef<User> item;
    public final View view;

    public GameLongClickListener(GameFragment fragment, ObjectRef<User> item, View view) {
        this.fragment = fragment;
        this.item = item;
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View view2) {
        GameFragment.onAutoSpinClick(fragment, item, view, view2);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
