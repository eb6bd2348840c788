// Stand-in for Realm's OrderedRealmCollectionImpl so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm;

import io.realm.internal.OsResults;

public abstract class OrderedRealmCollectionImpl<E> {
    public final BaseRealm realm;
    public final OsResults osResults;

    protected OrderedRealmCollectionImpl(BaseRealm realm, OsResults osResults, Class<E> clazz) {
        this.realm = realm;
        this.osResults = osResults;
    }

    public abstract boolean isLoaded();
}
