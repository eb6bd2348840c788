// Stand-in for Realm's RealmCache so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm;

import java.io.File;

public final class RealmCache {
    public static void copyFileIfNeeded(String assetFileName, File file) {
        throw new UnsupportedOperationException();
    }
}
