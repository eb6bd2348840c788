package app.gift;

import i.q.c.j_2;

import app.util.AppHelpers;

public final class Gift {
    @f.e.e.b0.b( "hash" )
    public final String hash;
    @f.e.e.b0.b( "deviceId" )
    public final String deviceId;

    public Gift(String hash, String deviceId) {
        j_2.e( hash, "hash" );
        j_2.e( deviceId, "deviceId" );
        this.hash = hash;
        this.deviceId = deviceId;
    }

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof Gift)) return false;
        Gift other = (Gift)object;
        if(!j_2.a( hash, other.hash )) return false;
        return j_2.a( deviceId, other.deviceId );
    }

    public int hashCode() {
        int result = hash.hashCode();
        return result * 31 + deviceId.hashCode();
    }

    public String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith( "Gift(hash=" ).append( hash ).append( ", deviceId=" );
        return AppHelpers.appendStringAndChar( sb, deviceId, ')' );
    }
}
