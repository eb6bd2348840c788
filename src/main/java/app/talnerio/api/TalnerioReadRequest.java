package app.talnerio.api;

import f.e.e.b0.b;

import i.q.c.j_2;

public final class TalnerioReadRequest {

    @b("hash")
    public final String hash;

    @b("deviceId")
    public final String deviceId;

    public TalnerioReadRequest(String hash, String deviceId) {
        j_2.e(hash, "hash");
        j_2.e(deviceId, "deviceId");
        this.hash = hash;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalnerioReadRequest)) {
            return false;
        }
        TalnerioReadRequest that = (TalnerioReadRequest) other;
        if (!j_2.a(hash, that.hash)) {
            return false;
        }
        if (!j_2.a(deviceId, that.deviceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = hash.hashCode() * 31;
        return result + deviceId.hashCode();
    }

    @Override
    public String toString() {
        return f.b.b.a.a.P(f.b.b.a.a.Z("TalnerioReadRequest(hash=").append(hash).append(", deviceId="), deviceId, ')');
    }
}
