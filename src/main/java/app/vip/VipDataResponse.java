package app.vip;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * Reply body for the vip-gift call, which Gson fills from the result, isVip and vipExpireAt keys
 * into mutable public fields. The component methods return the three fields by position. equals,
 * hashCode and toString all cover the same three fields.
 */
public final class VipDataResponse {

    @SerializedName("result")
    public String result;

    @SerializedName("isVip")
    public int isVip;

    @SerializedName("vipExpireAt")
    public long vipExpireAt;

    // The data-class parts the gift screen takes apart: (result, isVip, vipExpireAt).
    public String component1() { return result; }

    public int component2() { return isVip; }

    public long component3() { return vipExpireAt; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VipDataResponse)) return false;

        var that = (VipDataResponse) o;

        if (!Objects.equals(result, that.result)) return false;
        if (that.isVip != isVip) return false;
        if (that.vipExpireAt != vipExpireAt) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result1 = result.hashCode();
        result1 = 31 * result1 + isVip;
        // Long.hashCode folds the 64-bit value into an int by XORing its high and low halves, so a
        // change in the upper bits still changes the result.
        result1 = 31 * result1 + Long.hashCode(vipExpireAt);
        return result1;
    }

    @Override
    public String toString() {
        final var sb = new StringBuilder();
        sb.append("VipDataResponse(result=");
        sb.append(result);
        sb.append(", isVip=");
        sb.append(isVip);
        sb.append(", vipExpireAt=");
        sb.append(vipExpireAt);
        sb.append(')');
        return sb.toString();
    }
}
