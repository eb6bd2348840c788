/*
 * Gson-populated reply to the upload call holding only the result string, with value-style equals
 * over that field.
 */
package app.progress;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDataUploadResponse {
    @SerializedName("result")
    public String result;

    public String toString() {
        return "ProgressDataUploadResponse(result=" + this.result + ")";
    }

    public int hashCode() {
        // Throws if the server omitted result, since Gson then leaves the field null; equals still
        // treats two nulls as equal.
        return this.result.hashCode();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProgressDataUploadResponse) {
                ProgressDataUploadResponse that = (ProgressDataUploadResponse) other;
                if (Intrinsics.areEqual(this.result, that.result)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
