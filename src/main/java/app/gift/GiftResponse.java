package app.gift;

import i.q.c.j_2;

import app.util.AppHelpers;

public final class GiftResponse {
    @f.e.e.b0.b( "result" )
    public String result;
    @f.e.e.b0.b( "coins" )
    public int coins;
    @f.e.e.b0.b( "bags" )
    public int bags;

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof GiftResponse)) return false;
        GiftResponse other = (GiftResponse)object;
        if(!j_2.a( result, other.result )) return false;
        if(coins != other.coins) return false;
        return bags == other.bags;
    }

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
