/*
 * Reply to the talnerio read request, holding result, talnerioBody and predict strings. All three
 * are mutable and set by Gson from the matching JSON keys.
 */
package app.talnerio.api;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TalnerioReadResponse {

    @SerializedName("result")
    public String result;

    @SerializedName("talnerioBody")
    public String talnerioBody;

    @SerializedName("predict")
    public String predict;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalnerioReadResponse)) {
            return false;
        }
        TalnerioReadResponse talnerioReadResponse = (TalnerioReadResponse) other;
        // Each field is compared with areEqual, which treats two nulls as equal, in the same order
        // hashCode combines them.
        if (!Intrinsics.areEqual(result, talnerioReadResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(talnerioBody, talnerioReadResponse.talnerioBody)) {
            return false;
        }
        if (!Intrinsics.areEqual(predict, talnerioReadResponse.predict)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the three fields in the order result, talnerioBody, predict, the same set equals
        // compares, so equal replies hash alike.
        int result2 = result.hashCode() * 31;
        result2 = AppHelpers.hashStringScaled(talnerioBody, result2, 31);
        return result2 + predict.hashCode();
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("TalnerioReadResponse(result=").append(result).append(", talnerioBody=").append(talnerioBody).append(", predict="), predict, ')');
    }
}
