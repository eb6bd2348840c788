/*
 * Gson target for the delete endpoint's reply, holding a single result string from which equality,
 * hash code and text form are all derived.
 */
package app.telvomex;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexDataDeleteResponse  {
    @SerializedName("result")
    public String result;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexDataDeleteResponse))
            return false;
        TelvoMexDataDeleteResponse that = (TelvoMexDataDeleteResponse)other;
        // areEqual also reports a match when both results are null, where calling
        // this.result.equals would throw.
        return Intrinsics.areEqual(this.result, that.result);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexDataDeleteResponse(result=");
        builder.append(this.result);
        builder.append(')');
        return builder.toString();
    }
}
