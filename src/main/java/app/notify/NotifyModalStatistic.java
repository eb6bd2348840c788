/*
 * Immutable record of how one modal was shown and handled, serialized by Gson into the JSON keys
 * named in the annotations. All fields are final and set once by the constructor; equals, hashCode
 * and toString use all six in declaration order.
 */
package app.notify;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyModalStatistic {
    @SerializedName("type")
    public final int type;
    @SerializedName("hash")
    public final String hash;
    @SerializedName("modalId")
    public final int modalId;
    @SerializedName("showAt")
    public final int showAt;
    @SerializedName("clickBtnAt")
    public final int clickBtnAt;
    @SerializedName("clickCloseBtnAt")
    public final int clickCloseBtnAt;

    public NotifyModalStatistic(int type, String hash, int modalId, int showAt, int clickBtnAt, int clickCloseBtnAt) {
        // hash is the only reference field and must be non-null; a null argument throws before any
        // field is set.
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.type = type;
        this.hash = hash;
        this.modalId = modalId;
        this.showAt = showAt;
        this.clickBtnAt = clickBtnAt;
        this.clickCloseBtnAt = clickCloseBtnAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotifyModalStatistic)) {
            return false;
        }
        NotifyModalStatistic notifyModalStatistic = (NotifyModalStatistic) other;
        if (this.type != notifyModalStatistic.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, notifyModalStatistic.hash)) {
            return false;
        }
        if (this.modalId != notifyModalStatistic.modalId) {
            return false;
        }
        if (this.showAt != notifyModalStatistic.showAt) {
            return false;
        }
        if (this.clickBtnAt != notifyModalStatistic.clickBtnAt) {
            return false;
        }
        return this.clickCloseBtnAt == notifyModalStatistic.clickCloseBtnAt;
    }

    public int hashCode() {
        // The seed is type*31, and hash is folded into it with multiplier 31; for type 2 the seed
        // is 62. The int fields then follow in order, each step multiplying by 31 before the next
        // is added, with overflow wrapping.
        int hashStringScaled = AppHelpers.hashStringScaled(this.hash, this.type * 31, 31);
        return ((((((hashStringScaled + this.modalId) * 31) + this.showAt) * 31) + this.clickBtnAt) * 31) + this.clickCloseBtnAt;
    }

    public String toString() {
        // Output takes the form NotifyModalStatistic(type=..., hash=..., ...,
        // clickCloseBtnAt=...).
        return AppHelpers.appendIntAndChar(AppHelpers.newBuilderWith("NotifyModalStatistic(type=").append(this.type).append(", hash=").append(this.hash)
                .append(", modalId=").append(this.modalId).append(", showAt=").append(this.showAt).append(", clickBtnAt=").append(this.clickBtnAt)
                .append(", clickCloseBtnAt="), this.clickCloseBtnAt, ')');
    }
}
