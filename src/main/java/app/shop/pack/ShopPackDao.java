package app.shop.pack;

import app.realm.g0;
import app.realm.q;
import app.realm.s;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;

import java.util.ArrayList;

public final class ShopPackDao {

    public ArrayList<ShopPack> findPacks(s realm) {
        ArrayList<ShopPack> arrayList = new ArrayList<>();
        realm.a();
        RealmQuery query = new RealmQuery<>(realm, ShopPack.class);
        query.b("packageType", Integer.parseInt("0"));
        q results = query.d();
        realm.a();
        RealmQuery query2 = new RealmQuery<>(realm, ShopPack.class);
        query2.b("packageType", Integer.parseInt("3"));
        q results2 = query2.d();
        if (results.size() > 0) {
            OsResults.a iterator = results.new a();
            while (iterator.hasNext()) {
                arrayList.add((ShopPack) iterator.next());
            }
        }
        if (results2.size() > 0) {
            OsResults.a iterator2 = results2.new a();
            while (iterator2.hasNext()) {
                arrayList.add((ShopPack) iterator2.next());
            }
        }
        return arrayList;
    }

    public ShopPack findPackById(s realm, String str) {
        int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
        realm.a();
        RealmQuery query = new RealmQuery<>(realm, ShopPack.class);
        query.c("_ID", str);
        query.j("activateAt", currentTimeMillis);
        query.g("expirationDate", currentTimeMillis);
        return (ShopPack) query.e();
    }

    public ShopPack findNextLootboxPack(s realm) {
        int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
        realm.a();
        RealmQuery query = new RealmQuery<>(realm, ShopPack.class);
        query.b("packageType", Integer.parseInt("0"));
        query.j("activateAt", currentTimeMillis);
        query.g("expirationDate", currentTimeMillis);
        query.g("template", Integer.parseInt("5"));
        query.m("lootboxCount", g0.ASCENDING);
        ShopPack shopPack = (ShopPack) query.e();
        if (shopPack == null) {
            return null;
        }
        startPackAction(realm, shopPack.a());
        return findPackById(realm, shopPack.a());
    }

    public int startPackAction(s realm, String str) {
        int expirationDate = 0;
        try {
            ShopPack find = findPackById(realm, str);
            if (find != null && find.z1() == 0) {
                // the action ends after its duration, but never later than the pack itself
                expirationDate = find.T2() != 0 ? ((int) (System.currentTimeMillis() / ((long) 1000))) + find.T2() : find.j2();
                if (expirationDate > find.j2()) {
                    expirationDate = find.j2();
                }
                realm.beginTransaction();
                find.setActionFinishedAt(expirationDate);
                realm.g();
            }
        } catch (Exception unused) {
        }
        return expirationDate;
    }
}
