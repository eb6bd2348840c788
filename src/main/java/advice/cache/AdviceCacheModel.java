/*
 * Gson-mapped record for one entry of a prediction list, with value equality and hashing over all
 * four fields and a readable string form.
 */
package advice.cache;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdviceCacheModel {

    @SerializedName("innerId")
    public long innerId;
    @SerializedName("predictId")
    public int predictId;
    @SerializedName("predictTitle")
    public String predictTitle;
    @SerializedName("predictBody")
    public String predictBody;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdviceCacheModel)) {
            return false;
        } else {
            AdviceCacheModel model = (AdviceCacheModel) other;
            // The two numeric fields are compared first and the method stops at the first
            // difference; the strings go through Intrinsics.areEqual, which counts two nulls as
            // equal.
            if (this.innerId != model.innerId) {
                return false;
            } else if (this.predictId != model.predictId) {
                return false;
            } else if (!Intrinsics.areEqual(this.predictTitle, model.predictTitle)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.predictBody, model.predictBody);
            }
        }
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with the 31 multiplier; for innerId 1 and
        // predictId 2 the partial hash is 1*31+2 = 33 before the title and body hashes are added,
        // and int overflow simply wraps.
        return ((Long.hashCode(this.innerId) * 31 + this.predictId) * 31 + this.predictTitle.hashCode()) * 31 + this.predictBody.hashCode();
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AdviceCacheModelResponse(innerId=").append(this.innerId).append(", predictId=").append(this.predictId).append(", predictTitle=").append(this.predictTitle).append(", predictBody=").append(this.predictBody).append(')').toString();
    }
}
