package gartebex.core.db.purchase;

import gartebex.purchase.db.PurchaseEntity;

import java.util.List;

/** Room DAO of the GarteBex `purchase` table. */
public interface PurchaseDao {
    long getCountByOrderId(String orderId);

    void insert(PurchaseEntity purchase);

    List<PurchaseEntity> getPurchasesToSync();

    void updateStatusSync(List<Long> ids);
}
