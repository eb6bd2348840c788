/*
 * Room database declaring the user and purchase DAOs; sInstance is a public static slot for one
 * shared instance.
 */
package pro.gartebex.db;

import gartebex.core.db.purchase.PurchaseDao;
import gartebex.purchase.db.DaoBase;

import androidx.room.RoomDatabase;

public abstract class DbHelper extends RoomDatabase {
    public static DbHelper sInstance;
    public abstract DaoBase userDao();
    public abstract PurchaseDao purchaseDao();
}
