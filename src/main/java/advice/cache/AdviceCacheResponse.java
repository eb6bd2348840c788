/*
 * Gson-mapped reply type of the and/dwn-predict request, holding a result string and the list of
 * AdviceCacheModel entries, with value equality over both fields.
 */
package advice.cache;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AdviceCacheResponse {

    @SerializedName("result")
    public String result;
    @SerializedName("predicts")
    public ArrayList<AdviceCacheModel> predicts;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdviceCacheResponse)) {
            return false;
        } else {
            AdviceCacheResponse response = (AdviceCacheResponse) other;
            if (!Intrinsics.areEqual(this.result, response.result)) {
                return false;
            } else {
                // ArrayList equality checks size and then each element's AdviceCacheModel.equals
                // in order, so the same entries in a different order make the responses unequal.
                return Intrinsics.areEqual(this.predicts, response.predicts);
            }
        }
    }

    @Override
    public int hashCode() {
        // The list hash is built from each model's hashCode, which keeps this hash consistent with
        // equals.
        return this.result.hashCode() * 31 + this.predicts.hashCode();
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AdviceCacheResponse(result=").append(this.result).append(", predicts=").append(this.predicts).append(')').toString();
    }
}
