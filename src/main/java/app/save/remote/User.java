/*
 * Immutable request body that Gson serializes under the @SerializedName keys and UserApiService
 * posts; UserRepository.fetchUser passes it through unchanged. For instances built through the
 * constructor, each of the eleven String fields is non-null, which hashCode relies on when it
 * calls hashCode on them directly; the twenty-one int fields take any value. equals, hashCode and
 * toString each walk all thirty-two fields in declaration order. A new field therefore has to be
 * added to the constructor and to all three methods, or equal Users could hash differently.
 */
package app.save.remote;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class User {
    /**
     * The JSON key comes from the annotation, not from the Java name. Renaming a field leaves the
     * wire format as it is, while editing the annotation text changes what the server receives.
     */
    @SerializedName("deviceId")
    public final String deviceId;

    @SerializedName("sign")
    public final String sign;

    @SerializedName("lang")
    public final String lang;

    @SerializedName("timezone")
    public final String timezone;

    @SerializedName("deeplink")
    public final String deeplink;

    @SerializedName("timePush")
    public final String timePush;

    @SerializedName("deviceInfo")
    public final String deviceInfo;

    /**
     * Int fields are always written as JSON numbers. A value of 0 is still sent, because a
     * primitive has no absent state that Gson could skip.
     */
    @SerializedName("countAppStart")
    public final int countAppStart;

    @SerializedName("ratingShowAt")
    public final int ratingShowAt;

    @SerializedName("ratingMark")
    public final int ratingMark;

    @SerializedName("ratingMarkAt")
    public final int ratingMarkAt;

    @SerializedName("ratingCloseAt")
    public final int ratingCloseAt;

    @SerializedName("advicePushLuck")
    public final int advicePushLuck;

    @SerializedName("advicePushWarning")
    public final int advicePushWarning;

    @SerializedName("appVersionCode")
    public final int appVersionCode;

    @SerializedName("segmentId")
    public final int segmentId;

    @SerializedName("onbordingSlideSoundTalnerio")
    public final int onbordingSlideSoundTalnerio;

    @SerializedName("onbordingSlideSoundAdvice")
    public final int onbordingSlideSoundAdvice;

    @SerializedName("onbordingSlideSoundCrystal")
    public final int onbordingSlideSoundCrystal;

    @SerializedName("openTalnerioInside")
    public final int openTalnerioInside;

    @SerializedName("openAdviceInside")
    public final int openAdviceInside;

    @SerializedName("storageShowCrystalOpenLevel")
    public final int storageShowCrystalOpenLevel;

    @SerializedName("storageShowCrystalClosedLevel")
    public final int storageShowCrystalClosedLevel;

    @SerializedName("gameCoins")
    public final int gameCoins;

    @SerializedName("gameCrystalSpin")
    public final int gameCrystalSpin;

    @SerializedName("socialType")
    public final int socialType;

    /**
     * The constructor requires a non-null String here and for the next two fields. Gson omits null
     * fields by default, but these keys will always appear in the body, even when the caller has
     * nothing more than an empty String to pass.
     */
    @SerializedName("fbId")
    public final String fbId;

    @SerializedName("fbName")
    public final String fbName;

    @SerializedName("fbEmail")
    public final String fbEmail;

    @SerializedName("guruCrystal")
    public final int guruCrystal;

    @SerializedName("gender")
    public final String gender;

    @SerializedName("cryptoCoin")
    public final int cryptoCoin;

    /**
     * Takes all thirty-two values by position in field declaration order. Many neighbouring
     * parameters share a type, so swapping two of them, such as ratingMarkAt and ratingCloseAt,
     * still compiles and sends each value under the other's JSON key.
     */
    public User(String deviceId, String sign, String lang, String timezone, String deeplink,
                String timePush, String deviceInfo, int countAppStart, int ratingShowAt,
                int ratingMark, int ratingMarkAt, int ratingCloseAt, int advicePushLuck,
                int advicePushWarning, int appVersionCode, int segmentId,
                int onbordingSlideSoundTalnerio, int onbordingSlideSoundAdvice,
                int onbordingSlideSoundCrystal, int openTalnerioInside,
                int openAdviceInside, int storageShowCrystalOpenLevel,
                int storageShowCrystalClosedLevel, int gameCoins, int gameCrystalSpin,
                int socialType, String fbId, String fbName, String fbEmail, int guruCrystal,
                String gender, int cryptoCoin) {
        // Every String is checked before any field is assigned. A null argument therefore throws,
        // naming that parameter, and no partly filled User is created. The int parameters cannot
        // be null and are not checked.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        Intrinsics.checkNotNullParameter(timePush, "timePush");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(fbId, "fbId");
        Intrinsics.checkNotNullParameter(fbName, "fbName");
        Intrinsics.checkNotNullParameter(fbEmail, "fbEmail");
        Intrinsics.checkNotNullParameter(gender, "gender");

        // Each value is stored exactly as passed, with no trimming, defaulting or validation of
        // ranges.
        this.deviceId = deviceId;
        this.sign = sign;
        this.lang = lang;
        this.timezone = timezone;
        this.deeplink = deeplink;
        this.timePush = timePush;
        this.deviceInfo = deviceInfo;
        this.countAppStart = countAppStart;
        this.ratingShowAt = ratingShowAt;
        this.ratingMark = ratingMark;
        this.ratingMarkAt = ratingMarkAt;
        this.ratingCloseAt = ratingCloseAt;
        this.advicePushLuck = advicePushLuck;
        this.advicePushWarning = advicePushWarning;
        this.appVersionCode = appVersionCode;
        this.segmentId = segmentId;
        this.onbordingSlideSoundTalnerio = onbordingSlideSoundTalnerio;
        this.onbordingSlideSoundAdvice = onbordingSlideSoundAdvice;
        this.onbordingSlideSoundCrystal = onbordingSlideSoundCrystal;
        this.openTalnerioInside = openTalnerioInside;
        this.openAdviceInside = openAdviceInside;
        this.storageShowCrystalOpenLevel = storageShowCrystalOpenLevel;
        this.storageShowCrystalClosedLevel = storageShowCrystalClosedLevel;
        this.gameCoins = gameCoins;
        this.gameCrystalSpin = gameCrystalSpin;
        this.socialType = socialType;
        this.fbId = fbId;
        this.fbName = fbName;
        this.fbEmail = fbEmail;
        this.guruCrystal = guruCrystal;
        this.gender = gender;
        this.cryptoCoin = cryptoCoin;
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch. Strings go
     * through Intrinsics.areEqual, which is a null-safe equals, and ints use ==. Only another User
     * can be equal, and because the class is final no subclass can break symmetry.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof User)) {
            return false;
        }

        User other = (User) obj;

        if (!Intrinsics.areEqual(deviceId, other.deviceId)) {
            return false;
        }

        if (!Intrinsics.areEqual(sign, other.sign)) {
            return false;
        }

        if (!Intrinsics.areEqual(lang, other.lang)) {
            return false;
        }

        if (!Intrinsics.areEqual(timezone, other.timezone)) {
            return false;
        }

        if (!Intrinsics.areEqual(deeplink, other.deeplink)) {
            return false;
        }

        if (!Intrinsics.areEqual(timePush, other.timePush)) {
            return false;
        }

        if (!Intrinsics.areEqual(deviceInfo, other.deviceInfo)) {
            return false;
        }

        if (countAppStart != other.countAppStart) {
            return false;
        }

        if (ratingShowAt != other.ratingShowAt) {
            return false;
        }

        if (ratingMark != other.ratingMark) {
            return false;
        }

        if (ratingMarkAt != other.ratingMarkAt) {
            return false;
        }

        if (ratingCloseAt != other.ratingCloseAt) {
            return false;
        }

        if (advicePushLuck != other.advicePushLuck) {
            return false;
        }

        if (advicePushWarning != other.advicePushWarning) {
            return false;
        }

        if (appVersionCode != other.appVersionCode) {
            return false;
        }

        if (segmentId != other.segmentId) {
            return false;
        }

        if (onbordingSlideSoundTalnerio != other.onbordingSlideSoundTalnerio) {
            return false;
        }

        if (onbordingSlideSoundAdvice != other.onbordingSlideSoundAdvice) {
            return false;
        }

        if (onbordingSlideSoundCrystal != other.onbordingSlideSoundCrystal) {
            return false;
        }

        if (openTalnerioInside != other.openTalnerioInside) {
            return false;
        }

        if (openAdviceInside != other.openAdviceInside) {
            return false;
        }

        if (storageShowCrystalOpenLevel != other.storageShowCrystalOpenLevel) {
            return false;
        }

        if (storageShowCrystalClosedLevel != other.storageShowCrystalClosedLevel) {
            return false;
        }

        if (gameCoins != other.gameCoins) {
            return false;
        }

        if (gameCrystalSpin != other.gameCrystalSpin) {
            return false;
        }

        if (socialType != other.socialType) {
            return false;
        }

        // These String comparisons come after socialType only because of declaration order. The
        // order changes which mismatch is found first, never the result.
        if (!Intrinsics.areEqual(fbId, other.fbId)) {
            return false;
        }

        if (!Intrinsics.areEqual(fbName, other.fbName)) {
            return false;
        }

        if (!Intrinsics.areEqual(fbEmail, other.fbEmail)) {
            return false;
        }

        if (guruCrystal != other.guruCrystal) {
            return false;
        }

        if (!Intrinsics.areEqual(gender, other.gender)) {
            return false;
        }

        if (cryptoCoin != other.cryptoCoin) {
            return false;
        }

        return true;
    }

    /**
     * Uses the usual multiply-by-31 fold over all thirty-two fields, in the same order that equals
     * checks them. Users that are equal therefore always produce equal hashes. The running value
     * wraps around on int overflow, as Java int arithmetic does.
     */
    @Override
    public int hashCode() {
        // Starts from deviceId's hash with no null guard. This works because constructor-built
        // instances always hold non-null Strings.
        int hash = deviceId.hashCode();
        // Each step shifts the hash so far and adds the next field. With deviceId "a" (hash 97)
        // and sign "b" (hash 98), the first two terms give 97*31+98 = 3105 before the rest are
        // folded in.
        hash *= 31;
        hash += sign.hashCode();
        hash *= 31;
        hash += lang.hashCode();
        hash *= 31;
        hash += timezone.hashCode();
        hash *= 31;
        hash += deeplink.hashCode();
        hash *= 31;
        hash += timePush.hashCode();
        hash *= 31;
        hash += deviceInfo.hashCode();
        hash *= 31;
        // An int field adds its raw value. Position still matters even for a field holding 0, so
        // swapping two unequal ints between fields changes the hash.
        hash += countAppStart;
        hash *= 31;
        hash += ratingShowAt;
        hash *= 31;
        hash += ratingMark;
        hash *= 31;
        hash += ratingMarkAt;
        hash *= 31;
        hash += ratingCloseAt;
        hash *= 31;
        hash += advicePushLuck;
        hash *= 31;
        hash += advicePushWarning;
        hash *= 31;
        hash += appVersionCode;
        hash *= 31;
        hash += segmentId;
        hash *= 31;
        hash += onbordingSlideSoundTalnerio;
        hash *= 31;
        hash += onbordingSlideSoundAdvice;
        hash *= 31;
        hash += onbordingSlideSoundCrystal;
        hash *= 31;
        hash += openTalnerioInside;
        hash *= 31;
        hash += openAdviceInside;
        hash *= 31;
        hash += storageShowCrystalOpenLevel;
        hash *= 31;
        hash += storageShowCrystalClosedLevel;
        hash *= 31;
        hash += gameCoins;
        hash *= 31;
        hash += gameCrystalSpin;
        hash *= 31;
        hash += socialType;
        hash *= 31;
        hash += fbId.hashCode();
        hash *= 31;
        hash += fbName.hashCode();
        hash *= 31;
        hash += fbEmail.hashCode();
        hash *= 31;
        hash += guruCrystal;
        hash *= 31;
        hash += gender.hashCode();
        hash *= 31;
        hash += cryptoCoin;

        return hash;
    }

    /**
     * Writes every field as name=value in declaration order, wrapped in User(...). Strings are
     * appended as-is, without quotes or escaping, so a value that contains ", " makes the output
     * ambiguous to split back into fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("User(deviceId=");
        sb.append(deviceId);
        sb.append(", sign=");
        sb.append(sign);
        sb.append(", lang=");
        sb.append(lang);
        sb.append(", timezone=");
        sb.append(timezone);
        sb.append(", deeplink=");
        sb.append(deeplink);
        sb.append(", timePush=");
        sb.append(timePush);
        sb.append(", deviceInfo=");
        sb.append(deviceInfo);
        sb.append(", countAppStart=");
        sb.append(countAppStart);
        sb.append(", ratingShowAt=");
        sb.append(ratingShowAt);
        sb.append(", ratingMark=");
        sb.append(ratingMark);
        sb.append(", ratingMarkAt=");
        sb.append(ratingMarkAt);
        sb.append(", ratingCloseAt=");
        sb.append(ratingCloseAt);
        sb.append(", advicePushLuck=");
        sb.append(advicePushLuck);
        sb.append(", advicePushWarning=");
        sb.append(advicePushWarning);
        sb.append(", appVersionCode=");
        sb.append(appVersionCode);
        sb.append(", segmentId=");
        sb.append(segmentId);
        sb.append(", onbordingSlideSoundTalnerio=");
        sb.append(onbordingSlideSoundTalnerio);
        sb.append(", onbordingSlideSoundAdvice=");
        sb.append(onbordingSlideSoundAdvice);
        sb.append(", onbordingSlideSoundCrystal=");
        sb.append(onbordingSlideSoundCrystal);
        sb.append(", openTalnerioInside=");
        sb.append(openTalnerioInside);
        sb.append(", openAdviceInside=");
        sb.append(openAdviceInside);
        sb.append(", storageShowCrystalOpenLevel=");
        sb.append(storageShowCrystalOpenLevel);
        sb.append(", storageShowCrystalClosedLevel=");
        sb.append(storageShowCrystalClosedLevel);
        sb.append(", gameCoins=");
        sb.append(gameCoins);
        sb.append(", gameCrystalSpin=");
        sb.append(gameCrystalSpin);
        sb.append(", socialType=");
        sb.append(socialType);
        sb.append(", fbId=");
        sb.append(fbId);
        sb.append(", fbName=");
        sb.append(fbName);
        sb.append(", fbEmail=");
        sb.append(fbEmail);
        sb.append(", guruCrystal=");
        sb.append(guruCrystal);
        sb.append(", gender=");
        sb.append(gender);
        sb.append(", cryptoCoin=");
        sb.append(cryptoCoin);
        sb.append(')');

        return sb.toString();
    }
}
