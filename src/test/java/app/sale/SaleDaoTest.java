package app.sale;

import static org.junit.Assert.assertEquals;

import app.shop.pack.ShopPack;
import app.shop.pack.ShopPackDao;
import io.realm.Realm;

import org.junit.Test;

public class SaleDaoTest {

    /**
     * Only the activation and expiration times vary between packs. Type 0, template 5 and the 3600
     * s action duration are the same for all of them.
     */
    private static ShopPack pack(int activateAt, int expirationDate) {
        ShopPack pack = new ShopPack();
        pack.setPackageType(0);
        pack.setTemplate(5);
        pack.setActivateAt(activateAt);
        pack.setExpirationDate(expirationDate);
        pack.setActionDuration(3600);
        return pack;
    }

    @Test
    public void theActiveActionPackGetsOneSaleAndItsActionEndsWithThePack() {
        // Seconds since the epoch, as an int, because the pack's time fields are set from it.
        int now = (int) (System.currentTimeMillis() / 1000);
        Realm.init(null);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Both tables are emptied so the sale count starts from zero. Rows left by an earlier run
        // would change it.
        realm.where(ShopPack.class).findAll().deleteAllFromRealm();
        realm.where(Sale.class).findAll().deleteAllFromRealm();
        // This pack ended a second ago, so it must not get a sale.
        realm.insert(pack(now - 100, now - 1));
        ShopPack active = pack(now - 10, now + 100);
        realm.insert(active);
        realm.commitTransaction();

        new SaleDao().createSaleFromTemplate(realm);
        // The second call checks that the same pack does not get a second sale.
        new SaleDao().createSaleFromTemplate(realm);
        assertEquals(1, realm.where(Sale.class).count());
        Sale sale = realm.where(Sale.class).findFirst();
        assertEquals(active.getPrimaryKey(), sale.realmGet$saleID());
        // The sale ends with the pack at now + 100, not at activateAt + 3600 = now + 3590.
        assertEquals(now + 100, sale.realmGet$expirationAt());

        ShopPack next = new ShopPackDao().findNextLootboxPack(realm);
        assertEquals(active.getPrimaryKey(), next.getPrimaryKey());
        assertEquals(now + 100, next.z1());
    }
}
