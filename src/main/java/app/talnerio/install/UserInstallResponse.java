package app.talnerio.install;

import i.q.c.j_2;

public final class UserInstallResponse {
    @f.e.e.b0.b("result")
    public String result;
    @f.e.e.b0.b("segmentId")
    public int segmentId;
    @f.e.e.b0.b("onbordingSlideSoundTalnerio")
    public int onbordingSlideSoundTalnerio;
    @f.e.e.b0.b("onbordingSlideSoundAdvice")
    public int onbordingSlideSoundAdvice;
    @f.e.e.b0.b("onbordingSlideSoundCrystal")
    public int onbordingSlideSoundCrystal;
    @f.e.e.b0.b("openTalnerioInside")
    public int openTalnerioInside;
    @f.e.e.b0.b("openAdviceInside")
    public int openAdviceInside;
    @f.e.e.b0.b("storageShowCrystalOpenLevel")
    public int storageShowCrystalOpenLevel;
    @f.e.e.b0.b("storageShowCrystalClosedLevel")
    public int storageShowCrystalClosedLevel;
    @f.e.e.b0.b("showFbLoginPage")
    public int showFbLoginPage;
    @f.e.e.b0.b("abTest")
    public int abTest;
    @f.e.e.b0.b("predict")
    public String predict;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInstallResponse)) {
            return false;
        }
        UserInstallResponse other = (UserInstallResponse) o;
        if (!j_2.a(this.result, other.result)) {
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
        if (!j_2.a(this.predict, other.predict)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.result.hashCode() * 31;
        int iHashCode = (Integer.hashCode(this.abTest) + (Integer.hashCode(this.showFbLoginPage) + (Integer.hashCode(this.storageShowCrystalClosedLevel) + (Integer.hashCode(this.storageShowCrystalOpenLevel) + (Integer.hashCode(this.openAdviceInside) + (Integer.hashCode(this.openTalnerioInside) + (Integer.hashCode(this.onbordingSlideSoundCrystal) + (Integer.hashCode(this.onbordingSlideSoundAdvice) + (Integer.hashCode(this.onbordingSlideSoundTalnerio) + (Integer.hashCode(this.segmentId) + result) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
        String str = this.predict;
        return iHashCode + str.hashCode();
    }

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
        return f.b.b.a.a.P(sb, this.predict, ')');
    }
}
