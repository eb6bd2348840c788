/*
 * Immutable value holding one banner's hash, id, show and click flags and their time values,
 * serialized by Gson under the SerializedName keys. PurchasePack and PurchaseRepository carry
 * lists of it to the server. equals, hashCode and toString all use the same six fields, so two
 * instances built from the same data behave as one value in sets and maps.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BannerStats {
    @SerializedName("bannerHash")
    public final String bannerHash;
    @SerializedName("id")
    public final int id;
    @SerializedName("isShow")
    public final int isShow;
    @SerializedName("isClick")
    public final int isClick;
    @SerializedName("showAt")
    public final int showAt;
    @SerializedName("clickAt")
    public final int clickAt;

    /**
     * Only bannerHash is null-checked, and a null throws at once, before any field is set. The int
     * fields take any value, including zero and negatives.
     */
    public BannerStats(String bannerHash, int id, int isShow, int isClick, int showAt, int clickAt) {
        Intrinsics.checkNotNullParameter(bannerHash, "bannerHash");
        this.bannerHash = bannerHash;
        this.id = id;
        this.isShow = isShow;
        this.isClick = isClick;
        this.showAt = showAt;
        this.clickAt = clickAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerStats)) {
            return false;
        }
        BannerStats bannerStats = (BannerStats) other;
        // The form !(a ^ true) is just a, so each string term is a null-safe Intrinsics.areEqual
        // comparison; the ints are compared with ==, and the first mismatch ends the check.
        return !(Intrinsics.areEqual(this.bannerHash, bannerStats.bannerHash) ^ true) && this.id == bannerStats.id && this.isShow == bannerStats.isShow && this.isClick == bannerStats.isClick && this.showAt == bannerStats.showAt && this.clickAt == bannerStats.clickAt;
    }

    @Override
    public int hashCode() {
        // Applies the usual multiply-by-31 chain in field order and wraps silently on int
        // overflow. Any field added to equals must also be added here, or equal objects could hash
        // differently.
        return (((((((((this.bannerHash.hashCode() * 31) + this.id) * 31) + this.isShow) * 31) + this.isClick) * 31) + this.showAt) * 31) + this.clickAt;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BannerStats(bannerHash=");
        sb.append(this.bannerHash);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", isShow=");
        sb.append(this.isShow);
        sb.append(", isClick=");
        sb.append(this.isClick);
        sb.append(", showAt=");
        sb.append(this.showAt);
        sb.append(", clickAt=");
        sb.append(this.clickAt);
        sb.append(")");
        return sb.toString();
    }
}
