package app.talnerio.install;

import i.q.c.j_2;

public final class UserInstall {
    @f.e.e.b0.b("deviceId")
    public final String deviceId;
    @f.e.e.b0.b("deeplink")
    public final String deeplink;
    @f.e.e.b0.b("lang")
    public final String lang;
    @f.e.e.b0.b("deviceInfo")
    public final String deviceInfo;
    @f.e.e.b0.b("setSign")
    public final int setSign;
    @f.e.e.b0.b("setPolicy")
    public final int setPolicy;

    public UserInstall(String deviceId, String deeplink, String lang, String deviceInfo, int setSign, int setPolicy) {
        j_2.e(deviceId, "deviceId");
        j_2.e(deeplink, "deeplink");
        j_2.e(lang, "lang");
        j_2.e(deviceInfo, "deviceInfo");
        this.deviceId = deviceId;
        this.deeplink = deeplink;
        this.lang = lang;
        this.deviceInfo = deviceInfo;
        this.setSign = setSign;
        this.setPolicy = setPolicy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInstall)) {
            return false;
        }
        UserInstall other = (UserInstall) o;
        if (!j_2.a(this.deviceId, other.deviceId)) {
            return false;
        }
        if (!j_2.a(this.deeplink, other.deeplink)) {
            return false;
        }
        if (!j_2.a(this.lang, other.lang)) {
            return false;
        }
        if (!j_2.a(this.deviceInfo, other.deviceInfo)) {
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
        return f.b.b.a.a.N(sb, this.setPolicy, ')');
    }
}
