/*
 * Holds one decoded server reply about a user. Gson fills each public field by reflection from the
 * JSON key named in its SerializedName annotation. A key missing from the payload leaves its field
 * at the Java default: null for the strings and the storage list, 0 for the numbers. The class
 * declares no constructor, so instances come from the implicit no-argument one. equals, hashCode
 * and toString are hand-written value methods that walk the same fields in the same declaration
 * order. luckyLevelStart and gameCoin, declared last, take part in none of them, so two replies
 * that differ only there compare equal and print alike.
 */
package app.save.remote;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fields are public and non-final so Gson can write them after construction and callers can read
 * them directly.
 */
public final class UserResponse {
    /**
     * The first eleven fields are strings copied as they arrive in the payload; toString labels
     * the five deep ones with their JSON keys, such as deep_geo, rather than their Java names.
     */
    @SerializedName("result")
    public String result;
    @SerializedName("message")
    public String message;
    @SerializedName("hash")
    public String hash;
    @SerializedName("link")
    public String link;
    @SerializedName("sign")
    public String sign;
    @SerializedName("lang")
    public String lang;
    @SerializedName("deep_geo")
    public String deepGeo;
    @SerializedName("deep_mark")
    public String deepMark;
    @SerializedName("deep_source")
    public String deepSource;
    @SerializedName("deep_company")
    public String deepCompany;
    @SerializedName("deep_area")
    public String deepArea;

    /**
     * Every numeric field from here on is read from a JSON number; names such as isPremium, isVip
     * and isBlocked are still held as int, not boolean, so callers compare them against numbers.
     */
    @SerializedName("segmentOnbordingId")
    public int segmentOnbordingId;
    @SerializedName("segmentId")
    public int segmentId;
    @SerializedName("onbordingSlideSoundTalnerio")
    public int onbordingSlideSoundTalnerio;
    @SerializedName("onbordingSlideSoundAdvice")
    public int onbordingSlideSoundAdvice;
    @SerializedName("onbordingSlideSoundCrystal")
    public int onbordingSlideSoundCrystal;
    @SerializedName("openTalnerioInside")
    public int openTalnerioInside;
    @SerializedName("openAdviceInside")
    public int openAdviceInside;
    @SerializedName("storageShowCrystalOpenLevel")
    public int storageShowCrystalOpenLevel;
    @SerializedName("storageShowCrystalClosedLevel")
    public int storageShowCrystalClosedLevel;
    /**
     * Decoded element by element into StorageModelResponse objects; a missing or null "storage"
     * key leaves the list null, while an empty JSON array gives an empty list.
     */
    @SerializedName("storage")
    public ArrayList<StorageModelResponse> storage;
    @SerializedName("isPremium")
    public int isPremium;
    @SerializedName("isVip")
    public int isVip;
    /**
     * Held as a 64-bit long, unlike the int fields around it, so values beyond the int range
     * decode whole.
     */
    @SerializedName("vipExpireAt")
    public long vipExpireAt;
    @SerializedName("modelLootbox")
    public int modelLootbox;
    @SerializedName("modelPrice")
    public int modelPrice;
    @SerializedName("quiz1Complete")
    public int quiz1Complete;
    @SerializedName("quiz2Complete")
    public int quiz2Complete;
    @SerializedName("quiz3Complete")
    public int quiz3Complete;
    @SerializedName("quiz4Complete")
    public int quiz4Complete;
    @SerializedName("quiz5Complete")
    public int quiz5Complete;
    @SerializedName("quiz6Complete")
    public int quiz6Complete;
    @SerializedName("quiz7Complete")
    public int quiz7Complete;
    @SerializedName("quiz8Complete")
    public int quiz8Complete;
    @SerializedName("quiz9Complete")
    public int quiz9Complete;
    @SerializedName("quiz10Complete")
    public int quiz10Complete;
    @SerializedName("uniqueCrystalGuru")
    public int uniqueCrystalGuru;
    @SerializedName("birthday")
    public int birthday;
    @SerializedName("getkey")
    public int getkey;
    @SerializedName("isBlocked")
    public int isBlocked;
    @SerializedName("cryptoCoin")
    public int cryptoCoin;
    @SerializedName("luckyLevelStart")
    public int luckyLevelStart;
    @SerializedName("gameCoin")
    public int gameCoin;

