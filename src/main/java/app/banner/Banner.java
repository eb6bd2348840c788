/*
 * Describes a banner as a Realm object that stores only a key, an image and an image name. The
 * constructor gives each new instance a random UUID string as objectId and empty strings for both
 * image fields. The numeric interface accessors such as b, n0, g4 and u2 have no backing fields
 * and return the constant 0. So the matching final getters, and every number in toString, are
 * always 0.
 */
package app.banner;

import io.realm.RealmObject;
import app.realm.BannerRealmInterface;

import java.util.UUID;

public class Banner extends RealmObject implements BannerRealmInterface {

    public String objectId;
    public String image;
    public String imageName;

    public Banner() {
        // Gives each new object its own random objectId string; setObjectId can still replace it
        // afterwards.
        setObjectId(UUID.randomUUID().toString());
        setImage("");
        setImageName("");
    }

    @Override
    public String a() {
        return this.objectId;
    }

    public void setObjectId(String str) {
        this.objectId = str;
    }


    public void setImage(String str) {
        this.image = str;
    }

    public void setImageName(String str) {
        this.imageName = str;
    }


    /**
     * Prints objectId under the label _ID. Image and imageName come from u() and a2(), and every
     * other value is one of the constant zeros.
     */
    @Override
    public String toString() {
        String objectId = a();
        int id = b();
        int module = n0();
        String image = u();
        String imageName = a2();
        int destination = g4();
        int type = e();
        int isShow = u0();
        int showAt = B();
        int isClick = D3();
        int clickAt = u2();
        return "Banner(_ID='" + objectId + "', id=" + id + ", module=" + module + ", image='" + image + "', imageName='" + imageName + "', destination=" + destination + ", type=" + type + ", isShow=" + isShow + ", showAt=" + showAt + ", isClick=" + isClick + ", clickAt=" + clickAt + ')';
    }

    /**
     * Returns 0 without reading any field; each other int accessor in this class follows the same
     * pattern.
     */
    @Override
    public int b() {
        return 0;
    }


    @Override
    public int n0() {
        return 0;
    }

    @Override
    public String u() {
        return this.image;
    }

    @Override
    public String a2() {
        return this.imageName;
    }

    @Override
    public int g4() {
        return 0;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public int u0() {
        return 0;
    }

    @Override
    public int B() {
        return 0;
    }

    @Override
    public int D3() {
        return 0;
    }

    @Override
    public int u2() {
        return 0;
    }

    public final int getId() {
        return b();
    }

    public final int getModule() {
        return n0();
    }

    public final String getImage() {
        return u();
    }

    public final String getImageName() {
        return a2();
    }

    public final int getDestination() {
        return g4();
    }

    public final int getType() {
        return e();
    }

    public final int getIsShow() {
        return u0();
    }

    public final int getShowAt() {
        return B();
    }

    public final int getIsClick() {
        return D3();
    }

    public final int getClickAt() {
        return u2();
    }
}
