package gartebex.purchase.db;

public abstract class DaoBase {
    // The GarteBex `user` table (DbHelper.userDao()); DaoBase_Impl is the Room implementation.
    public abstract gartebex.user.db.UserEntity getUser(String deviceId);

    public abstract long insert(String deviceId, String appPackage, String utm);

    public abstract void updateStatusSync(long id);

    public abstract void updateReferrer(long id, String utm, boolean isSync);
}
