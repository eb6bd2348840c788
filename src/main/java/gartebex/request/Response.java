/*
 * Gson target for a reply whose only field is the string under the JSON key result. The field
 * starts as null and keeps that value when the key is absent.
 */
package gartebex.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Response {

    @SerializedName("result")  public String result = null;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Response)) return false;
        Response cmp = (Response)other;
        // areEqual lets two null results compare equal.
        if (!Intrinsics.areEqual(this.result, cmp.result)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return result.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder toStringBuilder = new StringBuilder();
        toStringBuilder.append("Response(");
        // A null result prints as result=null.
        toStringBuilder.append("result=").append(result).append(')');

        return toStringBuilder.toString();
    }
}
