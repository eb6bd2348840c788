// Stand-in for Realm's RealmModel, written for this project: marks a model class.
package io.realm;

public interface RealmModel {
}
