/*
 * Realm-persisted record for one shop pack: a UUID string key plus integer fields for id, package
 * type, lootbox count, subscription unit and duration, dividend, status, activation, expiration,
 * action timing and template, and text for name, description, image, price, currency and
 * currPrice. Most fields have a short-named getter and a set* method, and a few also have get*
 * methods (getId, getActivateAt, getExpirationDate, getPrimaryKey) returning the same field. The
 * *Checked setters forward to the plain setters. toString assembles the values in its own order
 * through the short getters.
 */
package app.shop.pack;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class ShopPack extends RealmObject {

    /**
     * Realm primary key, set once per new object to a random UUID; getPrimaryKey and a() both
     * return it.
     */
    @PrimaryKey
    public String _ID;
    /**
     * These timing and count values are held as int, so anything stored in them must fit in a
     * signed 32-bit value.
     */
    public int actionDuration;
    public int actionFinishedAt;
    public int activateAt;
    public int dividend;
    public int expirationDate;
    public int id;
    public int packageType;
    public int status;
    public int subscriptionDuration;
    public int subscriptionUnit;
    public int template;
    public String currPrice;
    public String currency;
    public String description;
    public String image;
    public int lootboxCount;
    public String name;
    public String price;
    public int actionUnit;

    /**
     * Fills the key with a fresh UUID and sets the six text fields besides the key to empty, so
     * only the int fields start at their default of 0 and no text is null until a setter is passed
     * null.
     */
    public ShopPack() {
        UUID uuid = UUID.randomUUID();
        set_ID(uuid.toString());
        setCurrency("");
        setName("");
        setDescription("");
        setImage("");
        setPrice("");
        setCurrPrice("");
    }

    public String a() {
        return _ID;
    }

    public int b() {
        return id;
    }

    public String m() {
        return currency;
    }

    public int M2() {
        return packageType;
    }

    public String H() {
        return name;
    }

    public String o() {
        return description;
    }

    public String u() {
        return image;
    }

    public int N3() {
        return lootboxCount;
    }

    public int z0() {
        return subscriptionUnit;
    }

    public int r3() {
        return subscriptionDuration;
    }

    public String l() {
        return price;
    }

    public int m1() {
        return dividend;
    }

    public int k() {
        return status;
    }

    public int s() {
        return activateAt;
    }

    public int j2() {
        return expirationDate;
    }

    public int F4() {
        return 0;
    }

    public int z1() {
        return actionFinishedAt;
    }

    public int T2() {
        return actionDuration;
    }

    public int I0() {
        return template;
    }

    public String j() {
        return currPrice;
    }

    public void set_ID(String str) {
        this._ID = str;
    }

    public void setActionDuration(int value) {
        this.actionDuration = value;
    }

    public void setActionFinishedAt(int value) {
        this.actionFinishedAt = value;
    }

    public void setActivateAt(int value) {
        this.activateAt = value;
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

    public void setDividend(int value) {
        this.dividend = value;
    }

    public void setExpirationDate(int value) {
        this.expirationDate = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setLootboxCount(int value) {
        this.lootboxCount = value;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPackageType(int value) {
        this.packageType = value;
    }

    public void setPrice(String str) {
        this.price = str;
    }

    public void setStatus(int value) {
        this.status = value;
    }

    public void setSubscriptionDuration(int value) {
        this.subscriptionDuration = value;
    }

    public void setSubscriptionUnit(int value) {
        this.subscriptionUnit = value;
    }

    public void setTemplate(int value) {
        this.template = value;
    }

    /**
     * Each *Checked setter writes through the matching plain setter, so either path stores the
     * same field with no extra handling.
     */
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

    public int getActionUnit() {
        return F4();
    }

    /**
     * Field order here puts currency, packageType, name, description, image and lootboxCount
     * before the subscription and price fields, not the declaration order; text values are
     * single-quoted, e.g. ShopPack(_ID='…', id=7, currency='', packageType=1, name='', …,
     * currPrice='').
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ShopPack(_ID='");
        sb.append(a());
        sb.append("', id=");
        sb.append(b());
        sb.append(", currency='");
        sb.append(m());
        sb.append("', packageType=");
        sb.append(M2());
        sb.append(", name='");
        sb.append(H());
        sb.append("', description='");
        sb.append(o());
        sb.append("', image='");
        sb.append(u());
        sb.append("', lootboxCount=");
        sb.append(N3());
        sb.append(", subscriptionUnit=");
        sb.append(z0());
        sb.append(", subscriptionDuration=");
        sb.append(r3());
        sb.append(", price='");
        sb.append(l());
        sb.append("', dividend=");
        sb.append(m1());
        sb.append(", status=");
        sb.append(k());
        sb.append(", activateAt=");
        sb.append(s());
        sb.append(", expirationDate=");
        sb.append(j2());
        sb.append(", actionUnit=");
        sb.append(F4());
        sb.append(", actionFinishedAt=");
        sb.append(z1());
        sb.append(", actionDuration=");
        sb.append(T2());
        sb.append(", template=");
        sb.append(I0());
        sb.append(", currPrice='");
        sb.append(j());
        sb.append("')");
        return sb.toString();
    }

    public String getPrimaryKey() {
        return _ID;
    }

    /**
     * Like getActivateAt and getExpirationDate below, this reads the field directly rather than
     * through its short getter (b, s, j2), so both routes give the same value.
     */
    public int getId() {
        return id;
    }

    public int getActivateAt() {
        return activateAt;
    }

    public int getExpirationDate() {
        return expirationDate;
    }
}
