// Stand-in for Realm's ObjectServerFacade so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal;

public class ObjectServerFacade {
    public static ObjectServerFacade getFacade(boolean needSyncFacade) {
        throw new UnsupportedOperationException();
    }
}
