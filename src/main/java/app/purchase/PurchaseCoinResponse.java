package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;

public final class PurchaseCoinResponse {
    @b("result")
    public String result;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseCoinResponse)) {
            return false;
        }
        return !(j.a(this.result, ((PurchaseCoinResponse) other).result) ^ true);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "PurchaseCoinResponse(result=" + this.result + ")";
    }
}
