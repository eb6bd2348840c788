/*
 * Holds the statistic endpoint's reply, a result string and a message string filled in by Gson.
 */
package app.talnerio.statistic;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TalnerioResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("message")
    public String message;

    /**
     * areEqual treats two nulls as equal, so replies missing the same keys compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TalnerioResponse)) {
            return false;
        }
        TalnerioResponse other = (TalnerioResponse) o;
        if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    /**
     * Computes result*31 + message and calls hashCode on both strings directly, so both must be
     * non-null. Example: hashes 2 and 5 give 2*31 + 5 = 67.
     */
    @Override
    public int hashCode() {
        int result = this.result.hashCode() * 31;
        String str = this.message;
        return str.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TalnerioResponse(result=");
        sb.append(this.result);
        sb.append(", message=");
        return AppHelpers.appendStringAndChar(sb, this.message, ')');
    }
}
