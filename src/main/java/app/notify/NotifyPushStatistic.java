/*
 * Immutable record of one push notification's delivery and opening, serialized by Gson under the
 * annotated keys. The constructor sets all six final fields once; equals, hashCode and toString
 * use them in declaration order.
 */
package app.notify;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyPushStatistic {
    @SerializedName("type")
    public final int type;
    @SerializedName("hash")
    public final String hash;
    @SerializedName("pushId")
    public final int pushId;
    @SerializedName("pushAt")
    public final int pushAt;
    @SerializedName("openAt")
    public final int openAt;
    @SerializedName("notActualAt")
    public final int notActualAt;

    public NotifyPushStatistic(int type, String hash, int pushId, int pushAt, int openAt, int notActualAt) {
        // A null hash throws here, so every instance carries a non-null hash.
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.type = type;
        this.hash = hash;
        this.pushId = pushId;
        this.pushAt = pushAt;
        this.openAt = openAt;
        this.notActualAt = notActualAt;
    }

    /**
     * Compares type, then hash null-safely, then the four int fields, returning false at the first
     * mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotifyPushStatistic)) {
            return false;
        }
        NotifyPushStatistic notifyPushStatistic = (NotifyPushStatistic) other;
        if (this.type != notifyPushStatistic.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, notifyPushStatistic.hash)) {
            return false;
        }
        if (this.pushId != notifyPushStatistic.pushId) {
            return false;
        }
        if (this.pushAt != notifyPushStatistic.pushAt) {
            return false;
        }
        if (this.openAt != notifyPushStatistic.openAt) {
            return false;
        }
        return this.notActualAt == notifyPushStatistic.notActualAt;
    }

    public int hashCode() {
        // Seeds with type*31 and folds in hash with multiplier 31. It then adds pushId, pushAt,
        // openAt and notActualAt, multiplying the running total by 31 before each of the last
        // three; for type 1 the seed is 31.
        int hashStringScaled = AppHelpers.hashStringScaled(this.hash, this.type * 31, 31);
        return ((((((hashStringScaled + this.pushId) * 31) + this.pushAt) * 31) + this.openAt) * 31) + this.notActualAt;
    }

    public String toString() {
        // Output looks like NotifyPushStatistic(type=..., hash=..., ..., notActualAt=...).
        return AppHelpers.appendIntAndChar(AppHelpers.newBuilderWith("NotifyPushStatistic(type=").append(this.type).append(", hash=").append(this.hash)
                .append(", pushId=").append(this.pushId).append(", pushAt=").append(this.pushAt).append(", openAt=").append(this.openAt)
                .append(", notActualAt="), this.notActualAt, ')');
    }
}
