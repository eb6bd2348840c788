/*
 * One entry of the "results" array in the fetch reply: an int "type" and a string "body", both
 * mutable and filled in by Gson.
 */
package app.methodresult;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MethodResultDataRequest {

    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "body")
    public String body;

    public MethodResultDataRequest() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultDataRequest)) {
            return false;
        }
        MethodResultDataRequest other = (MethodResultDataRequest) o;
        // type is a primitive int, so it is compared with != instead of through areEqual.
        if (type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines as type times 31 plus body's hash; type 2 with body "a" gives 2*31+97 = 159.
        int result = type * 31;
        return body.hashCode() + result;
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("MethodResultDataRequest(type=").append(type)
                .append(", body="), body, ')');
    }
}
