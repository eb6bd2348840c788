/*
 * Bundles the state of one MethodModalDialog button into a click listener. The constructor
 * captures the dialog, its views, two callbacks, a counter and two shared Ref boxes. Each click
 * forwards all of them, plus the clicked view, to MethodModalDialog.handleButtonClick.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import e.b.k.AlertDialog;

import i.q.b.Function0;
import i.q.c.Ref;

public final class ButtonClickHandler implements View.OnClickListener {
    public final MethodModalDialog method;
    public final Context context;
    public final AlertDialog alertDialog;
    public final View view;
    public final Function0 action;
    public final FrameLayout frameLayout;
    /**
     * Ref boxes are held by reference, so anything the handler writes into their element is seen
     * by every other holder of the same box.
     */
    public final Ref.ObjectRef objectRef;
    public final int count;
    public final Ref.ObjectRef otherRef;
    public final Activity activity;
    public final Function0 callback;

    public ButtonClickHandler(final MethodModalDialog methodModalDialog, final Context context, final AlertDialog alertDialog, final View view, final Function0 action, final FrameLayout frameLayout, final Ref.ObjectRef objectRef, final int count, final Ref.ObjectRef otherRef, final Activity activity, final Function0 callback) {
        method = methodModalDialog;
        this.context = context;
        this.alertDialog = alertDialog;
        this.view = view;
        this.action = action;
        this.frameLayout = frameLayout;
        this.objectRef = objectRef;
        this.count = count;
        this.otherRef = otherRef;
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // this.view is the view captured at construction, while the bare view parameter is the one
        // that was clicked and is passed last.
        MethodModalDialog.handleButtonClick(method, context, alertDialog, this.view, action, frameLayout, objectRef, count, otherRef, activity, callback, view);
    }
}
