/*
 * Mutable holder for one banner entry of ShopPackageResponse, whose fields keep Java defaults
 * until they are filled from the JSON keys named in the annotations. equals compares all six
 * fields, with the two strings going through the null-safe Intrinsics.areEqual, and hashCode and
 * toString walk the same fields in the same order.
 */
package app.shop;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Banners {

    @SerializedName("id")
    public int id;

    @SerializedName("module")
    public int module;

    /**
     * Stays null when the key is absent from the JSON, and equals tolerates that through areEqual.
     */
    @SerializedName("image")
    public String image;

    @SerializedName("imageName")
    public String imageName;

    @SerializedName("destination")
    public int destination;

    @SerializedName("type")
    public int type;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Banners)) {
            return false;
        }
        Banners banners = (Banners) other;
        if (this.id != banners.id) {
            return false;
        }
        if (this.module != banners.module) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, banners.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageName, banners.imageName)) {
            return false;
        }
        if (this.destination != banners.destination) {
            return false;
        }
        return this.type == banners.type;
    }

    @Override
    public int hashCode() {
        // Seeds with (id*31 + module)*31 and hands that seed, with image and then imageName, to
        // AppHelpers.hashStringScaled, then adds destination and type in the usual times-31 steps.
        return ((AppHelpers.hashStringScaled(this.imageName, AppHelpers.hashStringScaled(this.image, ((this.id * 31) + this.module) * 31, 31), 31) + this.destination) * 31) + this.type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Banners(id=");
        sb.append(this.id);
        sb.append(", module=");
        sb.append(this.module);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", imageName=");
        sb.append(this.imageName);
        sb.append(", destination=");
        sb.append(this.destination);
        sb.append(", type=");
        return AppHelpers.appendIntAndChar(sb, this.type, ')');
    }
}
