// Stand-in for Realm's RealmPrimaryKeyConstraintException, written for this project.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
