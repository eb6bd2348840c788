/*
 * Mutable model of one crystal offer in ShopPackageResponse.crystals, made of three ints and three
 * strings read from the annotated JSON keys. Equality covers all six fields, with the strings
 * compared through the null-safe Intrinsics.areEqual, and hashCode and toString follow the same
 * order.
 */
package app.shop;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Crystals {

    @SerializedName("id")
    public int id;

    @SerializedName("level")
    public int level;

    @SerializedName("number")
    public int number;

    @SerializedName("price")
    public String price;

    @SerializedName("currency")
    public String currency;

    @SerializedName("currPrice")
    public String currPrice;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Crystals)) {
            return false;
        }
        Crystals crystals = (Crystals) other;
        if (this.id != crystals.id) {
            return false;
        }
        if (this.level != crystals.level) {
            return false;
        }
        if (this.number != crystals.number) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, crystals.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, crystals.currency)) {
            return false;
        }
        return Intrinsics.areEqual(this.currPrice, crystals.currPrice);
    }

    @Override
    public int hashCode() {
        // Seeds the hash with ((id*31 + level)*31 + number)*31, so for id 1, level 2 and number 3
        // the seed is ((31+2)*31+3)*31 = 31806; price and currency then pass through
        // AppHelpers.hashStringScaled, and currPrice.hashCode() is added last.
        return AppHelpers.hashStringScaled(this.currency, AppHelpers.hashStringScaled(this.price, ((((this.id * 31) + this.level) * 31) + this.number) * 31, 31), 31) + this.currPrice.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Crystals(id=");
        sb.append(this.id);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", currPrice=");
        return AppHelpers.appendStringAndChar(sb, this.currPrice, ')');
    }
}
