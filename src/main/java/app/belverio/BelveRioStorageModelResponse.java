/*
 * One storage entry in BelveRioResponse.storage: five ints that Gson reads from the keys level,
 * resourceId, number, size and count. toString, equals and hashCode treat the entry as a value
 * over those five ints. All fields are primitives, so a missing key just holds 0 and none of the
 * methods can meet a null.
 */
package app.belverio;

import com.google.gson.annotations.SerializedName;

public final class BelveRioStorageModelResponse {
    @SerializedName("level")
    public int level;
    @SerializedName("resourceId")
    public int resourceId;
    @SerializedName("number")
    public int number;
    @SerializedName("size")
    public int size;
    @SerializedName("count")
    public int count;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BelveRioStorageModelResponse(level=");
        sb.append(this.level);
        sb.append(", resourceId=");
        sb.append(this.resourceId);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BelveRioStorageModelResponse)) {
            return false;
        }
        BelveRioStorageModelResponse belveRioStorageModelResponse = (BelveRioStorageModelResponse) obj;
        // Fields are checked one at a time in declaration order, and the first differing value
        // returns false.
        if (this.level != belveRioStorageModelResponse.level) {
            return false;
        }
        if (this.resourceId != belveRioStorageModelResponse.resourceId) {
            return false;
        }
        if (this.number != belveRioStorageModelResponse.number) {
            return false;
        }
        if (this.size != belveRioStorageModelResponse.size) {
            return false;
        }
        return this.count == belveRioStorageModelResponse.count;
    }

    @Override
    public int hashCode() {
        // Horner-style fold with multiplier 31: level 1, resourceId 2, number 3, size 4 and count
        // 5 give ((((1*31+2)*31+3)*31+4)*31+5) = 986115.
        return (((((((this.level * 31) + this.resourceId) * 31) + this.number) * 31) + this.size) * 31) + this.count;
    }
}
