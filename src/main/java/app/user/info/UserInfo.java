/*
 * Carries the body of one user-info upload: a hash, a device id and a list of UserInfoRequest
 * records, which Gson writes out under the keys in the annotations. The constructor rejects null
 * for all three, and the fields are final, so an instance never changes after it is built.
 */
package app.user.info;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("userInfo")
    public final ArrayList<UserInfoRequest> userInfo;

    /**
     * Each checkNotNullParameter call throws naming the null argument, before any field is
     * assigned.
     */
    public UserInfo(String hash, String deviceId, ArrayList<UserInfoRequest> userInfo) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        this.hash = hash;
        this.deviceId = deviceId;
        this.userInfo = userInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserInfo)) return false;

        UserInfo userInfo = (UserInfo) other;
        if (!Intrinsics.areEqual(hash, userInfo.hash)) return false;
        if (!Intrinsics.areEqual(deviceId, userInfo.deviceId)) return false;
        // The list comparison is ordered and element-wise, so the same records in another order
        // make two bodies unequal.
        if (!Intrinsics.areEqual(this.userInfo, userInfo.userInfo)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = hash.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + userInfo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserInfo(hash=");
        sb.append(hash);
        sb.append(", deviceId=");
        sb.append(deviceId);
        sb.append(", userInfo=");
        sb.append(userInfo);
        sb.append(')');
        return sb.toString();
    }
}
