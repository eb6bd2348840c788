/*
 * Binds a PurchaseEntity to one row of the purchase table through a Room EntityInsertionAdapter
 * built in the constructor. createQuery supplies an INSERT OR IGNORE statement with fourteen
 * placeholders. bind fills them from the entity's fields in the same column order, so the query
 * and bind must always change together. The database and the adapter are both exposed as public
 * fields.
 */
package gartebex.purchase.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseDao {

    public final RoomDatabase database;
    /**
     * Room turns createQuery's SQL into a statement and calls bind for each entity before running
     * the insert.
     */
    public final EntityInsertionAdapter<PurchaseEntity> purchaseInsertionAdapter;


    public PurchaseDao(RoomDatabase database) {
        this.database = database;
        this.purchaseInsertionAdapter = new EntityInsertionAdapter<PurchaseEntity>(database) {
            // Placeholders are 1-based and follow createQuery's column list: id, device_id,
            // app_package, sku_id, order_id, token, signature, purchase_time, type, price,
            // price_amount_micros, currency, sku_details, is_sync. Shifting one index writes a
            // value into the wrong column.
            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseEntity entity) {
                statement.bindLong(1, entity.id);
                String deviceId = entity.deviceId;
                // PurchaseEntity's constructor rejects null strings, yet each string is still
                // tested here and a null becomes SQL NULL.
                if (deviceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceId);
                }
                String appPackage = entity.appPackage;
                if (appPackage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, appPackage);
                }
                String skuId = entity.skuId;
                if (skuId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, skuId);
                }
                String orderId = entity.orderId;
                if (orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, orderId);
                }
                String token = entity.token;
                if (token == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, token);
                }
                String signature = entity.signature;
                if (signature == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, signature);
                }
                statement.bindLong(8, entity.purchaseTime);
                String type = entity.type;
                if (type == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, type);
                }
                String price = entity.price;
                if (price == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, price);
                }
                statement.bindLong(11, entity.priceAmountMicros);
                String currency = entity.currency;
                if (currency == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, currency);
                }
                String skuDetails = entity.skuDetails;
                if (skuDetails == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, skuDetails);
                }
                // SQLite has no boolean type, so isSync is stored as 1 for true and 0 for false.
                statement.bindLong(14, (long) (entity.isSync ? 1 : 0));
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 does not
                // claim key 0; for an INTEGER PRIMARY KEY column SQLite then assigns the next key.
                // OR IGNORE skips a row that breaks a UNIQUE, NOT NULL or primary key constraint
                // instead of failing the statement.
                return "INSERT OR IGNORE INTO `purchase` (`id`,`device_id`,`app_package`,`sku_id`,`order_id`,`token`,`signature`,`purchase_time`,`type`,`price`,`price_amount_micros`,`currency`,`sku_details`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Created and never stored.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
