// Stand-in for Realm's FieldAttribute, written for this project: what a migration adds a field as.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