    /**
     * Returns true at once for the same instance and false for anything that is not a
     * UserResponse, then compares field by field and stops at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserResponse)) return false;

        UserResponse userResponse = (UserResponse) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so strings left null by an absent key compare without throwing.
        if (!Intrinsics.areEqual(result, userResponse.result)) return false;
        if (!Intrinsics.areEqual(message, userResponse.message)) return false;
        if (!Intrinsics.areEqual(hash, userResponse.hash)) return false;
        if (!Intrinsics.areEqual(link, userResponse.link)) return false;
        if (!Intrinsics.areEqual(sign, userResponse.sign)) return false;
        if (!Intrinsics.areEqual(lang, userResponse.lang)) return false;
        if (!Intrinsics.areEqual(deepGeo, userResponse.deepGeo)) return false;
        if (!Intrinsics.areEqual(deepMark, userResponse.deepMark)) return false;
        if (!Intrinsics.areEqual(deepSource, userResponse.deepSource)) return false;
        if (!Intrinsics.areEqual(deepCompany, userResponse.deepCompany)) return false;
        if (!Intrinsics.areEqual(deepArea, userResponse.deepArea)) return false;
        if (segmentOnbordingId != userResponse.segmentOnbordingId) return false;
        if (segmentId != userResponse.segmentId) return false;
        if (onbordingSlideSoundTalnerio != userResponse.onbordingSlideSoundTalnerio) return false;
        if (onbordingSlideSoundAdvice != userResponse.onbordingSlideSoundAdvice) return false;
        if (onbordingSlideSoundCrystal != userResponse.onbordingSlideSoundCrystal) return false;
        if (openTalnerioInside != userResponse.openTalnerioInside) return false;
        if (openAdviceInside != userResponse.openAdviceInside) return false;
        if (storageShowCrystalOpenLevel != userResponse.storageShowCrystalOpenLevel) return false;
        if (storageShowCrystalClosedLevel != userResponse.storageShowCrystalClosedLevel) return false;
        // ArrayList equality needs the same size and pairwise-equal elements in the same order, so
        // the same storage items in a different order make two replies unequal.
        if (!Intrinsics.areEqual(storage, userResponse.storage)) return false;
        if (isPremium != userResponse.isPremium) return false;
        if (isVip != userResponse.isVip) return false;
        // Compared as whole longs, so two expiry values that share their low 32 bits still differ
        // here.
        if (vipExpireAt != userResponse.vipExpireAt) return false;
        if (modelLootbox != userResponse.modelLootbox) return false;
        if (modelPrice != userResponse.modelPrice) return false;
        if (quiz1Complete != userResponse.quiz1Complete) return false;
        if (quiz2Complete != userResponse.quiz2Complete) return false;
        if (quiz3Complete != userResponse.quiz3Complete) return false;
        if (quiz4Complete != userResponse.quiz4Complete) return false;
        if (quiz5Complete != userResponse.quiz5Complete) return false;
        if (quiz6Complete != userResponse.quiz6Complete) return false;
        if (quiz7Complete != userResponse.quiz7Complete) return false;
        if (quiz8Complete != userResponse.quiz8Complete) return false;
        if (quiz9Complete != userResponse.quiz9Complete) return false;
        if (quiz10Complete != userResponse.quiz10Complete) return false;
        if (uniqueCrystalGuru != userResponse.uniqueCrystalGuru) return false;
        if (birthday != userResponse.birthday) return false;
        if (getkey != userResponse.getkey) return false;
        if (isBlocked != userResponse.isBlocked) return false;
        return cryptoCoin == userResponse.cryptoCoin;
    }

    /**
     * Folds the fields in declaration order into one int with the multiply-by-31-and-add step,
     * letting the arithmetic wrap on overflow; because the same fields feed equals and hashCode,
     * equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        // Seeds the accumulator with the string hash of result; for example, if that hash were 2
        // and message hashed to 5, the next line gives 31 * 2 + 5 = 67.
        int result = this.result.hashCode();
        result = 31 * result + message.hashCode();
        result = 31 * result + hash.hashCode();
        result = 31 * result + link.hashCode();
        result = 31 * result + sign.hashCode();
        result = 31 * result + lang.hashCode();
        result = 31 * result + deepGeo.hashCode();
        result = 31 * result + deepMark.hashCode();
        result = 31 * result + deepSource.hashCode();
        result = 31 * result + deepCompany.hashCode();
        result = 31 * result + deepArea.hashCode();
        // From here the ints are added as they are, so even a field of 0 still shifts the running
        // value through the multiply: 67 followed by a 0 field becomes 2077.
        result = 31 * result + segmentOnbordingId;
        result = 31 * result + segmentId;
        result = 31 * result + onbordingSlideSoundTalnerio;
        result = 31 * result + onbordingSlideSoundAdvice;
        result = 31 * result + onbordingSlideSoundCrystal;
        result = 31 * result + openTalnerioInside;
        result = 31 * result + openAdviceInside;
        result = 31 * result + storageShowCrystalOpenLevel;
        result = 31 * result + storageShowCrystalClosedLevel;
        result = 31 * result + storage.hashCode();
        result = 31 * result + isPremium;
        result = 31 * result + isVip;
        // Long.hashCode xors the high and low 32 bits, so an expiry of 1L << 32 contributes 1,
        // exactly as an expiry of 1 does.
        result = 31 * result + Long.hashCode(vipExpireAt);
        result = 31 * result + modelLootbox;
        result = 31 * result + modelPrice;
        result = 31 * result + quiz1Complete;
        result = 31 * result + quiz2Complete;
        result = 31 * result + quiz3Complete;
        result = 31 * result + quiz4Complete;
        result = 31 * result + quiz5Complete;
        result = 31 * result + quiz6Complete;
        result = 31 * result + quiz7Complete;
        result = 31 * result + quiz8Complete;
        result = 31 * result + quiz9Complete;
        result = 31 * result + quiz10Complete;
        result = 31 * result + uniqueCrystalGuru;
        result = 31 * result + birthday;
        result = 31 * result + getkey;
        result = 31 * result + isBlocked;
        result = 31 * result + cryptoCoin;
        return result;
    }

    /**
     * Builds a single-line text of the form UserResponse(result=..., message=..., ...) in
     * declaration order; StringBuilder.append writes a null reference as the text null, and the
     * ints and the long in decimal.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserResponse(result=");
        sb.append(result);
        sb.append(", message=");
        sb.append(message);
        sb.append(", hash=");
        sb.append(hash);
        sb.append(", link=");
        sb.append(link);
        sb.append(", sign=");
        sb.append(sign);
        sb.append(", lang=");
        sb.append(lang);
        sb.append(", deep_geo=");
        sb.append(deepGeo);
        sb.append(", deep_mark=");
        sb.append(deepMark);
        sb.append(", deep_source=");
        sb.append(deepSource);
        sb.append(", deep_company=");
        sb.append(deepCompany);
        sb.append(", deep_area=");
        sb.append(deepArea);
        sb.append(", segmentOnbordingId=");
        sb.append(segmentOnbordingId);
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
        // The list prints through ArrayList.toString, which puts each element's own toString
        // inside square brackets, separated by commas, or the text null when the list is absent.
        sb.append(", storage=");
        sb.append(storage);
        sb.append(", isPremium=");
        sb.append(isPremium);
        sb.append(", isVip=");
        sb.append(isVip);
        sb.append(", vipExpireAt=");
        sb.append(vipExpireAt);
        sb.append(", modelLootbox=");
        sb.append(modelLootbox);
        sb.append(", modelPrice=");
        sb.append(modelPrice);
        sb.append(", quiz1Complete=");
        sb.append(quiz1Complete);
        sb.append(", quiz2Complete=");
        sb.append(quiz2Complete);
        sb.append(", quiz3Complete=");
        sb.append(quiz3Complete);
        sb.append(", quiz4Complete=");
        sb.append(quiz4Complete);
        sb.append(", quiz5Complete=");
        sb.append(quiz5Complete);
        sb.append(", quiz6Complete=");
        sb.append(quiz6Complete);
        sb.append(", quiz7Complete=");
        sb.append(quiz7Complete);
        sb.append(", quiz8Complete=");
        sb.append(quiz8Complete);
        sb.append(", quiz9Complete=");
        sb.append(quiz9Complete);
        sb.append(", quiz10Complete=");
        sb.append(quiz10Complete);
        sb.append(", uniqueCrystalGuru=");
        sb.append(uniqueCrystalGuru);
        sb.append(", birthday=");
        sb.append(birthday);
        sb.append(", getkey=");
        sb.append(getkey);
        sb.append(", isBlocked=");
        sb.append(isBlocked);
        sb.append(", cryptoCoin=");
        sb.append(cryptoCoin);
        // Closes the parenthesis opened with the class name in the builder's starting text.
        sb.append(')');
        return sb.toString();
    }
}
