/*
 * Immutable body for the SaveStorageApiService POST: six strings that Gson serializes under the
 * keys hash, type, deviceId, fbId, fbName and fbEmail. The constructor refuses null in any
 * position before it assigns anything. Instances built through it therefore have no null field,
 * which lets hashCode call hashCode on every field without a guard. toString, equals and hashCode
 * all walk the fields in declaration order, giving value semantics.
 */
package app.savestorage;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SaveStorageRequest {
    @SerializedName("hash")
    public final String hash;
    /**
     * type is a string here, unlike the int type of the lootbox models, and is sent exactly as the
     * caller passes it.
     */
    @SerializedName("type")
    public final String type;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("fbId")
    public final String fbId;
    @SerializedName("fbName")
    public final String fbName;
    @SerializedName("fbEmail")
    public final String fbEmail;

    /**
     * Only null is refused, and the first null found throws before any field is set; an empty
     * string passes and is sent as is.
     */
    public SaveStorageRequest(String hash, String type, String deviceId, String fbId, String fbName, String fbEmail) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fbId, "fbId");
        Intrinsics.checkNotNullParameter(fbName, "fbName");
        Intrinsics.checkNotNullParameter(fbEmail, "fbEmail");
        this.hash = hash;
        this.type = type;
        this.deviceId = deviceId;
        this.fbId = fbId;
        this.fbName = fbName;
        this.fbEmail = fbEmail;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SaveStorageRequest(hash=");
        sb.append(this.hash);
        sb.append(", type=");
        sb.append(this.type);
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
        if (!(obj instanceof SaveStorageRequest)) {
            return false;
        }
        SaveStorageRequest saveStorageRequest = (SaveStorageRequest) obj;
        // Strings compare by content through areEqual, and the first differing field ends the
        // check.
        if (!Intrinsics.areEqual(this.hash, saveStorageRequest.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, saveStorageRequest.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, saveStorageRequest.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fbId, saveStorageRequest.fbId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fbName, saveStorageRequest.fbName)) {
            return false;
        }
        return Intrinsics.areEqual(this.fbEmail, saveStorageRequest.fbEmail);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running code by 31 and adds the next field's String.hashCode,
        // so hash ends up weighted by 31^5 and int overflow wraps without error.
        int code = this.hash.hashCode();
        code = code * 31 + this.type.hashCode();
        code = code * 31 + this.deviceId.hashCode();
        code = code * 31 + this.fbId.hashCode();
        code = code * 31 + this.fbName.hashCode();
        return code * 31 + this.fbEmail.hashCode();
    }
}
