/*
 * Immutable body for the BelveRioApiService POST: five strings that Gson serializes under the keys
 * named in @SerializedName. The constructor refuses null in any position before it assigns
 * anything. Instances built through it therefore have no null field, which is what lets hashCode
 * call hashCode on each field without a guard. toString, equals and hashCode walk the same five
 * fields in declaration order.
 */
package app.belverio;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BelveRioRequest {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("fbId")
    public final String fbId;
    @SerializedName("fbName")
    public final String fbName;
    @SerializedName("fbEmail")
    public final String fbEmail;

    /**
     * The checks run before any assignment, so the first null argument throws before a partly
     * built object exists; an empty string passes and is sent as given.
     */
    public BelveRioRequest(String hash, String deviceId, String fbId, String fbName, String fbEmail) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fbId, "fbId");
        Intrinsics.checkNotNullParameter(fbName, "fbName");
        Intrinsics.checkNotNullParameter(fbEmail, "fbEmail");
        this.hash = hash;
        this.deviceId = deviceId;
        this.fbId = fbId;
        this.fbName = fbName;
        this.fbEmail = fbEmail;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BelveRioRequest(hash=");
        sb.append(this.hash);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", fbId=");
        sb.append(this.fbId);
        sb.append(", fbName=");
        sb.append(this.fbName);
        sb.append(", fbEmail=");
        sb.append(this.fbEmail);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BelveRioRequest)) {
            return false;
        }
        BelveRioRequest belveRioRequest = (BelveRioRequest) obj;
        // Fields are compared in the order they are hashed, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.hash, belveRioRequest.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, belveRioRequest.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fbId, belveRioRequest.fbId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fbName, belveRioRequest.fbName)) {
            return false;
        }
        return Intrinsics.areEqual(this.fbEmail, belveRioRequest.fbEmail);
    }

    @Override
    public int hashCode() {
        // Standard 31-based fold: ((((hash*31 + deviceId)*31 + fbId)*31 + fbName)*31 + fbEmail),
        // each term being that field's String.hashCode; int overflow wraps without error.
        int code = this.hash.hashCode();
        code = code * 31 + this.deviceId.hashCode();
        code = code * 31 + this.fbId.hashCode();
        code = code * 31 + this.fbName.hashCode();
        return code * 31 + this.fbEmail.hashCode();
    }
}
