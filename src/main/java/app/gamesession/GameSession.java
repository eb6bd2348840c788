/*
 * Holds the body posted to the game-session endpoint, which Gson serializes: a hash, a device id
 * and a list of per-session records. Equality, hashing and the text form all cover these three
 * fields.
 */
package app.gamesession;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class GameSession {
    @SerializedName( "hash" )
    public final String hash;
    @SerializedName( "deviceId" )
    public final String deviceId;
    /**
     * Gson writes this list under the key gameSession rather than userInfo, so renaming the field
     * leaves the JSON unchanged.
     */
    @SerializedName( "gameSession" )
    public final ArrayList<GameSessionRequest> userInfo;

    /**
     * A null argument throws at once. The list is kept by reference, so later changes to it show
     * in this object.
     */
    public GameSession(String hash, String deviceId, ArrayList<GameSessionRequest> userInfo) {
        Intrinsics.checkNotNullParameter( hash, "hash" );
        Intrinsics.checkNotNullParameter( deviceId, "deviceId" );
        Intrinsics.checkNotNullParameter( userInfo, "userInfo" );
        this.hash = hash;
        this.deviceId = deviceId;
        this.userInfo = userInfo;
    }

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof GameSession)) return false;
        GameSession other = (GameSession)object;
        if(!Intrinsics.areEqual( hash, other.hash )) return false;
        if(!Intrinsics.areEqual( deviceId, other.deviceId )) return false;
        return Intrinsics.areEqual( userInfo, other.userInfo );
    }

    public int hashCode() {
        int result = hash.hashCode();
        result = result * 31 + deviceId.hashCode();
        return result * 31 + userInfo.hashCode();
    }

    public String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith( "GameSession(hash=" ).append( hash ).append( ", deviceId=" ).append( deviceId ).append( ", userInfo=" );
        return AppHelpers.appendListAndChar( sb, userInfo, ')' );
    }
}
