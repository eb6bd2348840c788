package app.gamesession;

import i.q.c.j_2;

import app.util.AppHelpers;

public final class GameSessionResponse {
    @f.e.e.b0.b( "result" )
    public String result;

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof GameSessionResponse)) return false;
        GameSessionResponse other = (GameSessionResponse)object;
        return j_2.a( result, other.result );
    }

    public int hashCode() {
        return result.hashCode();
    }

    public String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith( "GameSessionResponse(result=" );
        return AppHelpers.appendStringAndChar( sb, result, ')' );
    }
}
