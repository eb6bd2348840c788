package app.ui.modal;

import android.content.Context;

import app.realm.s;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

public final class CrystalLoadAction extends Lambda implements Function0<Unit> {
    public final SignModalDialog source;
    public final Context context;
    public final s scope;
    public final String text;
    public final Function0<Unit> callback;
    
    public CrystalLoadAction(final SignModalDialog signModalDialog, final Context context, final s scope, final String text, final Function0<Unit> callback) {
        super(0);
        this.source = signModalDialog;
        this.context = context;
        this.scope = scope;
        this.text = text;
        this.callback = callback;
    }
    
    @Override
    public Unit invoke() {
        this.source.submitUserData(this.context, this.scope, this.text, new ActionWrapperB(this.callback));
        return Unit.INSTANCE;
    }
}
