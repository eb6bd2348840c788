// Stand-in for Realm's ImportFlag so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
