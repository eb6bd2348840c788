/*
 * Gson target for the method-list reply, holding only the JSON "result" string, which also decides
 * equals and hashCode.
 */
package app.method2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MethodResponse {

    @SerializedName("result")
    public java.lang.String result;

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodResponse)) {
            return false;
        }
        final MethodResponse methodResponse = (MethodResponse) obj;
        return  Intrinsics.areEqual(result, methodResponse.result);
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "MethodResponse(result=" + result + ')';
    }

}
