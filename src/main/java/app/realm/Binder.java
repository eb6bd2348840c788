/*
 * Declares a callback that applies an ordered-collection change set to a view of type T.
 */
package app.realm;

import io.realm.OrderedCollectionChangeSet;

public interface Binder<T> {
    void bind(T view, OrderedCollectionChangeSet realm);
}
