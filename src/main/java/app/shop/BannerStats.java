/*
 * Immutable record of one banner's figures: a non-null bannerHash plus six int fields, set only
 * through the constructor and carried as elements of ShopPackage.bannerStats. equals, hashCode and
 * toString all cover the same seven fields in declaration order, so two instances that match field
 * by field behave as the same element in lists and as the same map key.
 */
package app.shop;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BannerStats {

    @SerializedName("bannerHash")
    public final String bannerHash;

    @SerializedName("id")
    public final int id;

    @SerializedName("module")
    public final int module;

    @SerializedName("isShow")
    public final int isShow;

    @SerializedName("isClick")
    public final int isClick;

    @SerializedName("showAt")
    public final int showAt;

    @SerializedName("clickAt")
    public final int clickAt;

    public BannerStats(String bannerHash, int id, int module, int isShow, int isClick, int showAt, int clickAt) {
        // Rejects a null bannerHash with an exception at construction, which is what lets hashCode
        // call bannerHash.hashCode() directly.
        Intrinsics.checkNotNullParameter(bannerHash, "bannerHash");
        this.bannerHash = bannerHash;
        this.id = id;
        this.module = module;
        this.isShow = isShow;
        this.isClick = isClick;
        this.showAt = showAt;
        this.clickAt = clickAt;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerStats)) {
            return false;
        }
        BannerStats bannerStats = (BannerStats) other;
        if (!Intrinsics.areEqual(this.bannerHash, bannerStats.bannerHash)) {
            return false;
        }
        if (this.id != bannerStats.id) {
            return false;
        }
        if (this.module != bannerStats.module) {
            return false;
        }
        if (this.isShow != bannerStats.isShow) {
            return false;
        }
        if (this.isClick != bannerStats.isClick) {
            return false;
        }
        if (this.showAt != bannerStats.showAt) {
            return false;
        }
        return this.clickAt == bannerStats.clickAt;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields with multiplier 31 in int arithmetic that wraps on overflow, expanding
        // to h*31^6 + id*31^5 + module*31^4 + isShow*31^3 + isClick*31^2 + showAt*31 + clickAt;
        // with every int field at 0 the result is just h*31^6, and raising clickAt by 1 raises the
        // hash by exactly 1.
        return (((((((((((this.bannerHash.hashCode() * 31) + this.id) * 31) + this.module) * 31) + this.isShow) * 31) + this.isClick) * 31) + this.showAt) * 31) + this.clickAt;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BannerStats(bannerHash=");
        sb.append(this.bannerHash);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", module=");
        sb.append(this.module);
        sb.append(", isShow=");
        sb.append(this.isShow);
        sb.append(", isClick=");
        sb.append(this.isClick);
        sb.append(", showAt=");
        sb.append(this.showAt);
        sb.append(", clickAt=");
        return AppHelpers.appendIntAndChar(sb, this.clickAt, ')');
    }
}
