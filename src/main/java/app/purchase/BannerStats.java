package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;

public final class BannerStats {
    @b("bannerHash")
    public final String bannerHash;
    @b("id")
    public final int id;
    @b("isShow")
    public final int isShow;
    @b("isClick")
    public final int isClick;
    @b("showAt")
    public final int showAt;
    @b("clickAt")
    public final int clickAt;

    public BannerStats(String bannerHash, int id, int isShow, int isClick, int showAt, int clickAt) {
        j.e(bannerHash, "bannerHash");
        this.bannerHash = bannerHash;
        this.id = id;
        this.isShow = isShow;
        this.isClick = isClick;
        this.showAt = showAt;
        this.clickAt = clickAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerStats)) {
            return false;
        }
        BannerStats bannerStats = (BannerStats) other;
        return !(j.a(this.bannerHash, bannerStats.bannerHash) ^ true) && this.id == bannerStats.id && this.isShow == bannerStats.isShow && this.isClick == bannerStats.isClick && this.showAt == bannerStats.showAt && this.clickAt == bannerStats.clickAt;
    }

    @Override
    public int hashCode() {
        return (((((((((this.bannerHash.hashCode() * 31) + this.id) * 31) + this.isShow) * 31) + this.isClick) * 31) + this.showAt) * 31) + this.clickAt;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BannerStats(bannerHash=");
        sb.append(this.bannerHash);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", isShow=");
        sb.append(this.isShow);
        sb.append(", isClick=");
        sb.append(this.isClick);
        sb.append(", showAt=");
        sb.append(this.showAt);
        sb.append(", clickAt=");
        sb.append(this.clickAt);
        sb.append(")");
        return sb.toString();
    }
}
