/*
 * Storage entry inside SaveStorageResponse.storage: five ints that Gson reads from level,
 * resourceId, number, size and count, compared and hashed as a value. The fields are primitives,
 * so a missing key gives 0 and none of the methods can hit null.
 */
package app.savestorage;

import com.google.gson.annotations.SerializedName;

public final class StorageModelResponse {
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
        // Prints fields in declaration order, for example StorageModelResponse(level=1,
        // resourceId=2, number=3, size=4, count=5).
        StringBuilder sb = new StringBuilder("StorageModelResponse(level=");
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
        if (!(obj instanceof StorageModelResponse)) {
            return false;
        }
        StorageModelResponse storageModelResponse = (StorageModelResponse) obj;
        if (this.level != storageModelResponse.level) {
            return false;
        }
        if (this.resourceId != storageModelResponse.resourceId) {
            return false;
        }
        if (this.number != storageModelResponse.number) {
            return false;
        }
        if (this.size != storageModelResponse.size) {
            return false;
        }
        return this.count == storageModelResponse.count;
    }

    @Override
    public int hashCode() {
        // Uses the same fold as the app.belverio storage model, so equal values hash alike across
        // the two types even though equals never matches across them; for example, 0,0,0,0,7
        // hashes to 7.
        return (((((((this.level * 31) + this.resourceId) * 31) + this.number) * 31) + this.size) * 31) + this.count;
    }
}
