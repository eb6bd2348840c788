/*
 * Immutable value object for one stored purchase, holding the fourteen values that PurchaseDao
 * binds into the purchase table. The constructor rejects a null for any string argument. equals,
 * hashCode and toString each walk every field in declaration order. A new field must therefore be
 * added to all three, and to the DAO's bind and column list.
 */
package gartebex.purchase.db;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseEntity {

    /**
     * PurchaseDao's insert writes an id of 0 as NULL rather than as key 0.
     */
    public final long id;
    public final String deviceId;
    public final String appPackage;
    public final String skuId;
    public final String orderId;
    public final String token;
    public final String signature;
    public final long purchaseTime;
    public final String type;
    public final String price;
    public final long priceAmountMicros;
    public final String currency;
    public final String skuDetails;
    /**
     * Written as 1 or 0 in is_sync and included in equality, so two entities that differ only in
     * this flag are not equal.
     */
    public final boolean isSync;


    public PurchaseEntity(long id,
                   String deviceId,
                   String appPackage,
                   String skuId,
                   String orderId,
                   String token,
                   String signature,
                   long purchaseTime,
                   String type,
                   String price,
                   long priceAmountMicros,
                   String currency,
                   String skuDetails,
                   boolean isSync)
    {
        // Each check throws on a null string before any field is assigned, so a constructed entity
        // never holds a null string. hashCode relies on this and calls hashCode on every string
        // without its own null test. The longs and the boolean are primitives and need no check.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        this.id = id;
        this.deviceId = deviceId;
        this.appPackage = appPackage;
        this.skuId = skuId;
        this.orderId = orderId;
        this.token = token;
        this.signature = signature;
        this.purchaseTime = purchaseTime;
        this.type = type;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.currency = currency;
        this.skuDetails = skuDetails;
        this.isSync = isSync;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof PurchaseEntity)) return false;
        PurchaseEntity cmp = (PurchaseEntity)other;
        // Primitives are compared with != and strings with Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise uses String.equals. The first mismatch returns false.
        if (this.id != cmp.id)                                     return false;
        if (!Intrinsics.areEqual(this.deviceId, cmp.deviceId))     return false;
        if (!Intrinsics.areEqual(this.appPackage, cmp.appPackage)) return false;
        if (!Intrinsics.areEqual(this.skuId, cmp.skuId))           return false;
        if (!Intrinsics.areEqual(this.orderId, cmp.orderId))       return false;
        if (!Intrinsics.areEqual(this.token, cmp.token))           return false;
        if (!Intrinsics.areEqual(this.signature, cmp.signature))   return false;
        if (this.purchaseTime != cmp.purchaseTime)                 return false;
        if (!Intrinsics.areEqual(this.type, cmp.type))             return false;
        if (!Intrinsics.areEqual(this.price, cmp.price))           return false;
        if (this.priceAmountMicros != cmp.priceAmountMicros)       return false;
        if (!Intrinsics.areEqual(this.currency, cmp.currency))     return false;
        if (!Intrinsics.areEqual(this.skuDetails, cmp.skuDetails)) return false;
        if (this.isSync != cmp.isSync)                             return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(id), which XORs the high 32 bits into the low ones. Each later
        // field is folded in as result * 31 + its hash, and int overflow wraps. For example, id 5
        // gives 5, and a deviceId of "a" (hash 97) then gives 5 * 31 + 97 = 252. Equal entities
        // match on every field, so they always get the same hash.
        int result = Long.hashCode(this.id);
        result = result * 31 + this.deviceId.hashCode();
        result = result * 31 + this.appPackage.hashCode();
        result = result * 31 + this.skuId.hashCode();
        result = result * 31 + this.orderId.hashCode();
        result = result * 31 + this.token.hashCode();
        result = result * 31 + this.signature.hashCode();
        result = result * 31 + Long.hashCode(this.purchaseTime);
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.price.hashCode();
        result = result * 31 + Long.hashCode(this.priceAmountMicros);
        result = result * 31 + this.currency.hashCode();
        result = result * 31 + this.skuDetails.hashCode();
        // The boolean adds 1 for true and 0 for false.
        result = result * 31 + (this.isSync ? 1 : 0);

        return result;
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The printed label is GarteBexPurchaseData, not the class name, and token and signature
        // appear in full.
        builder.append("GarteBexPurchaseData(");
        builder.append("id=")                 .append(this.id)                  .append(", ");
        builder.append("deviceId=")           .append(this.deviceId)            .append(", ");
        builder.append("appPackage=")         .append(this.appPackage)          .append(", ");
        builder.append("skuId=")              .append(this.skuId)               .append(", ");
        builder.append("orderId=")            .append(this.orderId)             .append(", ");
        builder.append("token=")              .append(this.token)               .append(", ");
        builder.append("signature=")          .append(this.signature)           .append(", ");
        builder.append("purchaseTime=")       .append(this.purchaseTime)        .append(", ");
        builder.append("type=")               .append(this.type)                .append(", ");
        builder.append("price=")              .append(this.price)               .append(", ");
        builder.append("priceAmountMicros=")  .append(this.priceAmountMicros)   .append(", ");
        builder.append("currency=")           .append(this.currency)            .append(", ");
        builder.append("skuDetails=")         .append(this.skuDetails)          .append(", ");
        builder.append("isSync=")             .append(this.isSync)              .append(')');
        return builder.toString();
    }
}
