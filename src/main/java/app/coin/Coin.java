package app.coin;

import app.realm.a0;
import g.b.i0.n_2;
import app.realm.u1;

import java.util.UUID;

public class Coin extends a0 implements u1 {

    public String _ID;
    public String hash;
    public final String getHashValue() {
        return h();
    }
    public final int getAnswer() {
        return u3();
    }
    public final int getCreatedAt() {
        return c();
    }

    public void set_ID(String str) {
        this._ID = str;
    }

    public void setHash(String str) {
        this.hash = str;
    }

    @Override
    public String h() {return hash;}

    @Override
    public String a() {
        return _ID;
    }

    @Override
    public int u3() {
        return 0;
    }

    @Override
    public int c() {
        return 0;
    }

    public Coin() {
        // sets up the realm context of the managed proxy
        ((n_2) this).D4();
        String uuid = UUID.randomUUID().toString();
        set_ID(uuid);
        setHash("");
    }

    public String toString() {
        return new StringBuilder("Coin(_ID='").append(a()).append("', hash='").append(h()).append("', answer=").append(u3()).append(", createdAt=").append(c()).append(')').toString();
    }
}
