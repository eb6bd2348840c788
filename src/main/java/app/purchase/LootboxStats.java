package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;

public final class LootboxStats {
    @b("id")
    public final int id;
    @b("hash")
    public final String hash;
    @b("createdAt")
    public final int createdAt;
    @b("isOpened")
    public final int isOpened;
    @b("type")
    public final int type;

    public LootboxStats(int id, String hash, int createdAt, int isOpened, int type) {
        j.e(hash, "hash");
        this.id = id;
        this.hash = hash;
        this.createdAt = createdAt;
        this.isOpened = isOpened;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LootboxStats)) {
            return false;
        }
        LootboxStats lootboxStats = (LootboxStats) other;
        return this.id == lootboxStats.id && !(j.a(this.hash, lootboxStats.hash) ^ true) && this.createdAt == lootboxStats.createdAt && this.isOpened == lootboxStats.isOpened && this.type == lootboxStats.type;
    }

    @Override
    public int hashCode() {
        int i = this.id * 31;
        return ((((((i + this.hash.hashCode()) * 31) + this.createdAt) * 31) + this.isOpened) * 31) + this.type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LootboxStats(id=");
        sb.append(this.id);
        sb.append(", hash=");
        sb.append(this.hash);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", isOpened=");
        sb.append(this.isOpened);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }
}
