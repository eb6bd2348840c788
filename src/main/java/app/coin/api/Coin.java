/*
 * Immutable value holding one coin statistic entry, which CoinApiService.sendStatistic posts as
 * part of a list. Gson maps each field to the JSON key in its annotation. The constructor rejects
 * null strings, and equals, hashCode and toString all cover the same five fields.
 */
package app.coin.api;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Coin {

    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    @SerializedName("actionType")
    public final String actionType;

    @SerializedName("answer")
    public final int answer;

    @SerializedName("createdAt")
    public final int createdAt;

    /**
     * Kotlin's checkNotNullParameter throws if any of the three strings is null, so those fields
     * are non-null from here on; the ints need no check.
     */
    public Coin(String hash, String deviceId, String actionType, int answer, int createdAt) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        this.hash = hash;
        this.deviceId = deviceId;
        this.actionType = actionType;
        this.answer = answer;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if(!(other instanceof Coin)) return false;

        Coin coin = (Coin) other;
        if(!Intrinsics.areEqual(hash, coin.hash)) return false;
        if(!Intrinsics.areEqual(deviceId, coin.deviceId)) return false;
        if(!Intrinsics.areEqual(actionType, coin.actionType)) return false;
        if(answer != coin.answer) return false;
        if(createdAt != coin.createdAt) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields in the same order that equals compares, so equal coins hash
        // equally; hash.hashCode() cannot throw because the constructor forbids null.
        int result = hash.hashCode() * 31;
        result = AppHelpers.hashStringScaled(deviceId, result, 31);
        result = AppHelpers.hashStringScaled(actionType, result, 31);
        // With running value r, answer 2 and createdAt 5, this gives (r + 2) * 31 + 5.
        result = (result + answer) * 31 + createdAt;
        return result;
    }

    @Override
    public String toString() {
        // The text starts with "Coin(hash=" and lists the fields in declaration order; AppHelpers
        // appends createdAt and the ')'.
        return AppHelpers.appendIntAndChar(AppHelpers.newBuilderWith("Coin(hash=").append(hash).append(", deviceId=").append(deviceId).append(", actionType=").append(actionType).append(", answer=").append(answer).append(", createdAt="), createdAt, ')');
    }
}
