/*
 * Gson target for the upload endpoint's reply, carrying only a result string, on which equals,
 * hashCode and toString all depend.
 */
package app.telvomex;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexDataUploadResponse  {
    @SerializedName("result")
    public String result;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexDataUploadResponse))
            return false;
        TelvoMexDataUploadResponse that = (TelvoMexDataUploadResponse)other;
        // Two replies whose results are both null compare equal, because areEqual handles null on
        // either side.
        return Intrinsics.areEqual(this.result, that.result);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexDataUploadResponse(result=");
        builder.append(this.result);
        builder.append(')');
        return builder.toString();
    }
}
