/*
 * Describes one game session record as sent inside GameSession, with counters for spins and coins
 * and two flags. Each field is mapped to a fixed JSON key through SerializedName. Equality,
 * hashing and the text form cover all nine fields.
 */
package app.gamesession;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class GameSessionRequest {
    @SerializedName( "date" )
    public final String date;
    @SerializedName( "sessionNum" )
    public final int sessionNum;
    @SerializedName( "countSpinAll" )
    public final int countSpinAll;
    @SerializedName( "countSpinSlot" )
    public final int countSpinSlot;
    @SerializedName( "countSpinCrystal" )
    public final int countSpinCrystal;
    @SerializedName( "countCoin" )
    public final int countCoin;
    @SerializedName( "startCountCoin" )
    public final int startCountCoin;
    /**
     * The flags are ints rather than booleans, so they go out as JSON numbers, and nothing here
     * limits them to 0 or 1.
     */
    @SerializedName( "isNormal" )
    public final int isNormal;
    @SerializedName( "isDemo" )
    public final int isDemo;

    /**
     * Only date is checked, and a null date is rejected; the int counters accept any value,
     * including negatives.
     */
    public GameSessionRequest(String date, int sessionNum, int countSpinAll, int countSpinSlot, int countSpinCrystal, int countCoin, int startCountCoin, int isNormal, int isDemo) {
        Intrinsics.checkNotNullParameter( date, "date" );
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

    /**
     * Fields are compared in declaration order, and the first difference returns false. Date uses
     * a null-tolerant comparison and the rest use plain ==.
     */
    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof GameSessionRequest)) return false;
        GameSessionRequest other = (GameSessionRequest)object;
        if(!Intrinsics.areEqual( date, other.date )) return false;
        if(sessionNum != other.sessionNum) return false;
        if(countSpinAll != other.countSpinAll) return false;
        if(countSpinSlot != other.countSpinSlot) return false;
        if(countSpinCrystal != other.countSpinCrystal) return false;
        if(countCoin != other.countCoin) return false;
        if(startCountCoin != other.startCountCoin) return false;
        if(isNormal != other.isNormal) return false;
        return isDemo == other.isDemo;
    }

    /**
     * Each step multiplies by 31 and adds the next field, so with a date hash of 1 and a
     * sessionNum of 2 the second step gives 33. Int overflow wraps silently, which does no harm to
     * hashing.
     */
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
        // The text ends with isDemo followed by a closing parenthesis.
        return AppHelpers.appendIntAndChar( sb2, isDemo, ')' );
    }
}
