/*
 * JSON body for the method-list endpoint, pairing the hash and deviceId strings with a list of
 * MethodData records under the "methods" key.
 */
package app.method2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MethodListRequest {


    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    /**
     * The constructor stores the caller's list without copying it, so later changes to that list
     * also change this request and its hashCode.
     */
    @SerializedName("methods")
    public final ArrayList<MethodData> methods;


    public MethodListRequest(String hash, String deviceId, ArrayList<MethodData> methods) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(methods, "methods");
        this.hash = hash;
        this.deviceId = deviceId;
        this.methods = methods;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodListRequest)) {
            return false;
        }
        final MethodListRequest methodListRequest = (MethodListRequest) obj;
        if (!Intrinsics.areEqual(hash, methodListRequest.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, methodListRequest.deviceId)) {
            return false;
        }
        // List equality compares elements in order through MethodData.equals, so the same records
        // in a different order make two requests unequal.
        return Intrinsics.areEqual(methods, methodListRequest.methods);
    }


    @Override
    public int hashCode() {
        int result = hash.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + methods.hashCode();
        return result;
    }


    @Override
    public String toString() {
        return "Method(hash=" + hash + ", deviceId=" + deviceId + ", methods=" + methods + ')';
    }


}
