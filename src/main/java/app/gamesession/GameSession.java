package app.gamesession;

import i.q.c.j_2;

import java.util.ArrayList;

import app.util.AppHelpers;

public final class GameSession {
    @f.e.e.b0.b( "hash" )
    public final String hash;
    @f.e.e.b0.b( "deviceId" )
    public final String deviceId;
    @f.e.e.b0.b( "gameSession" )
    public final ArrayList<GameSessionRequest> userInfo;

    public GameSession(String hash, String deviceId, ArrayList<GameSessionRequest> userInfo) {
        j_2.e( hash, "hash" );
        j_2.e( deviceId, "deviceId" );
        j_2.e( userInfo, "userInfo" );
        this.hash = hash;
        this.deviceId = deviceId;
        this.userInfo = userInfo;
    }

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof GameSession)) return false;
        GameSession other = (GameSession)object;
        if(!j_2.a( hash, other.hash )) return false;
        if(!j_2.a( deviceId, other.deviceId )) return false;
        return j_2.a( userInfo, other.userInfo );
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
