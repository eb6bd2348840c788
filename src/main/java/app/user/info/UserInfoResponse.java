/*
 * Holds the single result string Gson reads from the reply to the user-info upload; an absent key
 * leaves it null.
 */
package app.user.info;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoResponse {
    @SerializedName("result")
    public String result;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserInfoResponse)) return false;

        UserInfoResponse userInfoResponse = (UserInfoResponse) other;
        // Null-safe, so two replies that both lack result compare equal.
        if (!Intrinsics.areEqual(result, userInfoResponse.result)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the string hash of result directly, so replies with equal result text hash
        // alike.
        return result.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserInfoResponse(result=");
        sb.append(result);
        sb.append(')');
        return sb.toString();
    }
}
