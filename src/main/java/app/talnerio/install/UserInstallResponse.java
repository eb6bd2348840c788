/*
 * Receives the backend's reply to an install report and is filled in by Gson through mutable
 * fields, each bound to a fixed JSON key. Besides a result string and a predict string it carries
 * ten int settings. Equality and hashing cover all twelve fields.
 */
package app.talnerio.install;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UserInstallResponse {
    /**
     * Because the class has only the default constructor, any key absent from the reply leaves its
     * field at the Java default: 0 for the ints and null for the two strings.
     */
    @SerializedName("result")
    public String result;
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
    @SerializedName("showFbLoginPage")
    public int showFbLoginPage;
    @SerializedName("abTest")
    public int abTest;
    @SerializedName("predict")
    public String predict;

    /**
     * Uses areEqual for result and predict, so two null values compare equal, and compares the
     * ints in declaration order, returning false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInstallResponse)) {
            return false;
        }
        UserInstallResponse other = (UserInstallResponse) o;
        if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        if (this.segmentId != other.segmentId) {
            return false;
        }
        if (this.onbordingSlideSoundTalnerio != other.onbordingSlideSoundTalnerio) {
            return false;
        }
        if (this.onbordingSlideSoundAdvice != other.onbordingSlideSoundAdvice) {
            return false;
        }
        if (this.onbordingSlideSoundCrystal != other.onbordingSlideSoundCrystal) {
            return false;
        }
        if (this.openTalnerioInside != other.openTalnerioInside) {
            return false;
        }
        if (this.openAdviceInside != other.openAdviceInside) {
            return false;
        }
        if (this.storageShowCrystalOpenLevel != other.storageShowCrystalOpenLevel) {
            return false;
        }
        if (this.storageShowCrystalClosedLevel != other.storageShowCrystalClosedLevel) {
            return false;
        }
        if (this.showFbLoginPage != other.showFbLoginPage) {
            return false;
        }
        if (this.abTest != other.abTest) {
            return false;
        }
        if (!Intrinsics.areEqual(this.predict, other.predict)) {
            return false;
        }
        return true;
    }

    /**
     * Calls hashCode on result and predict directly, so both must be non-null when this runs. It
     * folds the twelve fields in declaration order as h = (...((result*31 + segmentId)*31 +
     * onbordingSlideSoundTalnerio)*31 ... + abTest)*31 + predict. Example: if both strings hashed
     * to 0, abTest 1 with every other int 0 gives 1*31 = 31.
     */
    @Override
    public int hashCode() {
        int result = this.result.hashCode() * 31;
        int iHashCode = (Integer.hashCode(this.abTest) + (Integer.hashCode(this.showFbLoginPage) + (Integer.hashCode(this.storageShowCrystalClosedLevel) + (Integer.hashCode(this.storageShowCrystalOpenLevel) + (Integer.hashCode(this.openAdviceInside) + (Integer.hashCode(this.openTalnerioInside) + (Integer.hashCode(this.onbordingSlideSoundCrystal) + (Integer.hashCode(this.onbordingSlideSoundAdvice) + (Integer.hashCode(this.onbordingSlideSoundTalnerio) + (Integer.hashCode(this.segmentId) + result) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
        String str = this.predict;
        return iHashCode + str.hashCode();
    }

    /**
     * Writes every field in declaration order inside UserInstallResponse(...); predict and the
     * closing parenthesis go to AppHelpers.appendStringAndChar, whose result is returned.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserInstallResponse(result=");
        sb.append(this.result);
        sb.append(", segmentId=");
        sb.append(this.segmentId);
        sb.append(", onbordingSlideSoundTalnerio=");
        sb.append(this.onbordingSlideSoundTalnerio);
        sb.append(", onbordingSlideSoundAdvice=");
        sb.append(this.onbordingSlideSoundAdvice);
        sb.append(", onbordingSlideSoundCrystal=");
        sb.append(this.onbordingSlideSoundCrystal);
        sb.append(", openTalnerioInside=");
        sb.append(this.openTalnerioInside);
        sb.append(", openAdviceInside=");
        sb.append(this.openAdviceInside);
        sb.append(", storageShowCrystalOpenLevel=");
        sb.append(this.storageShowCrystalOpenLevel);
        sb.append(", storageShowCrystalClosedLevel=");
        sb.append(this.storageShowCrystalClosedLevel);
        sb.append(", showFbLoginPage=");
        sb.append(this.showFbLoginPage);
        sb.append(", abTest=");
        sb.append(this.abTest);
        sb.append(", predict=");
        return AppHelpers.appendStringAndChar(sb, this.predict, ')');
    }
}
