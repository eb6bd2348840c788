/*
 * Gson target for the fetch endpoint's reply: a result string plus the list of type/body entries.
 * Equality checks result first and then the lists, element by element, through ArrayList.equals.
 */
package app.telvomex;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexDataResponse  {
    @SerializedName("result")
    public String result;

    @SerializedName("lifeLevels")
    public ArrayList<TelvoMexObjectRequest> lifeLevels;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexDataResponse))
            return false;
        TelvoMexDataResponse that = (TelvoMexDataResponse)other;
        if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.lifeLevels, that.lifeLevels);
        }
    }

    @Override
    public int hashCode() {
        // Combines the two parts as result*31 + list hash; the list hash folds each element's
        // hashCode in order, so reordering the entries changes it.
        return (this.result.hashCode() * 31 + this.lifeLevels.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexDataResponse(result=");
        builder.append(this.result);
        builder.append(", lifeLevels=");
        builder.append(this.lifeLevels);
        builder.append(')');
        return builder.toString();
    }
}
