/*
 * Mutable model of one coin offer in ShopPackageResponse.coins, with int id, type and count and
 * five string fields filled from the annotated JSON keys. equals checks every field, strings
 * null-safely through Intrinsics.areEqual, and stops at the first mismatch, while hashCode and
 * toString take the fields in declaration order.
 */
package app.shop;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Coins {

    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    /**
     * price and currPrice come from separate JSON keys, are both held as strings, and both take
     * part in equality.
     */
    @SerializedName("price")
    public String price;

    @SerializedName("currency")
    public String currency;

    @SerializedName("count")
    public int count;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("currPrice")
    public String currPrice;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coins)) {
            return false;
        }
        Coins coins = (Coins) other;
        if (this.id != coins.id) {
            return false;
        }
        if (this.type != coins.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, coins.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, coins.currency)) {
            return false;
        }
        if (this.count != coins.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, coins.name)) {
            return false;
        }
        // The last two string checks are joined with &&, so a description mismatch returns false
        // without reading currPrice.
        return Intrinsics.areEqual(this.description, coins.description) && Intrinsics.areEqual(this.currPrice, coins.currPrice);
    }

    @Override
    public int hashCode() {
        // Chains AppHelpers.hashStringScaled over price, currency, name and description, seeded
        // with (id*31 + type)*31 and with count added between currency and name, then adds
        // currPrice.hashCode() unscaled as the final term.
        return AppHelpers.hashStringScaled(this.description, AppHelpers.hashStringScaled(this.name, (AppHelpers.hashStringScaled(this.currency, AppHelpers.hashStringScaled(this.price, ((this.id * 31) + this.type) * 31, 31), 31) + this.count) * 31, 31), 31) + this.currPrice.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Coins(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", currPrice=");
        return AppHelpers.appendStringAndChar(sb, this.currPrice, ')');
    }
}
