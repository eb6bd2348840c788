/*
 * Base for a cache looked up by device id. Subclasses supply the lookup, the count and the id
 * setters, and the two concrete methods combine them.
 */
package app.cache.base;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdviceCacheBase {

    public abstract User findAdvice(String deviceId);

    public abstract void setAdviceId(String deviceId, int adviceId);

    public abstract void saveAdviceId(String deviceId, int adviceId);

    public abstract long countCachedAdvices();

    /**
     * A null deviceId or item throws before any lookup. If a record is found, its userId is
     * returned. If none is found but countCachedAdvices is above zero, 0 is returned. Otherwise
     * this is cast to AdviceCacheBaseImpl and the item is inserted in one transaction, and the new
     * row id is returned.
     */
    public long getOrInsertAdvice(String deviceId, User item) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(item, "item");
        User user = findAdvice(deviceId);
        long cachedAdvices = countCachedAdvices();
        if (user != null) {
            return user.userId;
        } else if (cachedAdvices > 0) {
            return 0;
        }
        // The item is only inserted while nothing is cached yet
        AdviceCacheBaseImpl impl = (AdviceCacheBaseImpl) this;
        impl.database.assertNotSuspendingTransaction();
        impl.database.beginTransaction();
        long id;
        try {
            id = impl.insertionAdapter.insertAndReturnId(item);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        return id;
    }

    public int getAdviceIdOrDefault(String deviceId){
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        User user = findAdvice(deviceId);
        // Returns the found record's cryptoCoinCount, or 270 when findAdvice returns null.
        return user != null ? user.cryptoCoinCount : 270;
    }
}
