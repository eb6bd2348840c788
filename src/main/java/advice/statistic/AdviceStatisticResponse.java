/*
 * Gson-mapped reply to the statistic post, holding result and message strings, with value equality
 * and hashing over both.
 */
package advice.statistic;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdviceStatisticResponse {

    @SerializedName("result")
    public String result;
    @SerializedName("message")
    public String message;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdviceStatisticResponse)) {
            return false;
        } else {
            AdviceStatisticResponse response = (AdviceStatisticResponse) other;
            // Intrinsics.areEqual counts two nulls as equal, so two responses with both fields
            // absent compare equal.
            if (!Intrinsics.areEqual(this.result, response.result)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, response.message);
            }
        }
    }

    @Override
    public int hashCode() {
        // For result "a" (hash 97) and message "b" (hash 98), this gives 97*31+98 = 3105.
        return this.result.hashCode() * 31 + this.message.hashCode();
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AdviceStatisticResponse(result=").append(this.result).append(", message=").append(this.message).append(')').toString();
    }
}
