package app.coin.api;

import f.e.e.b0.b;

import i.q.c.j_2;

public final class Coin {

    @b("hash")
    public final String hash;

    @b("deviceId")
    public final String deviceId;

    @b("actionType")
    public final String actionType;

    @b("answer")
    public final int answer;

    @b("createdAt")
    public final int createdAt;

    public Coin(String hash, String deviceId, String actionType, int answer, int createdAt) {
        j_2.e(hash, "hash");
        j_2.e(deviceId, "deviceId");
        j_2.e(actionType, "actionType");
        this.hash = hash;
        this.deviceId = deviceId;
        this.actionType = actionType;
        this.answer = answer;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if(!(other instanceof Coin)) return false;

        Coin coin = (Coin) other;
        if(!j_2.a(hash, coin.hash)) return false;
        if(!j_2.a(deviceId, coin.deviceId)) return false;
        if(!j_2.a(actionType, coin.actionType)) return false;
        if(answer != coin.answer) return false;
        if(createdAt != coin.createdAt) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = hash.hashCode() * 31;
        result = f.b.b.a.a.x(deviceId, result, 31);
        result = f.b.b.a.a.x(actionType, result, 31);
        result = (result + answer) * 31 + createdAt;
        return result;
    }

    @Override
    public String toString() {
        return f.b.b.a.a.N(f.b.b.a.a.Z("Coin(hash=").append(hash).append(", deviceId=").append(deviceId).append(", actionType=").append(actionType).append(", answer=").append(answer).append(", createdAt="), createdAt, ')');
    }
}
