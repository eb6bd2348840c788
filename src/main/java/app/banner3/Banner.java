/*
 * Immutable value object for one banner row: a row id, a banner id, a module number, an image path
 * and name, destination and type codes, and shown and clicked flags each paired with an int time.
 * BannerDaoImpl builds instances from cursor rows in this constructor's parameter order and binds
 * every field into its insert. Equality, hashing and printing all cover every field, so two
 * instances read from the same unchanged row compare equal and hash alike.
 */
package app.banner3;

import kotlin.jvm.internal.Intrinsics;

public final class Banner {
    /**
     * Database key. The insert adapter sends 0 as NULL through nullif, so a banner built with
     * rowId 0 never stores the literal 0.
     */
    public final long rowId;
    public final int bannerId;
    public final int module;
    public final String image;
    public final String imageName;
    public final int destination;
    public final int type;
    public final boolean isShow;
    /**
     * Time paired with isShow; deleteExpired removes rows whose show_at is at or before the time
     * it is given.
     */
    public final int showAt;
    public final boolean isClick;
    public final int clickAt;

    public Banner(long rowId, int bannerId, int module, String image, String imageName, int destination, int type, boolean isShow, int showAt, boolean isClick, int clickAt) {
        this.rowId = rowId;
        this.bannerId = bannerId;
        this.module = module;
        this.image = image;
        this.imageName = imageName;
        this.destination = destination;
        this.type = type;
        this.isShow = isShow;
        this.showAt = showAt;
        this.isClick = isClick;
        this.clickAt = clickAt;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also returns false for null, so equals(null) is false without a
        // separate check.
        if (!(obj instanceof Banner)) {
            return false;
        }
        Banner banner = (Banner) obj;
        if (this.rowId != banner.rowId) {
            return false;
        }
        if (this.bannerId != banner.bannerId) {
            return false;
        }
        if (this.module != banner.module) {
            return false;
        }
        // Nullable strings use a null-safe comparison, so two null images count as equal and no
        // NullPointerException is thrown.
        if (!Intrinsics.areEqual(this.image, banner.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageName, banner.imageName)) {
            return false;
        }
        if (this.destination != banner.destination) {
            return false;
        }
        if (this.type != banner.type) {
            return false;
        }
        if (this.isShow != banner.isShow) {
            return false;
        }
        if (this.showAt != banner.showAt) {
            return false;
        }
        return this.isClick == banner.isClick && this.clickAt == banner.clickAt;
    }

    public int hashCode() {
        long j = this.rowId;
        // Fields are folded in equals order as h = h*31 + field. Long.hashCode mixes the high and
        // low 32 bits of rowId, so rowId 1 gives 1; with bannerId 2 and module 3 the running value
        // becomes ((1*31+2)*31+3)*31 = 31806.
        int hashCode = ((((Long.hashCode(j) * 31) + this.bannerId) * 31) + this.module) * 31;
        String str = this.image;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String name = this.imageName;
        int hashCode3 = ((((hashCode2 + (name != null ? name.hashCode() : 0)) * 31) + this.destination) * 31 + this.type) * 31;
        // Booleans add 1 or 0, the same mapping the DAO uses when it stores them.
        int showHash = this.isShow ? 1 : 0;
        int hashCode4 = (((hashCode3 + showHash) * 31) + this.showAt) * 31;
        int clickHash = this.isClick ? 1 : 0;
        return ((hashCode4 + clickHash) * 31) + this.clickAt;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // rowId is printed under the label id, the name of its database column.
        sb.append("Banner(id=");
        sb.append(this.rowId);
        sb.append(", bannerId=");
        sb.append(this.bannerId);
        sb.append(", module=");
        sb.append(this.module);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", imageName=");
        sb.append(this.imageName);
        sb.append(", destination=");
        sb.append(this.destination);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", isShow=");
        sb.append(this.isShow);
        sb.append(", showAt=");
        sb.append(this.showAt);
        sb.append(", isClick=");
        sb.append(this.isClick);
        sb.append(", clickAt=");
        sb.append(this.clickAt);
        sb.append(')');
        return sb.toString();
    }
}
