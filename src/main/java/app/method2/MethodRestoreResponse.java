/*
 * Gson target for the restore reply: a "result" string plus the "methods" list of MethodData
 * records, with equals, hashCode and toString built from both.
 */
package app.method2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MethodRestoreResponse {
    @SerializedName("result")
    public java.lang.String result;
    @SerializedName("methods")
    public ArrayList<MethodData> methods;

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodRestoreResponse)) {
            return false;
        }
        final MethodRestoreResponse methodRestoreResponse = (MethodRestoreResponse) obj;
        if (!Intrinsics.areEqual(result, methodRestoreResponse.result)) {
            return false;
        }
        return Intrinsics.areEqual(methods, methodRestoreResponse.methods);
    }

    @Override
    public int hashCode() {
        // The local is named result1 so it does not shadow the result field.
        int result1 = result.hashCode();
        result1 = 31 * result1 + methods.hashCode();
        return result1;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "MethodRestoreResponse(result=" + result + ", methods=" + methods + ')';
    }

}
