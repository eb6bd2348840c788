/*
 * Wraps a Function0<Unit> so that calling invoke runs it and then returns Unit.INSTANCE.
 */
package app.ui.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeAdapter extends Lambda implements Function0 {
   public final Function0<Unit> function;

   @Override
   public Object invoke() {
      this.function.invoke();
      return Unit.INSTANCE;
   }

   public InvokeAdapter(Function0<Unit> function) {
      // Arity 0 matches Function0, which takes no arguments.
      super(0);
      this.function = function;
   }
}
