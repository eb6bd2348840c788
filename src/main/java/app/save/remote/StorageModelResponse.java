/*
 * Holds one record of five integers that Gson fills from the JSON keys named in the annotations,
 * and gives it value equality, hashing and a readable string form. The fields are public and
 * mutable, so an instance used as a hash key must not be changed afterwards, or its stored hash no
 * longer matches.
 */
package app.save.remote;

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

    /**
     * Two instances are equal only when all five ints match. A null or any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof StorageModelResponse)) {
            return false;
        }

        StorageModelResponse other = (StorageModelResponse) obj;

        if (level != other.level) {
            return false;
        }

        if (resourceId != other.resourceId) {
            return false;
        }

        if (number != other.number) {
            return false;
        }

        if (size != other.size) {
            return false;
        }

        if (count != other.count) {
            return false;
        }

        return true;
    }

    /**
     * Folds the fields left to right as ((((level*31+resourceId)*31+number)*31+size)*31+count) and
     * wraps silently on int overflow. For example, all fields set to 1 give 954305.
     */
    @Override
    public int hashCode() {
        int hash = level;
        hash *= 31;
        hash += resourceId;
        hash *= 31;
        hash += number;
        hash *= 31;
        hash += size;
        hash *= 31;
        hash += count;

        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StorageModelResponse(level=");
        sb.append(level);
        sb.append(", resourceId=");
        sb.append(resourceId);
        sb.append(", number=");
        sb.append(number);
        sb.append(", size=");
        sb.append(size);
        sb.append(", count=");
        sb.append(count);
        sb.append(')');

        return sb.toString();
    }
}
