package pro.gartebex.db;

import gartebex.core.db.purchase.PurchaseDao;
import gartebex.purchase.db.DaoBase;

import e.x.o_2;

public abstract class DbHelper extends o_2 {
    public static DbHelper instance;
    public abstract DaoBase userDao();
    public abstract PurchaseDao purchaseDao();
}
