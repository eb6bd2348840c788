/*
 * Server reply to a coin statistics post, filled in by Gson from the result and message keys; the
 * fields are mutable and get no constructor checks.
 */
package app.coin.api;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CoinResponse {

    @SerializedName("result")
    public String result;

    @SerializedName("message")
    public String message;

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof CoinResponse)) return false;
        CoinResponse coinResponse = (CoinResponse) other;
        // Intrinsics.areEqual treats two nulls as equal, so replies that both lack a field still
        // match.
        if(!Intrinsics.areEqual(result, coinResponse.result)) return false;
        if(!Intrinsics.areEqual(message, coinResponse.message)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines result and then message as result hash * 31 + message hash, over the same
        // fields equals compares.
        int result2 = result.hashCode() * 31;
        return result2 + message.hashCode();
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("CoinResponse(result=").append(result).append(", message="), message, ')');
    }
}
