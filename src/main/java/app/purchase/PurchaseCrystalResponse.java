package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;
import java.util.ArrayList;

public final class PurchaseCrystalResponse {
    @b("result")
    public String result;
    @b("storage")
    public ArrayList<PurchaseCrystalStorageResponse> storage;
    @b("userLevel")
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
        return !(j.a(this.result, purchaseCrystalResponse.result) ^ true) && !(j.a(this.storage, purchaseCrystalResponse.storage) ^ true) && this.userLevel == purchaseCrystalResponse.userLevel;
    }

    @Override
    public int hashCode() {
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
