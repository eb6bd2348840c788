/*
 * Gson-parsed reply to a statistic upload, holding a result and a message string; both take part
 * in equals, hashCode and toString.
 */
package app.notify;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyStatisticResponse {

    @SerializedName("result")
    public String result;
    @SerializedName("message")
    public String message;

    public NotifyStatisticResponse() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotifyStatisticResponse)) {
            return false;
        }
        NotifyStatisticResponse notifyStatisticResponse = (NotifyStatisticResponse) other;
        if (!Intrinsics.areEqual(this.result, notifyStatisticResponse.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, notifyStatisticResponse.message);
    }

    public int hashCode() {
        // Requires both strings to be non-null, since each is dereferenced. result is weighted by
        // 31, so result "a" with message "b" gives 97*31+98 = 3105.
        return this.message.hashCode() + (this.result.hashCode() * 31);
    }

    public String toString() {
        // message is appended together with the closing parenthesis.
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("NotifyStatisticResponse(result=").append(this.result).append(", message="), this.message, ')');
    }
}
