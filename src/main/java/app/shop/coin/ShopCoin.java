/*
 * Realm-persisted record for one coin offer: a UUID string key, integer id, type and count, and
 * text fields for name, description, price, currency and currPrice. Each field has a short-named
 * getter and a set* method, and the *Checked setters forward straight to the plain setters.
 * toString reads every field through the short getters in declaration order.
 */
package app.shop.coin;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class ShopCoin extends RealmObject {

    /**
     * Realm primary key; the constructor fills it with a fresh UUID, so it is independent of the
     * numeric id field below.
     */
    @PrimaryKey
    public String _ID;
    public int id;
    public int type;
    public int count;
    public String name;
    public String description;
    /**
     * Prices are kept as text exactly as set, so no parsing, rounding or currency conversion
     * happens in this class.
     */
    public String price;
    public String currency;
    public String currPrice;

    /**
     * Besides the key, sets every String field to empty so a new object carries no null text;
     * count, id and type keep the int default of 0.
     */
    public ShopCoin() {
        UUID uuid = UUID.randomUUID();
        set_ID(uuid.toString());
        setName("");
        setCurrPrice("");
        setPrice("");
        setCurrency("");
        setDescription("");
    }

    public String a() {
        return _ID;
    }

    public int b() {
        return id;
    }

    public int e() {
        return type;
    }

    public int E() {
        return count;
    }

    public String H() {
        return name;
    }

    public String o() {
        return description;
    }

    public String l() {
        return price;
    }

    public String m() {
        return currency;
    }

    public String j() {
        return currPrice;
    }

    public void set_ID(String str) {
        this._ID = str;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void setCurrPrice(String str) {
        this.currPrice = str;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPrice(String str) {
        this.price = str;
    }

    public void setType(int value) {
        this.type = value;
    }

    public final void setCurrPriceChecked(String str) {
        setCurrPrice(str);
    }

    public final void setCurrencyChecked(String str) {
        setCurrency(str);
    }

    public final void setDescriptionChecked(String str) {
        setDescription(str);
    }

    public final void setNameChecked(String str) {
        setName(str);
    }

    public final void setPriceChecked(String str) {
        setPrice(str);
    }

    /**
     * String fields are wrapped in single quotes and ints are not, e.g. ShopCoin(_ID='…', id=3,
     * type=1, count=100, name='', description='', price='', currency='', currPrice='') for a fresh
     * object after setting id, type and count.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ShopCoin(_ID='");
        sb.append(a());
        sb.append("', id=");
        sb.append(b());
        sb.append(", type=");
        sb.append(e());
        sb.append(", count=");
        sb.append(E());
        sb.append(", name='");
        sb.append(H());
        sb.append("', description='");
        sb.append(o());
        sb.append("', price='");
        sb.append(l());
        sb.append("', currency='");
        sb.append(m());
        sb.append("', currPrice='");
        sb.append(j());
        sb.append("')");
        return sb.toString();
    }

    public int getId() {
        return id;
    }
}
