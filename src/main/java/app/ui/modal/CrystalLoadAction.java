/*
 * Deferred submission step: construction only stores the sign dialog, Context, Realm and text.
 * Each invoke calls submitUserData with them, wraps the callback in ActionWrapperB, and returns
 * Unit.
 */
package app.ui.modal;

import android.content.Context;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CrystalLoadAction extends Lambda<Unit> implements Function0<Unit> {
    public final SignModalDialog source;
    public final Context context;
    public final Realm scope;
    public final String text;
    public final Function0<Unit> callback;
    
    public CrystalLoadAction(final SignModalDialog signModalDialog, final Context context, final Realm scope, final String text, final Function0<Unit> callback) {
        super(0);
        this.source = signModalDialog;
        this.context = context;
        this.scope = scope;
        this.text = text;
        this.callback = callback;
    }
    
    @Override
    public Unit invoke() {
        // A new ActionWrapperB is built on every invoke, each around the same stored callback.
        this.source.submitUserData(this.context, this.scope, this.text, new ActionWrapperB(this.callback));
        return Unit.INSTANCE;
    }
}
