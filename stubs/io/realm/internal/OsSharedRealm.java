// Stand-in for Realm's OsSharedRealm so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal;

public class OsSharedRealm {
    public NativeContext context;

    public long getNativePtr() {
        throw new UnsupportedOperationException();
    }

    public Object getVersionID() {
        throw new UnsupportedOperationException();
    }

    public interface MigrationCallback {
        void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion);
    }
}
