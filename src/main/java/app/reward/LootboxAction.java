/*
 * Contract for granting a lootbox of a given type, with success returned as a boolean.
 */
package app.reward;

import android.content.Context;

import io.realm.Realm;

public interface LootboxAction {
    boolean grant(Context ctx, Realm realm, int type, int notificationId, boolean sync);
}
