/*
 * Carries the server's reply to a session post: a single result string that Gson fills in after
 * construction, since the field is not final and no constructor sets it.
 */
package app.gamesession;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class GameSessionResponse {
    @SerializedName( "result" )
    public String result;

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof GameSessionResponse)) return false;
        GameSessionResponse other = (GameSessionResponse)object;
        // The comparison tolerates null, so two replies with no result are equal.
        return Intrinsics.areEqual( result, other.result );
    }

    public int hashCode() {
        return result.hashCode();
    }

    public String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith( "GameSessionResponse(result=" );
        return AppHelpers.appendStringAndChar( sb, result, ')' );
    }
}
