/*
 * A Kotlin zero-argument function object (arity 0 is passed to Lambda). When invoked, it calls
 * sendRating on RatingDialog2 with the captured context, title, message, two int labels and link.
 * It wraps the onDone callback in an InvokeWrapper, then returns Unit. Each invocation builds a
 * new wrapper, and the same captured values are reused on every call.
 */
package app.ui.modal;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowStorageModalAction extends Lambda<Unit> implements Function0<Unit> {
    public final RatingDialog2 owner;
    public final Context context;
    public final String title;
    public final String message;
    public final int positiveLabel;
    public final int negativeLabel;
    public final String link;
    public final Function0<Unit> onDone;

    @Override
    public Unit invoke() {
        this.owner.sendRating(this.context, this.title, this.message, this.positiveLabel, this.negativeLabel, this.link, new InvokeWrapper(this.onDone));
        return Unit.INSTANCE;
    }

    public ShowStorageModalAction(RatingDialog2 ratingDialog2, Context context, String title, String message, int positiveLabel, int negativeLabel, String link, Function0<Unit> onDone) {
        super(0);
        this.owner = ratingDialog2;
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.link = link;
        this.onDone = onDone;
    }
}
