/*
 * Reply to a gift post, filled in by Gson: a result string plus counts of coins and bags, which
 * stay at 0 when absent from the JSON.
 */
package app.gift;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class GiftResponse {
    @SerializedName( "result" )
    public String result;
    @SerializedName( "coins" )
    public int coins;
    @SerializedName( "bags" )
    public int bags;

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof GiftResponse)) return false;
        GiftResponse other = (GiftResponse)object;
        if(!Intrinsics.areEqual( result, other.result )) return false;
        if(coins != other.coins) return false;
        return bags == other.bags;
    }

    /**
     * The local variable result shadows the field, hence this.result; coins and bags are then
     * folded in with the usual multiplier of 31.
     */
    public int hashCode() {
        int result = this.result.hashCode();
        result = result * 31 + coins;
        return result * 31 + bags;
    }

    public String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith( "GiftRequest(result=" ).append( result ).append( ", coins=" ).append( coins ).append( ", bags=" );
        return AppHelpers.appendIntAndChar( sb, bags, ')' );
    }
}
