/*
 * Body posted to the gift endpoint, made of a hash and a device id that must both be non-null.
 * Equality, hashing and the text form use only these two fields.
 */
package app.gift;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Gift {
    @SerializedName( "hash" )
    public final String hash;
    @SerializedName( "deviceId" )
    public final String deviceId;

    public Gift(String hash, String deviceId) {
        Intrinsics.checkNotNullParameter( hash, "hash" );
        Intrinsics.checkNotNullParameter( deviceId, "deviceId" );
        this.hash = hash;
        this.deviceId = deviceId;
    }

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof Gift)) return false;
        Gift other = (Gift)object;
        if(!Intrinsics.areEqual( hash, other.hash )) return false;
        return Intrinsics.areEqual( deviceId, other.deviceId );
    }

    public int hashCode() {
        // Combines the two as 31 times the hash's hash code plus the deviceId's hash code, so
        // codes 1 and 2 give 31*1+2 = 33.
        int result = hash.hashCode();
        return result * 31 + deviceId.hashCode();
    }

    public String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith( "Gift(hash=" ).append( hash ).append( ", deviceId=" );
        return AppHelpers.appendStringAndChar( sb, deviceId, ')' );
    }
}
