// Stand-in for Realm's io.realm.internal.RealmObjectProxy, written for this project: the mark of a
// generated proxy class. The in-memory io.realm replacement makes no proxies, so no model is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();

    io.realm.ProxyState<?> realmGet$proxyState(); // for the generated proxies only (app.realm, g.b)
}
