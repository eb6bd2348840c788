// Stand-in for Realm's ProxyState so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm;

import io.realm.internal.Row;

public final class ProxyState<E> {
    public boolean underConstruction = true;
    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;

    public ProxyState(E model) {
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }
}
