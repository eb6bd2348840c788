// Stand-in for Realm's Sort, written for this project: the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
