/*
 * Gson target for the feedback endpoint's reply; its only field is the JSON "result" string, and
 * equality and hashing both go by that field.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackResponse {

    @SerializedName("result")
    public java.lang.String result;

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also returns false for null, so equals never dereferences a null
        // argument.
        if (!(obj instanceof FeedbackResponse)) {
            return false;
        }
        final FeedbackResponse feedbackResponse = (FeedbackResponse) obj;
        return  Intrinsics.areEqual(result, feedbackResponse.result);
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "MethodFeedBackResponse(result=" + result + ')';
    }
}
