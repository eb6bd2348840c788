/*
 * Gson request body of six strings sent under the keys deviceId, appPackage, utm, lang, os and
 * brand. The constructor refuses any null. equals, hashCode and toString cover all six fields in
 * that order.
 */
package gartebex.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserRequest {

    @SerializedName("deviceId")     public final String deviceId;
    @SerializedName("appPackage")   public final String appPackage;
    /**
     * Sent as one plain string; nothing here parses or encodes its parts.
     */
    @SerializedName("utm")          public final String utm;
    @SerializedName("lang")         public final String lang;
    @SerializedName("os")           public final String os;
    @SerializedName("brand")        public final String brand;

    public UserRequest(String deviceId,
                String appPackage,
                String utm,
                String lang,
                String os,
                String brand)
    {
        // Every check runs before any assignment and throws on null, so all six fields are
        // non-null and hashCode calls hashCode on each without a null test.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        Intrinsics.checkNotNullParameter(utm, "utm");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(brand, "brand");
        this.deviceId = deviceId;
        this.appPackage = appPackage;
        this.utm = utm;
        this.lang = lang;
        this.os = os;
        this.brand = brand;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // null and objects of other classes give false.
        if (!(other instanceof UserRequest)) return false;
        UserRequest cmp = (UserRequest)other;
        if (!Intrinsics.areEqual(this.deviceId, cmp.deviceId))     return false;
        if (!Intrinsics.areEqual(this.appPackage, cmp.appPackage)) return false;
        if (!Intrinsics.areEqual(this.utm, cmp.utm))               return false;
        if (!Intrinsics.areEqual(this.lang, cmp.lang))             return false;
        if (!Intrinsics.areEqual(this.os, cmp.os))                 return false;
        if (!Intrinsics.areEqual(this.brand, cmp.brand))           return false;

        return true;
    }


    @Override
    public final int hashCode() {
        // Seeds with deviceId's hash and folds the rest in as result * 31 + hash, wrapping on int
        // overflow. For example, deviceId "a" (97) and appPackage "c" (99) give 97 * 31 + 99 =
        // 3106.
        int result = this.deviceId.hashCode();
        result = result * 31 + this.appPackage.hashCode();
        result = result * 31 + this.utm.hashCode();
        result = result * 31 + this.lang.hashCode();
        result = result * 31 + this.os.hashCode();
        result = result * 31 + this.brand.hashCode();

        return result;
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints every field in full, including deviceId.
        builder.append("UserRequest(");
        builder.append("deviceId=")     .append(deviceId)   .append(", ");
        builder.append("appPackage=")   .append(appPackage) .append(", ");
        builder.append("utm=")          .append(utm)        .append(", ");
        builder.append("lang=")         .append(lang)       .append(", ");
        builder.append("os=")           .append(os)         .append(", ");
        builder.append("brand=")        .append(brand)      .append(')');
        return builder.toString();
    }
}
