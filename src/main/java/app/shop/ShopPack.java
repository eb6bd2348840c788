/*
 * Mutable model of one purchasable pack in ShopPackageResponse.pack, holding eleven int fields and
 * five string fields bound to the snake_case and camelCase JSON keys in the annotations. Several
 * keys differ from their Java names, so a Java field can be renamed without touching the wire
 * format, but editing an annotation changes which JSON key fills it. equals compares all sixteen
 * fields and returns at the first mismatch, and hashCode and toString walk the same fields in
 * declaration order.
 */
package app.shop;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ShopPack {

    @SerializedName("id")
    public int id;

    @SerializedName("currency")
    public String currency;

    /**
     * Read from the key package_type, and toString prints it under that same snake_case label
     * rather than under the Java name.
     */
    @SerializedName("package_type")
    public int packageType;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("lootbox_count")
    public int lootboxCount;

    @SerializedName("subscription_unit")
    public int subscriptionUnit;

    @SerializedName("subscription_duration")
    public int subscriptionDuration;

    /**
     * currentPrice (key current_price) and currPrice (key currPrice) are two distinct fields, and
     * both are compared in equals and included in hashCode.
     */
    @SerializedName("current_price")
    public String currentPrice;

    @SerializedName("dividend")
    public int dividend;

    @SerializedName("status")
    public int status;

    /**
     * activateAt and expirationDate are plain ints, and nothing in this class converts or checks
     * them.
     */
    @SerializedName("activate_at")
    public int activateAt;

    @SerializedName("expiration_date")
    public int expirationDate;

    @SerializedName("action_duration")
    public int actionDuration;

    @SerializedName("template")
    public int template;

    @SerializedName("currPrice")
    public String currPrice;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopPack)) {
            return false;
        }
        ShopPack shopPack = (ShopPack) other;
        if (this.id != shopPack.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, shopPack.currency)) {
            return false;
        }
        if (this.packageType != shopPack.packageType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, shopPack.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, shopPack.description)) {
            return false;
        }
        if (this.lootboxCount != shopPack.lootboxCount) {
            return false;
        }
        if (this.subscriptionUnit != shopPack.subscriptionUnit) {
            return false;
        }
        if (this.subscriptionDuration != shopPack.subscriptionDuration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentPrice, shopPack.currentPrice)) {
            return false;
        }
        if (this.dividend != shopPack.dividend) {
            return false;
        }
        if (this.status != shopPack.status) {
            return false;
        }
        if (this.activateAt != shopPack.activateAt) {
            return false;
        }
        if (this.expirationDate != shopPack.expirationDate) {
            return false;
        }
        if (this.actionDuration != shopPack.actionDuration) {
            return false;
        }
        if (this.template != shopPack.template) {
            return false;
        }
        return Intrinsics.areEqual(this.currPrice, shopPack.currPrice);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Starts from id*31 with no earlier term, then alternates AppHelpers.hashStringScaled for
        // currency, name, description and currentPrice with times-31 steps for the int fields
        // between them, and ends with currPrice.hashCode() added unscaled; every step is int
        // arithmetic that wraps on overflow, and inserting a field anywhere changes every
        // resulting value.
        return ((((((((((((AppHelpers.hashStringScaled(this.currentPrice, (((((AppHelpers.hashStringScaled(this.description, AppHelpers.hashStringScaled(this.name, (AppHelpers.hashStringScaled(this.currency, this.id * 31, 31) + this.packageType) * 31, 31), 31) + this.lootboxCount) * 31) + this.subscriptionUnit) * 31) + this.subscriptionDuration) * 31, 31) + this.dividend) * 31) + this.status) * 31) + this.activateAt) * 31) + this.expirationDate) * 31) + this.actionDuration) * 31) + this.template) * 31) + this.currPrice.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels use the JSON key spelling for package_type, lootbox_count and the other
        // snake_case fields, so log output matches the wire names rather than the Java ones.
        sb.append("ShopPack(id=");
        sb.append(this.id);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", package_type=");
        sb.append(this.packageType);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", lootbox_count=");
        sb.append(this.lootboxCount);
        sb.append(", subscription_unit=");
        sb.append(this.subscriptionUnit);
        sb.append(", subscription_duration=");
        sb.append(this.subscriptionDuration);
        sb.append(", current_price=");
        sb.append(this.currentPrice);
        sb.append(", dividend=");
        sb.append(this.dividend);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", activate_at=");
        sb.append(this.activateAt);
        sb.append(", expiration_date=");
        sb.append(this.expirationDate);
        sb.append(", action_duration=");
        sb.append(this.actionDuration);
        sb.append(", template=");
        sb.append(this.template);
        sb.append(", currPrice=");
        return AppHelpers.appendStringAndChar(sb, this.currPrice, ')');
    }
}
