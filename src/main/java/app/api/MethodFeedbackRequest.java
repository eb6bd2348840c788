/*
 * Immutable JSON body for the feedback endpoint. Gson writes each field under its @SerializedName
 * key, so renaming a Java field leaves the wire format unchanged, while changing an annotation
 * changes it. The constructor rejects null strings, and equals, hashCode and toString cover all
 * five fields.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MethodFeedbackRequest {


    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("methodId")
    public final int methodId;
    @SerializedName("mark")
    public final int mark;
    @SerializedName("message")
    public final String message;


    /**
     * hash, deviceId and message must be non-null, and a null argument throws at once with the
     * parameter's name. methodId and mark are primitives, so any int, including zero, is accepted.
     */
    public MethodFeedbackRequest(String hash, String deviceId,
                                 int methodId, int mark, String message) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(message, "message");
        this.hash = hash;
        this.deviceId = deviceId;
        this.methodId = methodId;
        this.mark = mark;
        this.message = message;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodFeedbackRequest)) {
            return false;
        }
        final MethodFeedbackRequest methodFeedbackRequest = (MethodFeedbackRequest) obj;
        if (!Intrinsics.areEqual(hash, methodFeedbackRequest.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, methodFeedbackRequest.deviceId)) {
            return false;
        }
        if (methodId != methodFeedbackRequest.methodId) {
            return false;
        }
        return mark == methodFeedbackRequest.mark && Intrinsics.areEqual(message, methodFeedbackRequest.message);
    }


    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and the int may wrap on
        // overflow. For example, if hash hashes to 1 and deviceId to 2, the running value after
        // two steps is 31 * 1 + 2 = 33.
        int result = hash.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + methodId;
        result = 31 * result + mark;
        result = 31 * result + message.hashCode();
        return result;
    }


    @Override
    public String toString() {
        return "MethodFeedBack(hash=" + hash + ", deviceId=" + deviceId + ", methodId=" + methodId + ", mark=" + mark + ", message=" + message + ')';
    }


}
