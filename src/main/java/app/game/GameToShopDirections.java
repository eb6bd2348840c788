/*
 * Navigation action from the game screen to the shop, carrying a location string, a banner id and
 * a banner hash. The constructor validates the three values and stores them in a map, and
 * getArguments copies them into a Bundle for the navigation library. equals, hashCode and toString
 * read the values back through the getters, so two instances compare equal when they hold the same
 * three values.
 */
package app.game;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import plus.talnerio.R;

public class GameToShopDirections implements NavDirections {
    /**
     * Keys are "location", "bannerId" and "bannerHash". The constructor always fills all three, so
     * every containsKey check below is true for instances it built.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null location or bannerHash throws IllegalArgumentException before the object can be used.
     */
    public GameToShopDirections(String location, int bannerId, String bannerHash, BannerArgsHolder holder) {
        if (location == null) {
            throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
        }
        arguments.put("location", location);
        arguments.put("bannerId", Integer.valueOf(bannerId));
        if (bannerHash == null) {
            throw new IllegalArgumentException("Argument \"bannerHash\" is marked as non-null but was passed a null value.");
        }
        arguments.put("bannerHash", bannerHash);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("location")) {
            __outBundle.putString("location", (String) arguments.get("location"));
        }
        if (arguments.containsKey("bannerId")) {
            // The stored Integer is unboxed here and again in getBannerId.
            __outBundle.putInt("bannerId", (Integer) arguments.get("bannerId"));
        }
        if (arguments.containsKey("bannerHash")) {
            __outBundle.putString("bannerHash", (String) arguments.get("bannerHash"));
        }
        return __outBundle;
    }

    @Override
    public int getActionId() {
        // The action id is the same constant for every instance. It therefore adds the same amount
        // to every hash and never changes the result of equals.
        return R.id.action_gameFragment_to_shopFragment;
    }

    @SuppressWarnings("unchecked")
    public String getBannerHash() {
        return (String) arguments.get("bannerHash");
    }

    @SuppressWarnings("unchecked")
    public int getBannerId() {
        return (Integer) arguments.get("bannerId");
    }

    @SuppressWarnings("unchecked")
    public String getLocation() {
        return (String) arguments.get("location");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GameToShopDirections that = (GameToShopDirections) object;
        if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
            return false;
        }
        if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
            return false;
        }
        if (arguments.containsKey("bannerId") != that.arguments.containsKey("bannerId")) {
            return false;
        }
        if (getBannerId() != that.getBannerId()) {
            return false;
        }
        if (arguments.containsKey("bannerHash") != that.arguments.containsKey("bannerHash")) {
            return false;
        }
        if (getBannerHash() != null ? !getBannerHash().equals(that.getBannerHash()) : that.getBannerHash() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each step multiplies by 31 and adds the next field. With location hash L, bannerId 5 and
        // banner hash H, the result is ((((31 + L) * 31 + 5) * 31 + H) * 31 + actionId), using int
        // arithmetic that wraps on overflow.
        result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
        result = 31 * result + getBannerId();
        result = 31 * result + (getBannerHash() != null ? getBannerHash().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionGameFragmentToShopFragment(actionId=" + getActionId() + "){"
                + "location=" + getLocation()
                + ", bannerId=" + getBannerId()
                + ", bannerHash=" + getBannerHash()
                + "}";
    }
}
