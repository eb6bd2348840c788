/*
 * A typed ordered Realm results collection whose load check first validates the realm and then
 * reports the native results' loaded flag.
 */
package g.b;

import io.realm.BaseRealm;
import io.realm.OrderedRealmCollectionImpl;

import io.realm.internal.OsResults;

public class d0<E> extends OrderedRealmCollectionImpl<E> {

    @Override
    public boolean isLoaded() {
        realm.checkIfValid();
        return osResults.loaded;
    }

    public d0(BaseRealm realm, OsResults osResults, Class<E> clazz) {
        super(realm, osResults, clazz);
    }
}
