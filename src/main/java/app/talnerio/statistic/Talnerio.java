/*
 * One statistic record for the statistic endpoint: a hash, a device id, an int type and an int
 * createdAt, each bound to a JSON key. The constructor rejects null strings, so hashCode and
 * toString read them safely; the fields are final.
 */
package app.talnerio.statistic;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Talnerio {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("type")
    public final int type;
    @SerializedName("createdAt")
    public final int createdAt;

    /**
     * The two strings are null-checked before any assignment; type and createdAt accept any int
     * unchecked.
     */
    public Talnerio(String hash, String deviceId, int type, int createdAt) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.hash = hash;
        this.deviceId = deviceId;
        this.type = type;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Talnerio)) {
            return false;
        }
        Talnerio other = (Talnerio) o;
        if (!Intrinsics.areEqual(this.hash, other.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.createdAt != other.createdAt) {
            return false;
        }
        return true;
    }

    /**
     * Computes h = ((hash*31 + deviceId)*31 + type)*31 + createdAt. Example: with both string
     * hashes 0, type 3 and createdAt 5 give 3*31 + 5 = 98.
     */
    @Override
    public int hashCode() {
        int result = this.hash.hashCode() * 31;
        String str = this.deviceId;
        int iHashCode = (Integer.hashCode(this.type) + ((result + str.hashCode()) * 31)) * 31;
        int iHashCode2 = Integer.hashCode(this.createdAt);
        return iHashCode + iHashCode2;
    }

    /**
     * Produces Talnerio(hash=..., deviceId=..., type=N, createdAt=N); the last int and ')' go to
     * AppHelpers.appendIntAndChar, whose result is returned.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Talnerio(hash=");
        sb.append(this.hash);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", createdAt=");
        return AppHelpers.appendIntAndChar(sb, this.createdAt, ')');
    }
}
