/*
 * Three-string reply that Gson fills by key, with value equality, hashing and a string form.
 * equals compares each field through Intrinsics.areEqual, which treats two nulls as equal.
 */
package app.taro2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TaroResponse {
    @SerializedName("result")
    public String result;

    @SerializedName("cardName")
    public String cardName;

    @SerializedName("cardText")
    public String cardText;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TaroResponse)) {
            return false;
        }

        TaroResponse other = (TaroResponse) obj;

        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }

        if (!Intrinsics.areEqual(cardName, other.cardName)) {
            return false;
        }

        if (!Intrinsics.areEqual(cardText, other.cardText)) {
            return false;
        }

        return true;
    }

    /**
     * Folds the String hashes as (result*31 + cardName)*31 + cardText. For example, "a", "b", "c"
     * give (97*31+98)*31+99 = 96354.
     */
    @Override
    public int hashCode() {
        int hash = result.hashCode();
        hash *= 31;
        hash += cardName.hashCode();
        hash *= 31;
        hash += cardText.hashCode();

        return hash;
    }

    @Override
    public String toString() {
        // Values are written without quotes, and a null field appears as the text null.
        StringBuilder sb = new StringBuilder("TaroResponse(result=");
        sb.append(result);
        sb.append(", cardName=");
        sb.append(cardName);
        sb.append(", cardText=");
        sb.append(cardText);
        sb.append(')');

        return sb.toString();
    }
}
