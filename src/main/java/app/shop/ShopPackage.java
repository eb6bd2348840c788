/*
 * Immutable request body for the pay-packages POST, carrying a hash, a device id, a list of
 * BannerStats and six int counters, built by ShopPackageRepository.fetchPackages and serialized
 * under the annotated keys. The constructor rejects null strings and a null list but keeps the
 * caller's list object, so equals, hashCode and toString all read whatever that list holds at the
 * moment they run.
 */
package app.shop;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ShopPackage {

    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    /**
     * Holds the very ArrayList passed in, not a copy; the field is final but the list stays
     * mutable, so edits the caller makes after construction show up in the request and in
     * equality.
     */
    @SerializedName("bannerStats")
    public final ArrayList<BannerStats> bannerStats;

    @SerializedName("count1")
    public final int count1;

    @SerializedName("count2")
    public final int count2;

    @SerializedName("count3")
    public final int count3;

    @SerializedName("count4")
    public final int count4;

    @SerializedName("count5")
    public final int count5;

    @SerializedName("count6")
    public final int count6;

    public ShopPackage(String hash, String deviceId, ArrayList<BannerStats> bannerStats, int count1, int count2, int count3, int count4, int count5, int count6) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(bannerStats, "bannerStats");
        this.hash = hash;
        this.deviceId = deviceId;
        this.bannerStats = bannerStats;
        this.count1 = count1;
        this.count2 = count2;
        this.count3 = count3;
        this.count4 = count4;
        this.count5 = count5;
        this.count6 = count6;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopPackage)) {
            return false;
        }
        ShopPackage shopPackage = (ShopPackage) other;
        if (!Intrinsics.areEqual(this.hash, shopPackage.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, shopPackage.deviceId)) {
            return false;
        }
        // Delegates to ArrayList.equals, which needs the same size and pairwise-equal BannerStats
        // in the same order, so reordering the stats makes two requests unequal.
        if (!Intrinsics.areEqual(this.bannerStats, shopPackage.bannerStats)) {
            return false;
        }
        if (this.count1 != shopPackage.count1) {
            return false;
        }
        if (this.count2 != shopPackage.count2) {
            return false;
        }
        if (this.count3 != shopPackage.count3) {
            return false;
        }
        if (this.count4 != shopPackage.count4) {
            return false;
        }
        if (this.count5 != shopPackage.count5) {
            return false;
        }
        return this.count6 == shopPackage.count6;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Seeds with hash.hashCode()*31, passes deviceId and then the banner list through the
        // AppHelpers helpers, and then folds count1 to count6 in times-31 steps, so count6 enters
        // unscaled as the final term.
        return ((((((((((AppHelpers.hashListScaled(this.bannerStats, AppHelpers.hashStringScaled(this.deviceId, this.hash.hashCode() * 31, 31), 31) + this.count1) * 31) + this.count2) * 31) + this.count3) * 31) + this.count4) * 31) + this.count5) * 31) + this.count6;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShopPackage(hash=");
        sb.append(this.hash);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", bannerStats=");
        // Appends the list through its own toString, which prints each BannerStats inside brackets
        // using BannerStats.toString.
        sb.append(this.bannerStats);
        sb.append(", count1=");
        sb.append(this.count1);
        sb.append(", count2=");
        sb.append(this.count2);
        sb.append(", count3=");
        sb.append(this.count3);
        sb.append(", count4=");
        sb.append(this.count4);
        sb.append(", count5=");
        sb.append(this.count5);
        sb.append(", count6=");
        return AppHelpers.appendIntAndChar(sb, this.count6, ')');
    }
}
