package app.telvomex;

import f.e.e.b0.SerializedName;

import i.q.c.Intrinsics;

public final class TelvoMexSaveDataDeleteRequest  {
    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    @SerializedName("hashId")
    public final String hashId;

    public TelvoMexSaveDataDeleteRequest(String hash, String deviceId, String hashId) {
        super();
        Intrinsics.e(hash, "hash");
        Intrinsics.e(deviceId, "deviceId");
        Intrinsics.e(hashId, "hashId");
        this.hash = hash;
        this.deviceId = deviceId;
        this.hashId = hashId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexSaveDataDeleteRequest))
            return false;
        TelvoMexSaveDataDeleteRequest that = (TelvoMexSaveDataDeleteRequest)other;
        if (!Intrinsics.a(this.hash, that.hash)) {
            return false;
        } else if (!Intrinsics.a(this.deviceId, that.deviceId)) {
            return false;
        } else {
            return Intrinsics.a(this.hashId, that.hashId);
        }
    }

    @Override
    public int hashCode() {
        return (this.hash.hashCode() * 31 + this.deviceId.hashCode()) * 31 + this.hashId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexSaveDataDeleteRequest(hash=");
        builder.append(this.hash);
        builder.append(", deviceId=");
        builder.append(this.deviceId);
        builder.append(", hashId=");
        builder.append(this.hashId);
        builder.append(')');
        return builder.toString();
    }
}
