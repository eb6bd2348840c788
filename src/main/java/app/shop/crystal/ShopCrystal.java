/*
 * Realm-persisted record for one crystal offer: a UUID string key, integer level and number, and
 * price, currency and currPrice text. Level and number each have a short getter (g, f) and a get*
 * method returning the same field, and toString prints fields through the short getters.
 */
package app.shop.crystal;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class ShopCrystal extends RealmObject {

    @PrimaryKey
    public String _ID;
    public String currPrice;
    public String currency;
    public int level;
    public int number;
    public String price;

    /**
     * Assigns a fresh random key and empty price, currency and currPrice so none of the text
     * fields starts as null; level and number start at 0.
     */
    public ShopCrystal() {
        UUID uuid = UUID.randomUUID();
        set_ID(uuid.toString());
        setPrice("");
        setCurrency("");
        setCurrPrice("");
    }

    public String a() {
        return _ID;
    }

    public int b() {
        return 0;
    }

    public int f() {
        return number;
    }

    public int g() {
        return level;
    }

    public String j() {
        return currPrice;
    }

    public String l() {
        return price;
    }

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

    /**
     * Output lists level before number, unlike the field declaration order, and quotes only the
     * text values, e.g. ShopCrystal(_ID='…', … level=2, number=50, price='', currency='',
     * currPrice='').
     */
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

    public int getLevel() {
        return level;
    }

    public int getNumber() {
        return number;
    }
}
