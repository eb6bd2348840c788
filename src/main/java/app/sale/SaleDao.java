/*
 * Creates a Sale from the currently active ShopPack, at most once per pack. It finds a pack of
 * package type 0 and template 5 whose activation and expiration window contains the current time.
 * It inserts a new Sale only if none already has saleID equal to the pack's primary key. The
 * method returns nothing, so callers cannot tell whether a sale was inserted, already existed or
 * failed to insert.
 */
package app.sale;

import app.shop.pack.ShopPack;
import app.util.AppHelpers;
import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmQuery;

public final class SaleDao {
    public void createSaleFromTemplate(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
        // Shop pack of package type 0 and template 5 that is active right now
        ShopPack shopPack = (ShopPack) AppHelpers.createRealmQuery(realm, realm, ShopPack.class).equalTo("packageType", Integer.parseInt("0")).lessThanOrEqualTo("activateAt", currentTimeMillis).greaterThanOrEqualTo("expirationDate", currentTimeMillis).equalTo("template", Integer.parseInt("5")).findFirst();
        if (shopPack != null) {
            String primaryKey = shopPack.getPrimaryKey();
            Intrinsics.checkNotNullParameter(realm, "realm");
            Intrinsics.checkNotNullParameter(primaryKey, "id");
            realm.checkIfValid();
            Sale sale = (Sale) new RealmQuery(realm, Sale.class).equalTo("saleID", primaryKey).findFirst();
            // The existing-sale check keys on the pack's primary key, so repeated calls for the
            // same pack insert nothing.
            if (sale == null) {
                Sale sale2 = new Sale();
                String primaryKey2 = shopPack.getPrimaryKey();
                Intrinsics.checkNotNullParameter(primaryKey2, "<set-?>");
                sale2.saleID = primaryKey2;
                sale2.id = shopPack.getId();
                // The sale's activation and expiration window is copied from the pack.
                sale2.activateAt = shopPack.getActivateAt();
                sale2.expirationAt = shopPack.getExpirationDate();
                sale2.isActivateShow = 0;
                sale2.storageVisit = 1;
                sale2.taroVisit = 1;
                sale2.coinVisit = 1;
                sale2.adviceVisit = 1;
                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(sale2, "sale");
                try {
                    realm.beginTransaction();
                    // insert stores the unmanaged object without returning a managed copy, so
                    // sale2 itself stays unmanaged.
                    realm.insert(sale2);
                    realm.commitTransaction();
                } catch (Exception unused) {
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                }
            }
        }
    }
}
