// Stand-in for Realm's RealmObject, written for this project: the base of the app's models.
// An object is managed once stored; its fields are the stored values.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;
}
