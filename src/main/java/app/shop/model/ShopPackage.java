/*
 * Value holder for one shop package. The constructor copies twenty parameters into public, mutable
 * fields after rejecting null for the six String ones. equals and hashCode both use all twenty
 * fields in the same order, so equal packages hash alike. Changing a field of an instance already
 * used as a hash key changes its hash.
 */
package app.shop.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShopPackage {

    /**
     * Set from the constructor's _ID parameter; toString labels it "_ID".
     */
    public String shopId;
    /**
     * Set from pId; toString labels it "id".
     */
    public int packageId;
    public String currency;
    public int packageType;
    public String name;
    public String description;
    public int image;
    public int lootboxCount;
    public int subscriptionUnit;
    public int subscriptionDuration;
    public String price;
    public int dividend;
    public int status;
    public int activateAt;
    public int expirationDate;
    public int actionUnit;
    public int actionFinishedAt;
    public int actionDuration;
    public int template;
    public String currPrice;

    /**
     * Parameter names differ from the fields: sunsUnit fills subscriptionUnit, expDate fills
     * expirationDate, and actUnit, actFinished and actDuration fill the three action fields. Only
     * the String parameters are checked, and a null one throws before any field is set. The int
     * values have no range checks.
     */
    public ShopPackage(String _ID, int pId, String currency, int type, String name, String description, int image, int lootBoxCount, int sunsUnit, int subDuration, String price, int dividend, int status, int activateAt, int expDate, int actUnit, int actFinished, int actDuration, int template, String currPrice) {
        Intrinsics.checkNotNullParameter(_ID, "_ID");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(currPrice, "currPrice");
        this.shopId = _ID;
        this.packageId = pId;
        this.currency = currency;
        this.packageType = type;
        this.name = name;
        this.description = description;
        this.image = image;
        this.lootboxCount = lootBoxCount;
        this.subscriptionUnit = sunsUnit;
        this.subscriptionDuration = subDuration;
        this.price = price;
        this.dividend = dividend;
        this.status = status;
        this.activateAt = activateAt;
        this.expirationDate = expDate;
        this.actionUnit = actUnit;
        this.actionFinishedAt = actFinished;
        this.actionDuration = actDuration;
        this.template = template;
        this.currPrice = currPrice;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false. Because the class is final,
        // a subclass cannot break symmetry.
        if (!(other instanceof ShopPackage)) return false;
        ShopPackage that = (ShopPackage) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(shopId, that.shopId)) return false;
        if (packageId != that.packageId) return false;
        if (!Intrinsics.areEqual(currency, that.currency)) return false;
        if (packageType != that.packageType) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(description, that.description)) return false;
        if (image != that.image) return false;
        if (lootboxCount != that.lootboxCount) return false;
        if (subscriptionUnit != that.subscriptionUnit) return false;
        if (subscriptionDuration != that.subscriptionDuration) return false;
        if (!Intrinsics.areEqual(price, that.price)) return false;
        if (dividend != that.dividend) return false;
        if (status != that.status) return false;
        if (activateAt != that.activateAt) return false;
        if (expirationDate != that.expirationDate) return false;
        if (actionUnit != that.actionUnit) return false;
        if (actionFinishedAt != that.actionFinishedAt) return false;
        if (actionDuration != that.actionDuration) return false;
        if (template != that.template) return false;
        if (!Intrinsics.areEqual(currPrice, that.currPrice)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode directly on each String field, which relies on them staying non-null as
        // the constructor requires. Setting one of these public fields to null later would throw
        // NullPointerException here. Multiplying by 31 can overflow, which wraps silently in int
        // arithmetic.
        int result = shopId.hashCode();
        result = result * 31 + packageId;
        result = result * 31 + currency.hashCode();
        result = result * 31 + packageType;
        result = result * 31 + name.hashCode();
        result = result * 31 + description.hashCode();
        result = result * 31 + image;
        result = result * 31 + lootboxCount;
        result = result * 31 + subscriptionUnit;
        result = result * 31 + subscriptionDuration;
        result = result * 31 + price.hashCode();
        result = result * 31 + dividend;
        result = result * 31 + status;
        result = result * 31 + activateAt;
        result = result * 31 + expirationDate;
        result = result * 31 + actionUnit;
        result = result * 31 + actionFinishedAt;
        result = result * 31 + actionDuration;
        result = result * 31 + template;
        result = result * 31 + currPrice.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Produces the form ShopPackage(_ID=…, id=…, currency=…, …), with every other field
        // labelled by its own name.
        return new StringBuilder("ShopPackage(_ID=").append(shopId).append(", id=").append(packageId).append(", currency=").append(currency).append(", packageType=").append(packageType).append(", name=").append(name).append(", description=").append(description).append(", image=").append(image).append(", lootboxCount=").append(lootboxCount).append(", subscriptionUnit=").append(subscriptionUnit).append(", subscriptionDuration=").append(subscriptionDuration).append(", price=").append(price).append(", dividend=").append(dividend).append(", status=").append(status).append(", activateAt=").append(activateAt).append(", expirationDate=").append(expirationDate).append(", actionUnit=").append(actionUnit).append(", actionFinishedAt=").append(actionFinishedAt).append(", actionDuration=").append(actionDuration).append(", template=").append(template).append(", currPrice=").append(currPrice).append(')').toString();
    }
}
