/*
 * Immutable request body for the vip-gift call, pairing a hash with a device id that Gson writes
 * under the keys hash and deviceId. equals compares both fields with Objects.equals, hashCode
 * folds them into one int, and toString prints both.
 */
package app.vip;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class VipData {

    public VipData(String hash, String deviceId) {
        this.hash = hash;
        this.deviceId = deviceId;
    }

    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VipData)) return false;

        var that = (VipData) o;

        if (!Objects.equals(hash, that.hash)) return false;
        if (!Objects.equals(deviceId, that.deviceId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: codes 5 and 7 give 31 * 5 + 7 = 162. Larger codes wrap around in int
        // arithmetic, and equal pairs still give equal results.
        var result = hash.hashCode();
        result = 31 * result + deviceId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final var stringBuilder = new StringBuilder();
        stringBuilder.append("VipData(hash=");
        stringBuilder.append(hash);
        stringBuilder.append(", deviceId=");
        stringBuilder.append(deviceId);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
