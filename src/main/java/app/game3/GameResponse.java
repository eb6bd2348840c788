/*
 * Holds the game configuration that GameApiService receives from and/game, decoded by Gson from
 * the JSON key named in each annotation. Keys absent from the JSON leave int fields at 0 and the
 * result and probabilities references null. The probability key carries a nested array whose
 * objects are decoded through GameProbabilityResponse's own annotations into an ArrayList. equals,
 * hashCode and toString walk the same fields in declaration order, so a new field has to be added
 * to all three. At minimum it must go into both equals and hashCode so that equal objects keep
 * equal hashes.
 */
package app.game3;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GameResponse {

    /**
     * The only String field; it stays null when the key is absent, and hashCode needs it non-null.
     */
    @SerializedName(value = "result")
    public String result;

    @SerializedName(value = "spinProbability")
    public int spinProbability;

    @SerializedName(value = "maxProbability")
    public int maxProbability;

    @SerializedName(value = "costSpin")
    public int costSpin;

    @SerializedName(value = "vipAdvance")
    public int vipAdvance;

    /**
     * The min and max of each coin pair are decoded independently, so any ordering between them
     * comes only from the received data.
     */
    @SerializedName(value = "minCoinLevel1")
    public int minCoinLevel1;

    @SerializedName(value = "maxCoinLevel1")
    public int maxCoinLevel1;

    @SerializedName(value = "minCoinLevel2")
    public int minCoinLevel2;

    @SerializedName(value = "maxCoinLevel2")
    public int maxCoinLevel2;

    @SerializedName(value = "minCoinLevel3")
    public int minCoinLevel3;

    @SerializedName(value = "maxCoinLevel3")
    public int maxCoinLevel3;

    @SerializedName(value = "minCoinLootbox")
    public int minCoinLootbox;

    @SerializedName(value = "maxCoinLootbox")
    public int maxCoinLootbox;

    /**
     * The Java name differs from the JSON key probability; the annotation fixes the wire name, so
     * renaming this field does not change the JSON it reads.
     */
    @SerializedName(value = "probability")
    public ArrayList<GameProbabilityResponse> probabilities;

    /**
     * Flag-like keys such as isShowPayWall and isShare are declared as int, so the JSON must hold
     * numbers for them rather than true or false.
     */
    @SerializedName(value = "isShowPayWall")
    public int isShowPayWall;

    @SerializedName(value = "paywallSegment")
    public int paywallSegment;

    @SerializedName(value = "startCountCoin")
    public int startCountCoin;

    @SerializedName(value = "timeNextCoin")
    public int timeNextCoin;

    @SerializedName(value = "countMinAdCoin")
    public int countMinAdCoin;

    @SerializedName(value = "countMaxAdCoin")
    public int countMaxAdCoin;

    @SerializedName(value = "isShare")
    public int isShare;

    @SerializedName(value = "gameCoin")
    public int gameCoin;

    @SerializedName(value = "luckyLevelStart")
    public int luckyLevelStart;

    @SerializedName(value = "luckyLevelTalnerio")
    public int luckyLevelTalnerio;

    @SerializedName(value = "luckyLevelAdvice")
    public int luckyLevelAdvice;

    @SerializedName(value = "luckyLevelGameSpin")
    public int luckyLevelGameSpin;

    @SerializedName(value = "luckyLevelCoin")
    public int luckyLevelCoin;

    @SerializedName(value = "luckyLevelTaro")
    public int luckyLevelTaro;

    @SerializedName(value = "luckyLevelTakeCoin")
    public int luckyLevelTakeCoin;

    /**
     * The class is final, so the instanceof check admits only GameResponse itself.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameResponse)) {
            return false;
        }
        final GameResponse other = (GameResponse) o;
        // result and probabilities go through Intrinsics.areEqual, which treats two nulls as equal
        // and otherwise calls equals; list equality then compares GameProbabilityResponse elements
        // pairwise in order.
        return Intrinsics.areEqual(this.result, other.result)
                && this.spinProbability == other.spinProbability
                && this.maxProbability == other.maxProbability
                && this.costSpin == other.costSpin
                && this.vipAdvance == other.vipAdvance
                && this.minCoinLevel1 == other.minCoinLevel1
                && this.maxCoinLevel1 == other.maxCoinLevel1
                && this.minCoinLevel2 == other.minCoinLevel2
                && this.maxCoinLevel2 == other.maxCoinLevel2
                && this.minCoinLevel3 == other.minCoinLevel3
                && this.maxCoinLevel3 == other.maxCoinLevel3
                && this.minCoinLootbox == other.minCoinLootbox
                && this.maxCoinLootbox == other.maxCoinLootbox
                && Intrinsics.areEqual(this.probabilities, other.probabilities)
                && this.isShowPayWall == other.isShowPayWall
                && this.paywallSegment == other.paywallSegment
                && this.startCountCoin == other.startCountCoin
                && this.timeNextCoin == other.timeNextCoin
                && this.countMinAdCoin == other.countMinAdCoin
                && this.countMaxAdCoin == other.countMaxAdCoin
                && this.isShare == other.isShare
                && this.gameCoin == other.gameCoin
                && this.luckyLevelStart == other.luckyLevelStart
                && this.luckyLevelTalnerio == other.luckyLevelTalnerio
                && this.luckyLevelAdvice == other.luckyLevelAdvice
                && this.luckyLevelGameSpin == other.luckyLevelGameSpin
                && this.luckyLevelCoin == other.luckyLevelCoin
                && this.luckyLevelTaro == other.luckyLevelTaro
                && this.luckyLevelTakeCoin == other.luckyLevelTakeCoin;
    }

    @Override
    public int hashCode() {
        // Calls result.hashCode() here and probabilities.hashCode() below directly, so both must
        // be non-null when this runs.
        int hash = this.result.hashCode();
        hash = hash * 31 + this.spinProbability;
        hash = hash * 31 + this.maxProbability;
        hash = hash * 31 + this.costSpin;
        hash = hash * 31 + this.vipAdvance;
        hash = hash * 31 + this.minCoinLevel1;
        hash = hash * 31 + this.maxCoinLevel1;
        hash = hash * 31 + this.minCoinLevel2;
        hash = hash * 31 + this.maxCoinLevel2;
        hash = hash * 31 + this.minCoinLevel3;
        hash = hash * 31 + this.maxCoinLevel3;
        hash = hash * 31 + this.minCoinLootbox;
        hash = hash * 31 + this.maxCoinLootbox;
        // ArrayList.hashCode combines the element hashes, so this value follows
        // GameProbabilityResponse.hashCode and the order of the list.
        hash = hash * 31 + this.probabilities.hashCode();
        hash = hash * 31 + this.isShowPayWall;
        hash = hash * 31 + this.paywallSegment;
        hash = hash * 31 + this.startCountCoin;
        hash = hash * 31 + this.timeNextCoin;
        hash = hash * 31 + this.countMinAdCoin;
        hash = hash * 31 + this.countMaxAdCoin;
        hash = hash * 31 + this.isShare;
        hash = hash * 31 + this.gameCoin;
        hash = hash * 31 + this.luckyLevelStart;
        hash = hash * 31 + this.luckyLevelTalnerio;
        hash = hash * 31 + this.luckyLevelAdvice;
        hash = hash * 31 + this.luckyLevelGameSpin;
        hash = hash * 31 + this.luckyLevelCoin;
        hash = hash * 31 + this.luckyLevelTaro;
        // The last field is added without a further multiplier; e.g. two responses differing only
        // in luckyLevelTakeCoin, 4 versus 5, get hashes exactly 1 apart in int arithmetic.
        return hash * 31 + this.luckyLevelTakeCoin;
    }

    @Override
    public String toString() {
        // The list is printed under the JSON key name probability, using ArrayList.toString, which
        // renders each element with GameProbabilityResponse.toString.
        return new StringBuilder("GameResponse(result=").append(this.result)
                .append(", spinProbability=").append(this.spinProbability)
                .append(", maxProbability=").append(this.maxProbability)
                .append(", costSpin=").append(this.costSpin)
                .append(", vipAdvance=").append(this.vipAdvance)
                .append(", minCoinLevel1=").append(this.minCoinLevel1)
                .append(", maxCoinLevel1=").append(this.maxCoinLevel1)
                .append(", minCoinLevel2=").append(this.minCoinLevel2)
                .append(", maxCoinLevel2=").append(this.maxCoinLevel2)
                .append(", minCoinLevel3=").append(this.minCoinLevel3)
                .append(", maxCoinLevel3=").append(this.maxCoinLevel3)
                .append(", minCoinLootbox=").append(this.minCoinLootbox)
                .append(", maxCoinLootbox=").append(this.maxCoinLootbox)
                .append(", probability=").append(this.probabilities)
                .append(", isShowPayWall=").append(this.isShowPayWall)
                .append(", paywallSegment=").append(this.paywallSegment)
                .append(", startCountCoin=").append(this.startCountCoin)
                .append(", timeNextCoin=").append(this.timeNextCoin)
                .append(", countMinAdCoin=").append(this.countMinAdCoin)
                .append(", countMaxAdCoin=").append(this.countMaxAdCoin)
                .append(", isShare=").append(this.isShare)
                .append(", gameCoin=").append(this.gameCoin)
                .append(", luckyLevelStart=").append(this.luckyLevelStart)
                .append(", luckyLevelTalnerio=").append(this.luckyLevelTalnerio)
                .append(", luckyLevelAdvice=").append(this.luckyLevelAdvice)
                .append(", luckyLevelGameSpin=").append(this.luckyLevelGameSpin)
                .append(", luckyLevelCoin=").append(this.luckyLevelCoin)
                .append(", luckyLevelTaro=").append(this.luckyLevelTaro)
                .append(", luckyLevelTakeCoin=").append(this.luckyLevelTakeCoin)
                .append(')').toString();
    }

}
