package app.talnerio.statistic;

import i.q.c.j_2;

public final class Talnerio {
    @f.e.e.b0.b("hash")
    public final String hash;
    @f.e.e.b0.b("deviceId")
    public final String deviceId;
    @f.e.e.b0.b("type")
    public final int type;
    @f.e.e.b0.b("createdAt")
    public final int createdAt;

    public Talnerio(String hash, String deviceId, int type, int createdAt) {
        j_2.e(hash, "hash");
        j_2.e(deviceId, "deviceId");
        this.hash = hash;
        this.deviceId = deviceId;
        this.type = type;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Talnerio)) {
            return false;
        }
        Talnerio other = (Talnerio) o;
        if (!j_2.a(this.hash, other.hash)) {
            return false;
        }
        if (!j_2.a(this.deviceId, other.deviceId)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.createdAt != other.createdAt) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hash.hashCode() * 31;
        String str = this.deviceId;
        int iHashCode = (Integer.hashCode(this.type) + ((result + str.hashCode()) * 31)) * 31;
        int iHashCode2 = Integer.hashCode(this.createdAt);
        return iHashCode + iHashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Talnerio(hash=");
        sb.append(this.hash);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", createdAt=");
        return f.b.b.a.a.N(sb, this.createdAt, ')');
    }
}
