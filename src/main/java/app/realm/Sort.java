/*
 * Two sort directions; the ascending field is true only for ASCENDING.
 */
package app.realm;

public enum Sort {
    ASCENDING(true), DESCENDING(false);

    public final boolean ascending;

    Sort(boolean ascending) {
        this.ascending = ascending;
    }
}
