/*
 * Immutable record of ten values, identified by hash, deviceId and id, that Gson serializes under
 * the annotated keys and that AdviceStatisticApiService.postAdviceStatistic sends as list
 * elements. It is built only through the ten-argument constructor, and equals, hashCode and
 * toString cover every field.
 */
package advice.statistic;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdviceStatistic {

    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    /**
     * Serialized under the JSON key "id", although toString labels it _ID.
     */
    @SerializedName("id")
    public final long id;
    /**
     * The three isOpen fields are declared as int, so Gson writes them as JSON numbers rather than
     * true/false.
     */
    @SerializedName("isOpenPush")
    public final int isOpenPush;
    @SerializedName("isOpenMenu")
    public final int isOpenMenu;
    @SerializedName("isOpenSymbol")
    public final int isOpenSymbol;
    /**
     * The At fields are plain ints as well and are written as JSON numbers under the keys shown.
     */
    @SerializedName("openPushAt")
    public final int openPushAt;
    @SerializedName("openMenuAt")
    public final int openMenuAt;
    @SerializedName("openSymbolAt")
    public final int openSymbolAt;
    @SerializedName("handlerAt")
    public final int handlerAt;

    /**
     * Arguments follow field declaration order and are stored without checks or defaults; several
     * consecutive int parameters share one type, so swapping two of them still compiles.
     */
    public AdviceStatistic(String hash, String deviceId, long id, int isOpenPush, int isOpenMenu, int isOpenSymbol, int openPushAt, int openMenuAt, int openSymbolAt, int handlerAt) {
        this.hash = hash;
        this.deviceId = deviceId;
        this.id = id;
        this.isOpenPush = isOpenPush;
        this.isOpenMenu = isOpenMenu;
        this.isOpenSymbol = isOpenSymbol;
        this.openPushAt = openPushAt;
        this.openMenuAt = openMenuAt;
        this.openSymbolAt = openSymbolAt;
        this.handlerAt = handlerAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdviceStatistic)) {
            return false;
        } else {
            AdviceStatistic statistic = (AdviceStatistic) other;
            // Fields are compared in declaration order and the method returns at the first
            // mismatch; the strings use Intrinsics.areEqual, so two null values count as equal.
            if (!Intrinsics.areEqual(this.hash, statistic.hash)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceId, statistic.deviceId)) {
                return false;
            } else if (this.id != statistic.id) {
                return false;
            } else if (this.isOpenPush != statistic.isOpenPush) {
                return false;
            } else if (this.isOpenMenu != statistic.isOpenMenu) {
                return false;
            } else if (this.isOpenSymbol != statistic.isOpenSymbol) {
                return false;
            } else if (this.openPushAt != statistic.openPushAt) {
                return false;
            } else if (this.openMenuAt != statistic.openMenuAt) {
                return false;
            } else if (this.openSymbolAt != statistic.openSymbolAt) {
                return false;
            } else {
                return this.handlerAt == statistic.handlerAt;
            }
        }
    }

    @Override
    public int hashCode() {
        // The seed combines hash and deviceId; for string hashes of 1 and 2 it is 1*31+2 = 33, and
        // each remaining field is then folded in with the 31 multiplier in declaration order.
        int result = this.hash.hashCode() * 31 + this.deviceId.hashCode();
        return (((((((result * 31 + Long.hashCode(this.id)) * 31 + this.isOpenPush) * 31 + this.isOpenMenu) * 31 + this.isOpenSymbol) * 31 + this.openPushAt) * 31 + this.openMenuAt) * 31 + this.openSymbolAt) * 31 + this.handlerAt;
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("AdviceStatistic(hash=").append(this.hash).append(", deviceId=").append(this.deviceId).append(", _ID=").append(this.id).append(", isOpenPush=").append(this.isOpenPush).append(", isOpenMenu=").append(this.isOpenMenu).append(", isOpenSymbol=").append(this.isOpenSymbol).append(", openPushAt=").append(this.openPushAt).append(", openMenuAt=").append(this.openMenuAt).append(", openSymbolAt=").append(this.openSymbolAt).append(", handlerAt=");
        // handlerAt and the closing parenthesis are appended to the same builder in a second
        // statement.
        builder.append(this.handlerAt).append(')');
        return builder.toString();
    }
}
