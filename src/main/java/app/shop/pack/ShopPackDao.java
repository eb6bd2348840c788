/*
 * Reads shop packs from a Realm database, filtering on packageType and on a window where
 * activateAt ≤ now ≤ expirationDate, in epoch seconds. findNextLootboxPack picks the qualifying
 * pack, stamps an action finish time on it through startPackAction, then re-reads it through
 * findPackById. startPackAction writes in its own transaction and cancels that transaction on any
 * exception.
 */
package app.shop.pack;

import io.realm.Sort;
import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;

public final class ShopPackDao {

    /**
     * Returns all type-0 packs followed by all type-3 packs, ignoring the time window; the list is
     * empty when neither query matches.
     */
    public ArrayList<ShopPack> findPacks(Realm realm) {
        ArrayList<ShopPack> arrayList = new ArrayList<>();
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, ShopPack.class);
        query.equalTo("packageType", Integer.parseInt("0"));
        RealmResults results = query.findAll();
        realm.checkIfValid();
        RealmQuery query2 = new RealmQuery<>(realm, ShopPack.class);
        query2.equalTo("packageType", Integer.parseInt("3"));
        RealmResults results2 = query2.findAll();
        if (results.size() > 0) {
            java.util.Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                arrayList.add((ShopPack) iterator.next());
            }
        }
        if (results2.size() > 0) {
            java.util.Iterator iterator2 = results2.iterator();
            while (iterator2.hasNext()) {
                arrayList.add((ShopPack) iterator2.next());
            }
        }
        return arrayList;
    }

    public ShopPack findPackById(Realm realm, String str) {
        // Seconds since the epoch, cast to int to match the stored fields; both bounds are
        // inclusive, and null means no pack with this id is active now.
        int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, ShopPack.class);
        query.equalTo("_ID", str);
        query.lessThanOrEqualTo("activateAt", currentTimeMillis);
        query.greaterThanOrEqualTo("expirationDate", currentTimeMillis);
        return (ShopPack) query.findFirst();
    }

    public ShopPack findNextLootboxPack(Realm realm) {
        int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, ShopPack.class);
        query.equalTo("packageType", Integer.parseInt("0"));
        query.lessThanOrEqualTo("activateAt", currentTimeMillis);
        query.greaterThanOrEqualTo("expirationDate", currentTimeMillis);
        query.greaterThanOrEqualTo("template", Integer.parseInt("5"));
        // Ascending order makes findFirst return the pack with the fewest lootboxCount.
        query.sort("lootboxCount", Sort.ASCENDING);
        ShopPack shopPack = (ShopPack) query.findFirst();
        if (shopPack == null) {
            return null;
        }
        startPackAction(realm, shopPack.a());
        // Queries again after the write, so the result can be null if the pack has left the time
        // window.
        return findPackById(realm, shopPack.a());
    }

    public int startPackAction(Realm realm, String str) {
        int expirationDate = 0;
        try {
            ShopPack find = findPackById(realm, str);
            // When z1() is nonzero, or no active pack is found, nothing is written and 0 is
            // returned.
            if (find != null && find.z1() == 0) {
                // the action ends after its duration, but never later than the pack itself
                expirationDate = find.T2() != 0 ? ((int) (System.currentTimeMillis() / ((long) 1000))) + find.T2() : find.j2();
                // With now 1000, T2() 600 and j2() 1200, the sum 1600 is capped to 1200.
                if (expirationDate > find.j2()) {
                    expirationDate = find.j2();
                }
                realm.beginTransaction();
                find.setActionFinishedAt(expirationDate);
                realm.commitTransaction();
            }
        } catch (Exception unused) {
            // Cancelling leaves the realm out of any transaction opened here.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        return expirationDate;
    }
}
