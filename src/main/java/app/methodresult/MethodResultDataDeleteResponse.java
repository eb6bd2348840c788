/*
 * Gson target for the reply from the delete endpoint, holding one mutable "result" string that
 * Gson sets after the no-argument constructor runs.
 */
package app.methodresult;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MethodResultDataDeleteResponse {

    @SerializedName(value = "result")
    public String result;

    public MethodResultDataDeleteResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultDataDeleteResponse)) {
            return false;
        }
        MethodResultDataDeleteResponse other = (MethodResultDataDeleteResponse) o;
        // Intrinsics.areEqual is null-safe, so two responses whose result is null compare equal.
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        // Prints as MethodResultDataDeleteResponse(result=...); the ')' is passed to the helper as
        // the closing character.
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("MethodResultDataDeleteResponse(result="),
                result, ')');
    }
}
