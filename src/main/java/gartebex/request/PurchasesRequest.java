/*
 * Gson body that sends a list of PurchaseRequest objects under the JSON key puschases. Its
 * equality, hash and text form are taken from the list.
 */
package gartebex.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PurchasesRequest {

    @SerializedName("puschases")  public final ArrayList<PurchaseRequest> purchases;


    public PurchasesRequest(ArrayList<PurchaseRequest> purchases) {
        Intrinsics.checkNotNullParameter(purchases, "puschases");
        this.purchases = purchases;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PurchasesRequest)) return false;
        PurchasesRequest cmp = (PurchasesRequest)other;
        // ArrayList equality needs the same size and equal elements at each index, so the same
        // purchases in another order are not equal.
        if (!Intrinsics.areEqual(this.purchases, cmp.purchases)) return false;

        return true;
    }


    @Override
    public final int hashCode() {
        // The list hash is also order-sensitive, matching equals.
        return purchases.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder toStringBuilder = new StringBuilder();
        toStringBuilder.append("PurchasesRequest(");
        toStringBuilder.append("puschases=").append(purchases).append(')');

        return toStringBuilder.toString();
    }
}
