/*
 * Reply from the crystal-buy endpoint: a result string, a storage list of
 * PurchaseCrystalStorageResponse items and a userLevel int. Gson builds it with the implicit
 * constructor and fills the mutable fields. Equality extends into the list elements.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCrystalResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("storage")
    public ArrayList<PurchaseCrystalStorageResponse> storage;
    @SerializedName("userLevel")
    public int userLevel;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseCrystalResponse)) {
            return false;
        }
        PurchaseCrystalResponse purchaseCrystalResponse = (PurchaseCrystalResponse) other;
        // storage is compared with ArrayList.equals, which matches element by element, in order,
        // through PurchaseCrystalStorageResponse.equals. The same items in a different order are
        // therefore not equal.
        return !(Intrinsics.areEqual(this.result, purchaseCrystalResponse.result) ^ true) && !(Intrinsics.areEqual(this.storage, purchaseCrystalResponse.storage) ^ true) && this.userLevel == purchaseCrystalResponse.userLevel;
    }

    @Override
    public int hashCode() {
        // The list's own hash already mixes each element's hashCode in order. It is added after
        // result and is then followed by userLevel.
        int hashCode = this.result.hashCode() * 31;
        return ((hashCode + this.storage.hashCode()) * 31) + this.userLevel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchaseCrystalResponse(result=");
        sb.append(this.result);
        sb.append(", storage=");
        sb.append(this.storage);
        sb.append(", userLevel=");
        sb.append(this.userLevel);
        sb.append(")");
        return sb.toString();
    }
}
