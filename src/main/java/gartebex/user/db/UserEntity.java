/*
 * Holds one user row as immutable public fields, the shape DaoBase_Impl.getUser builds from the
 * cursor. The constructor rejects a null device id, package or utm, while lang, os and brand may
 * be null.
 */
package gartebex.user.db;

import kotlin.jvm.internal.Intrinsics;

/** The GarteBex `user` row (table of pro.gartebex.db.DbHelper): the install's device, package and referrer. */
public final class UserEntity {

    public final long id;
    public final String deviceId;
    public final String appPackage;
    public final String utm;
    public final String lang;
    public final String os;
    public final String brand;
    public final boolean isSync;

    public UserEntity(long id, String deviceId, String appPackage, String utm, String lang, String os, String brand, boolean isSync) {
        // This throws with the parameter name in its message, before any field is assigned.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        Intrinsics.checkNotNullParameter(utm, "utm");
        this.id = id;
        this.deviceId = deviceId;
        this.appPackage = appPackage;
        this.utm = utm;
        this.lang = lang;
        this.os = os;
        this.brand = brand;
        this.isSync = isSync;
    }

    @Override
    public final String toString() {
        // Every field is printed, including the device id, under a label that differs from the
        // class name.
        return "GarteBexUserData(id=" + id + ", deviceId=" + deviceId + ", appPackage=" + appPackage + ", utm=" + utm
                + ", lang=" + lang + ", os=" + os + ", brand=" + brand + ", isSync=" + isSync + ')';
    }
}
