/*
 * Mutable model of the pay-packages reply: a result string and four lists, one each of ShopPack,
 * Banners, Crystals and Coins, filled from the annotated JSON keys. equals delegates each field to
 * Intrinsics.areEqual, so two lists match only when they hold equal elements in the same order, as
 * judged by each element class's own equals.
 */
package app.shop;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ShopPackageResponse {

    /**
     * Any of these fields stays null when its key is missing from the reply, and equals handles
     * that through areEqual.
     */
    @SerializedName("result")
    public String result;

    @SerializedName("pack")
    public ArrayList<ShopPack> pack;

    @SerializedName("banners")
    public ArrayList<Banners> banners;

    @SerializedName("crystals")
    public ArrayList<Crystals> crystals;

    @SerializedName("coins")
    public ArrayList<Coins> coins;

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopPackageResponse)) {
            return false;
        }
        ShopPackageResponse shopPackageResponse = (ShopPackageResponse) other;
        if (!Intrinsics.areEqual(this.result, shopPackageResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pack, shopPackageResponse.pack)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.banners, shopPackageResponse.banners)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crystals, shopPackageResponse.crystals)) {
            return false;
        }
        return Intrinsics.areEqual(this.coins, shopPackageResponse.coins);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Seeds with result.hashCode()*31, threads pack, banners and crystals through
        // AppHelpers.hashListScaled in that order, and adds coins.hashCode() last without scaling.
        return AppHelpers.hashListScaled(this.crystals, AppHelpers.hashListScaled(this.banners, AppHelpers.hashListScaled(this.pack, this.result.hashCode() * 31, 31), 31), 31) + this.coins.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShopPackageResponse(result=");
        sb.append(this.result);
        sb.append(", pack=");
        sb.append(this.pack);
        sb.append(", banners=");
        sb.append(this.banners);
        sb.append(", crystals=");
        sb.append(this.crystals);
        sb.append(", coins=");
        return AppHelpers.appendListAndChar(sb, this.coins, ')');
    }
}
