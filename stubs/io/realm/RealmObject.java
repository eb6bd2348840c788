// Stand-in for Realm's RealmObject, written for this project: the base of the app's models.
// An object is managed once stored; its fields are the stored values.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;

    // Realm's checks of an object, called only by the generated proxies (app.realm, g.b), which nothing runs.
    public static boolean isFrozen(RealmModel object) {
        return false;
    }

    public static boolean isValid(RealmModel object) {
        return false;
    }
}
