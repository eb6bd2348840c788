/*
 * One entry of the fetch reply's lifeLevels list, a numeric type with a string body, which Gson
 * fills through the annotated keys.
 */
package app.telvomex;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexObjectRequest  {
    @SerializedName("type")
    public int type;

    @SerializedName("body")
    public String body;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexObjectRequest))
            return false;
        TelvoMexObjectRequest that = (TelvoMexObjectRequest)other;
        // The body is compared only when the types already match.
        if (this.type != that.type) {
            return false;
        } else {
            return Intrinsics.areEqual(this.body, that.body);
        }
    }

    @Override
    public int hashCode() {
        // For example, type 2 with body "a" hashes to 2*31 + 97 = 159.
        return (this.type * 31 + this.body.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexObjectRequest(type=");
        builder.append(this.type);
        builder.append(", body=");
        builder.append(this.body);
        builder.append(')');
        return builder.toString();
    }
}
