/*
 * Retry action for sign loading: calling invoke runs presenter.loadSigns again with the context,
 * Realm, device ID and callback it was built with, and the callback is passed wrapped in a
 * UnitFunctionAdapter.
 */
package app.ui.modal;

import android.content.Context;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignErrorRetry extends Lambda implements Function0 {
   public final SignModalDialog presenter;
   public final Context context;
   public final Realm realm;
   public final String deviceId;
   public final Function0<Unit> callback;

   @Override
   public Object invoke() {
      // Each call starts a fresh load with the stored values, so the same instance can be invoked
      // again for another retry.
      this.presenter.loadSigns(this.context, this.realm, this.deviceId, new UnitFunctionAdapter(this.callback));
      return Unit.INSTANCE;
   }

   public SignErrorRetry(SignModalDialog presenter, Context context, Realm realm, String deviceId, Function0<Unit> callback) {
      super(0);
      this.presenter = presenter;
      this.context = context;
      this.realm = realm;
      this.deviceId = deviceId;
      this.callback = callback;
   }
}
