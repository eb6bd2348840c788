/*
 * Holds one set of usage counters tied to a date string, sent as an element of the UserInfo list.
 * Only date is null-checked, because the five counters are primitive ints and cannot be null.
 * Equality, hashing and printing cover all six fields in declaration order.
 */
package app.user.info;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoRequest {
    @SerializedName("date")
    public final String date;
    @SerializedName("countStartApp")
    public final int countStartApp;
    @SerializedName("countOpenLootboxModule")
    public final int countOpenLootboxModule;
    @SerializedName("countOpenStorageModule")
    public final int countOpenStorageModule;
    @SerializedName("countGameInit")
    public final int countGameInit;
    @SerializedName("countGameSpin")
    public final int countGameSpin;

    /**
     * Throws on a null date before any field is assigned; counters are stored as given, with no
     * range check, so zero or negative values pass through.
     */
    public UserInfoRequest(String date, int countStartApp, int countOpenLootboxModule, int countOpenStorageModule, int countGameInit, int countGameSpin) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.countStartApp = countStartApp;
        this.countOpenLootboxModule = countOpenLootboxModule;
        this.countOpenStorageModule = countOpenStorageModule;
        this.countGameInit = countGameInit;
        this.countGameSpin = countGameSpin;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserInfoRequest)) return false;

        UserInfoRequest userInfoRequest = (UserInfoRequest) other;
        // Dates match by string content, so two equal texts built separately still compare equal.
        if (!Intrinsics.areEqual(date, userInfoRequest.date)) return false;
        if (countStartApp != userInfoRequest.countStartApp) return false;
        if (countOpenLootboxModule != userInfoRequest.countOpenLootboxModule) return false;
        if (countOpenStorageModule != userInfoRequest.countOpenStorageModule) return false;
        if (countGameInit != userInfoRequest.countGameInit) return false;
        // The last counter's comparison is returned directly, so true means all six fields
        // matched.
        return countGameSpin == userInfoRequest.countGameSpin;
    }

    @Override
    public int hashCode() {
        // Example: if date hashed to 1 and the counters were 2, 0, 0, 0, 0, the running value goes
        // 33, 1023, 31713, 983103 and ends at 30476193.
        int result = date.hashCode();
        result = 31 * result + countStartApp;
        result = 31 * result + countOpenLootboxModule;
        result = 31 * result + countOpenStorageModule;
        result = 31 * result + countGameInit;
        result = 31 * result + countGameSpin;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserInfoRequest(date=");
        sb.append(date);
        sb.append(", countStartApp=");
        sb.append(countStartApp);
        sb.append(", countOpenLootboxModule=");
        sb.append(countOpenLootboxModule);
        sb.append(", countOpenStorageModule=");
        sb.append(countOpenStorageModule);
        sb.append(", countGameInit=");
        sb.append(countGameInit);
        sb.append(", countGameSpin=");
        sb.append(countGameSpin);
        sb.append(')');
        return sb.toString();
    }
}
