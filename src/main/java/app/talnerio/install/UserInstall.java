/*
 * Holds the install report sent to the backend as a JSON body: device id, deeplink, language,
 * device info and two int flags, each mapped to a fixed JSON key by its SerializedName. The
 * constructor rejects null strings, so equals, hashCode and toString can read every field without
 * null handling, and instances never change after construction.
 */
package app.talnerio.install;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UserInstall {
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("deeplink")
    public final String deeplink;
    @SerializedName("lang")
    public final String lang;
    @SerializedName("deviceInfo")
    public final String deviceInfo;
    @SerializedName("setSign")
    public final int setSign;
    @SerializedName("setPolicy")
    public final int setPolicy;

    /**
     * Each of the four strings is checked with checkNotNullParameter, which throws before any
     * field is assigned, so a partly built instance is never seen; setSign and setPolicy accept
     * any int with no range check.
     */
    public UserInstall(String deviceId, String deeplink, String lang, String deviceInfo, int setSign, int setPolicy) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        this.deviceId = deviceId;
        this.deeplink = deeplink;
        this.lang = lang;
        this.deviceInfo = deviceInfo;
        this.setSign = setSign;
        this.setPolicy = setPolicy;
    }

    /**
     * Compares the four strings by value and then the two ints, stopping at the first difference;
     * two instances built from the same arguments are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInstall)) {
            return false;
        }
        UserInstall other = (UserInstall) o;
        if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deeplink, other.deeplink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lang, other.lang)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceInfo, other.deviceInfo)) {
            return false;
        }
        if (this.setSign != other.setSign) {
            return false;
        }
        if (this.setPolicy != other.setPolicy) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order as h = ((((deviceId*31 + deeplink)*31 + lang)*31 +
     * deviceInfo)*31 + setSign)*31 + setPolicy. Example: if every string hashed to 0, setSign 1
     * and setPolicy 2 give 1*31 + 2 = 33.
     */
    @Override
    public int hashCode() {
        int result = this.deviceId.hashCode() * 31;
        String str = this.deeplink;
        int result2 = 31 * (result + str.hashCode());
        String str2 = this.lang;
        int result3 = 31 * (result2 + str2.hashCode());
        String str3 = this.deviceInfo;
        int iHashCode = (Integer.hashCode(this.setSign) + ((result3 + str3.hashCode()) * 31)) * 31;
        int iHashCode2 = Integer.hashCode(this.setPolicy);
        return iHashCode + iHashCode2;
    }

    /**
     * Lists the fields in declaration order in the form UserInstall(deviceId=..., setPolicy=N).
     * The last value and the closing parenthesis go to AppHelpers.appendIntAndChar, whose result
     * is returned.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserInstall(deviceId=");
        sb.append(this.deviceId);
        sb.append(", deeplink=");
        sb.append(this.deeplink);
        sb.append(", lang=");
        sb.append(this.lang);
        sb.append(", deviceInfo=");
        sb.append(this.deviceInfo);
        sb.append(", setSign=");
        sb.append(this.setSign);
        sb.append(", setPolicy=");
        return AppHelpers.appendIntAndChar(sb, this.setPolicy, ')');
    }
}
