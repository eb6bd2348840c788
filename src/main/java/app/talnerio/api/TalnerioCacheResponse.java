/*
 * Reply to the talnerio download request, holding a result string, a list of TalnerioCacheModel
 * entries under the goroskops key, and a message. Gson fills in every field.
 */
package app.talnerio.api;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TalnerioCacheResponse {

    @SerializedName("result")
    public String result;

    /**
     * Gson builds this list from the JSON array and leaves it null when the key is absent.
     */
    @SerializedName("goroskops")
    public ArrayList<TalnerioCacheModel> goroskops;

    @SerializedName("message")
    public String message;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalnerioCacheResponse)) {
            return false;
        }
        TalnerioCacheResponse that = (TalnerioCacheResponse) other;
        if (!Intrinsics.areEqual(result, that.result)) {
            return false;
        }
        // List equality through areEqual compares the elements in order, using
        // TalnerioCacheModel.equals.
        if (!Intrinsics.areEqual(goroskops, that.goroskops)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result2 = result.hashCode() * 31;
        // AppHelpers supplies the list's share of the hash, placed between result and message in
        // the same order equals checks them.
        result2 = AppHelpers.hashListScaled(goroskops, result2, 31);
        return result2 + message.hashCode();
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("TalnerioCacheResponse(result=").append(result).append(", goroskops=").append(goroskops).append(", message="), message, ')');
    }
}
