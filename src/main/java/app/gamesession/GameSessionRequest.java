package app.gamesession;

import i.q.c.j_2;

import app.util.AppHelpers;

public final class GameSessionRequest {
    @f.e.e.b0.b( "date" )
    public final String date;
    @f.e.e.b0.b( "sessionNum" )
    public final int sessionNum;
    @f.e.e.b0.b( "countSpinAll" )
    public final int countSpinAll;
    @f.e.e.b0.b( "countSpinSlot" )
    public final int countSpinSlot;
    @f.e.e.b0.b( "countSpinCrystal" )
    public final int countSpinCrystal;
    @f.e.e.b0.b( "countCoin" )
    public final int countCoin;
    @f.e.e.b0.b( "startCountCoin" )
    public final int startCountCoin;
    @f.e.e.b0.b( "isNormal" )
    public final int isNormal;
    @f.e.e.b0.b( "isDemo" )
    public final int isDemo;

    public GameSessionRequest(String date, int sessionNum, int countSpinAll, int countSpinSlot, int countSpinCrystal, int countCoin, int startCountCoin, int isNormal, int isDemo) {
        j_2.e( date, "date" );
        this.date = date;
        this.sessionNum = sessionNum;
        this.countSpinAll = countSpinAll;
        this.countSpinSlot = countSpinSlot;
        this.countSpinCrystal = countSpinCrystal;
        this.countCoin = countCoin;
        this.startCountCoin = startCountCoin;
        this.isNormal = isNormal;
        this.isDemo = isDemo;
    }

    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof GameSessionRequest)) return false;
        GameSessionRequest other = (GameSessionRequest)object;
        if(!j_2.a( date, other.date )) return false;
        if(sessionNum != other.sessionNum) return false;
        if(countSpinAll != other.countSpinAll) return false;
        if(countSpinSlot != other.countSpinSlot) return false;
        if(countSpinCrystal != other.countSpinCrystal) return false;
        if(countCoin != other.countCoin) return false;
        if(startCountCoin != other.startCountCoin) return false;
        if(isNormal != other.isNormal) return false;
        return isDemo == other.isDemo;
    }

    public int hashCode() {
        int result = date.hashCode();
        result = result * 31 + sessionNum;
        result = result * 31 + countSpinAll;
        result = result * 31 + countSpinSlot;
        result = result * 31 + countSpinCrystal;
        result = result * 31 + countCoin;
        result = result * 31 + startCountCoin;
        result = result * 31 + isNormal;
        return result * 31 + isDemo;
    }

    public String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith( "GameSessionRequest(date=" ).append( date ).append( ", sessionNum=" ).append( sessionNum ).append( ", countSpinAll=" ).append( countSpinAll ).append( ", countSpinSlot=" ).append( countSpinSlot );
        StringBuilder sb2 = sb.append( ", countSpinCrystal=" ).append( countSpinCrystal ).append( ", countCoin=" ).append( countCoin ).append( ", startCountCoin=" ).append( startCountCoin ).append( ", isNormal=" ).append( isNormal ).append(", isDemo=");
        return AppHelpers.appendIntAndChar( sb2, isDemo, ')' );
    }
}
