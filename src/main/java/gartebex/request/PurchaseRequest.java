/*
 * Gson request body for one purchase, carrying the same values as PurchaseEntity except id and
 * isSync. Each SerializedName fixes the JSON key to the field's current name, so renaming a Java
 * field leaves the wire format unchanged. The constructor refuses null strings. equals, hashCode
 * and toString cover all twelve fields in declaration order.
 */
package gartebex.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRequest {

    /**
     * Gson writes a deviceId of d1 as "deviceId":"d1".
     */
    @SerializedName("deviceId")                         public final String deviceId;
    @SerializedName("appPackage")                       public final String appPackage;
    @SerializedName("skuId")                            public final String skuId;
    @SerializedName("orderId")                          public final String orderId;
    @SerializedName("token")                            public final String token;
    @SerializedName("signature")                        public final String signature;
    /**
     * Longs serialize as JSON numbers, unlike price, which stays a JSON string.
     */
    @SerializedName("purchaseTime")                     public final long purchaseTime;
    @SerializedName("type")                             public final String type;
    @SerializedName("price")                            public final String price;
    @SerializedName("priceAmountMicros")                public final long priceAmountMicros;
    @SerializedName("currency")                         public final String currency;
    @SerializedName("skuDetails")                       public final String skuDetails;


    public PurchaseRequest(String deviceId,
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
                    String skuDetails)
    {
        // Each check throws before assignment when a string is null, so every string field is
        // non-null and hashCode can call hashCode on them directly.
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
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // A null or an object of another class yields false.
        if (!(other instanceof PurchaseRequest)) return false;
        PurchaseRequest cmp = (PurchaseRequest)other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to String.equals; the
        // longs compare by value.
        if (!Intrinsics.areEqual(this.deviceId, cmp.deviceId))         return false;
        if (!Intrinsics.areEqual(this.appPackage, cmp.appPackage))     return false;
        if (!Intrinsics.areEqual(this.skuId, cmp.skuId))               return false;
        if (!Intrinsics.areEqual(this.orderId, cmp.orderId))           return false;
        if (!Intrinsics.areEqual(this.token, cmp.token))               return false;
        if (!Intrinsics.areEqual(this.signature, cmp.signature))       return false;
        if (this.purchaseTime != cmp.purchaseTime)                     return false;
        if (!Intrinsics.areEqual(this.type, cmp.type))                 return false;
        if (!Intrinsics.areEqual(this.price, cmp.price))               return false;
        if (this.priceAmountMicros != cmp.priceAmountMicros)           return false;
        if (!Intrinsics.areEqual(this.currency, cmp.currency))         return false;
        if (!Intrinsics.areEqual(this.skuDetails, cmp.skuDetails))     return false;

        return true;
    }


    @Override
    public final int hashCode() {
        // The first string's hash seeds result, and each next field adds as result * 31 + its
        // hash, wrapping on int overflow. For example, deviceId "a" (97) then appPackage "b" (98)
        // gives 97 * 31 + 98 = 3105. Requests with the same twelve values are equal and hash
        // alike.
        int result = deviceId.hashCode();
        result = result * 31 + appPackage.hashCode();
        result = result * 31 + skuId.hashCode();
        result = result * 31 + orderId.hashCode();
        result = result * 31 + token.hashCode();
        result = result * 31 + signature.hashCode();
        // Long.hashCode(v) is (int)(v ^ (v >>> 32)), so for a value below 2^31 it is just the
        // value itself.
        result = result * 31 + Long.hashCode(purchaseTime);
        result = result * 31 + type.hashCode();
        result = result * 31 + price.hashCode();
        result = result * 31 + Long.hashCode(priceAmountMicros);
        result = result * 31 + currency.hashCode();
        result = result * 31 + skuDetails.hashCode();

        return result;
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Output starts with the class name and prints token and signature in full, like every
        // other field.
        builder.append("PurchaseRequest(");
        builder.append("deviceId=")             .append(deviceId)           .append(", ");
        builder.append("appPackage=")           .append(appPackage)         .append(", ");
        builder.append("skuId=")                .append(skuId)              .append(", ");
        builder.append("orderId=")              .append(orderId)            .append(", ");
        builder.append("token=")                .append(token)              .append(", ");
        builder.append("signature=")            .append(signature)          .append(", ");
        builder.append("purchaseTime=")         .append(purchaseTime)       .append(", ");
        builder.append("type=")                 .append(type)               .append(", ");
        builder.append("price=")                .append(price)              .append(", ");
        builder.append("priceAmountMicros=")    .append(priceAmountMicros)  .append(", ");
        builder.append("currency=")             .append(currency)           .append(", ");
        builder.append("skuDetails=")           .append(skuDetails)         .append(')');

        return builder.toString();
    }
}
