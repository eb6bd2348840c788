/*
 * Reply from the coin-buy endpoint, holding only the server's result string. Gson creates it
 * through the implicit no-arg constructor and fills the mutable field.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCoinResponse {
    @SerializedName("result")
    public String result;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseCoinResponse)) {
            return false;
        }
        // The two doubled negations cancel, so this is a null-safe comparison of result alone.
        return !(Intrinsics.areEqual(this.result, ((PurchaseCoinResponse) other).result) ^ true);
    }

    @Override
    public int hashCode() {
        // The hash is simply the result string's hash.
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "PurchaseCoinResponse(result=" + this.result + ")";
    }
}
