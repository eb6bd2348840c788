/*
 * One entry of the crystal-buy reply's storage list, made of five int fields that Gson fills after
 * building the object with the implicit constructor. All five ints are compared and hashed, so
 * there are no null cases to handle.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;

public final class PurchaseCrystalStorageResponse {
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
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseCrystalStorageResponse)) {
            return false;
        }
        PurchaseCrystalStorageResponse purchaseCrystalStorageResponse = (PurchaseCrystalStorageResponse) other;
        // Only primitive comparisons in field order; zero fields from missing JSON keys compare
        // equal to each other.
        return this.level == purchaseCrystalStorageResponse.level && this.resourceId == purchaseCrystalStorageResponse.resourceId && this.number == purchaseCrystalStorageResponse.number && this.size == purchaseCrystalStorageResponse.size && this.count == purchaseCrystalStorageResponse.count;
    }

    @Override
    public int hashCode() {
        // Example: level=1, resourceId=2, number=3, size=4, count=5 gives 33, then 1026, then
        // 31810, then 986115. Larger values wrap around on int overflow.
        return (((((((this.level * 31) + this.resourceId) * 31) + this.number) * 31) + this.size) * 31) + this.count;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchaseCrystalStorageResponse(level=");
        sb.append(this.level);
        sb.append(", resourceId=");
        sb.append(this.resourceId);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(")");
        return sb.toString();
    }
}
