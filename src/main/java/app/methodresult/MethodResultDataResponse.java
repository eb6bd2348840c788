/*
 * Gson target for the fetch endpoint: a "result" string plus a "results" list of
 * MethodResultDataRequest entries. Equality compares both fields.
 */
package app.methodresult;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MethodResultDataResponse {

    @SerializedName(value = "result")
    public String result;
    /**
     * The JSON key "results" comes from the annotation, not from the Java field name, so renaming
     * the field leaves the wire format unchanged.
     */
    @SerializedName(value = "results")
    public ArrayList<MethodResultDataRequest> result_list;

    public MethodResultDataResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultDataResponse)) {
            return false;
        }
        MethodResultDataResponse other = (MethodResultDataResponse) o;
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        // ArrayList equality checks elements in order, so this depends on
        // MethodResultDataRequest.equals for each entry.
        if (!Intrinsics.areEqual(result_list, other.result_list)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = result.hashCode() * 31;
        return result_list.hashCode() + hash;
    }

    @Override
    public String toString() {
        return AppHelpers.appendListAndChar(AppHelpers.newBuilderWith("MethodResultDataResponse(result=").append(result)
                .append(", results="), result_list, ')');
    }
}
