package app.shop.crystal;

import app.realm.a0;
import g.b.i0.n_2;
import app.realm.q1;

import java.util.UUID;

public class ShopCrystal extends a0 implements q1 {

    public String _ID;
    public String currPrice;
    public String currency;
    public int level;
    public int number;
    public String price;

    public ShopCrystal() {
        // a managed proxy sets up its realm context before the defaults are written
        if (this instanceof n_2) {
            ((n_2) this).D4();
        }
        UUID uuid = UUID.randomUUID();
        set_ID(uuid.toString());
        setPrice("");
        setCurrency("");
        setCurrPrice("");
    }

    @Override
    public String a() {
        return _ID;
    }

    @Override
    public int b() {
        return 0;
    }

    @Override
    public int f() {
        return number;
    }

    @Override
    public int g() {
        return level;
    }

    @Override
    public String j() {
        return currPrice;
    }

    @Override
    public String l() {
        return price;
    }

    @Override
    public String m() {
        return currency;
    }

    public void set_ID(String str) {
        this._ID = str;
    }

    public void setCurrPrice(String str) {
        this.currPrice = str;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public void setNumber(int value) {
        this.number = value;
    }

    public void setPrice(String str) {
        this.price = str;
    }

    public final void setCurrPriceChecked(String str) {
        setCurrPrice(str);
    }

    public final void setCurrencyChecked(String str) {
        setCurrency(str);
    }

    public final void setPriceChecked(String str) {
        setPrice(str);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ShopCrystal(_ID='");
        sb.append(a());
        sb.append("', id=");
        sb.append(b());
        sb.append(", level=");
        sb.append(g());
        sb.append(", number=");
        sb.append(f());
        sb.append(", price='");
        sb.append(l());
        sb.append("', currency='");
        sb.append(m());
        sb.append("', currPrice='");
        sb.append(j());
        sb.append("')");
        return sb.toString();
    }
}
