/*
 * Defines a Realm-persisted sale record: a string sale identifier, an int id, activation and
 * expiry numbers, an isActivateShow value, and one counter each for storage, taro, coin and advice
 * visits. The getters marked @Override implement SaleRealmInterface, so other code can read a sale
 * through that interface. The constructor binds a managed proxy first, then assigns a random UUID
 * key and an empty saleID. All reads and writes go through the realmGet$/realmSet$ pair so proxies
 * can redirect them to the database.
 */
package app.sale;

import app.util.AppHelpers;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;
import storage.realm.SaleRealmInterface;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public class Sale extends RealmObject implements SaleRealmInterface {
    /**
     * The primary key field is persisted under the column name "_ID"; the constructor fills it
     * with a random UUID.
     */
    @RealmField("_ID")
    public String objectId;
    public String saleID;
    public int id;
    public int activateAt;
    public int expirationAt;
    public int isActivateShow;
    public int storageVisit;
    public int taroVisit;
    public int coinVisit;
    public int adviceVisit;

    public Sale() {
        // Only a Realm proxy instance passes this check. Injecting its object context before the
        // realmSet$ calls below lets the proxy's overridden setters reach the database context,
        // whereas a plain instance skips the call and just writes its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The not-null check throws if the UUID string were null, so objectId starts non-null; the
        // int fields stay at 0 until set.
        String uniqueId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uniqueId, "randomUUID().toString()");
        realmSet$objectId(uniqueId);
        // saleID starts as "" rather than null, so toString and interface readers see an empty id
        // on a fresh record.
        realmSet$saleID("");
    }

    @Override
    public int realmGet$taroVisit() {
        return this.taroVisit;
    }

    @Override
    public int realmGet$isActivateShow() {
        return this.isActivateShow;
    }

    @Override
    public int realmGet$expirationAt() {
        return this.expirationAt;
    }

    public void realmSet$objectId(String str) {
        this.objectId = str;
    }

    public void realmSet$adviceVisit(int i2) {
        this.adviceVisit = i2;
    }

    public void realmSet$coinVisit(int i2) {
        this.coinVisit = i2;
    }

    public void realmSet$expirationAt(int i2) {
        this.expirationAt = i2;
    }

    public void realmSet$isActivateShow(int i2) {
        this.isActivateShow = i2;
    }

    public void realmSet$saleID(String str) {
        this.saleID = str;
    }

    public void realmSet$storageVisit(int i2) {
        this.storageVisit = i2;
    }

    public void realmSet$taroVisit(int i2) {
        this.taroVisit = i2;
    }

    @Override
    public String realmGet$objectId() {
        return this.objectId;
    }

    @Override
    public int realmGet$activateAt() {
        return this.activateAt;
    }

    @Override
    public int realmGet$storageVisit() {
        return this.storageVisit;
    }

    @Override
    public int realmGet$adviceVisit() {
        return this.adviceVisit;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    /**
     * Reads every value through realmGet$ so a managed proxy reports stored data. The two string
     * fields are quoted and the ints are not, for example Sale(_ID='<uuid>', saleID='', id=0,
     * activateAt=0, …, adviceVisit=0) for a new instance.
     */
    @Override
    public String toString() {
        return AppHelpers.newBuilderWith("Sale(_ID='").append(realmGet$objectId()).append("', saleID='").append(realmGet$saleID()).append("', id=").append(realmGet$id()).append(", activateAt=").append(realmGet$activateAt()).append(", expirationAt=").append(realmGet$expirationAt()).append(", isActivateShow=").append(realmGet$isActivateShow()).append(", storageVisit=").append(realmGet$storageVisit()).append(", taroVisit=").append(realmGet$taroVisit()).append(", coinVisit=").append(realmGet$coinVisit()).append(", adviceVisit=").append(realmGet$adviceVisit()).append(')').toString();
    }

    @Override
    public int realmGet$coinVisit() {
        return this.coinVisit;
    }

    @Override
    public String realmGet$saleID() {
        return this.saleID;
    }
}
