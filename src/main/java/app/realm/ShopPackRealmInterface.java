/*
 * Getter contract for a shop pack's twenty stored values. ShopPackRealmProxy implements it by
 * reading each value from its bound database row; the name, both prices, currency, description,
 * image and key come back as strings.
 */
package app.realm;

public interface ShopPackRealmInterface {
    int getActionUnit();

    String getName();

    int getTemplate();

    int getPackageType();

    int getLootboxCount();

    int getActionDuration();

    String getPrimaryKey();

    int getId();

    String getCurrPrice();

    int getExpirationDate();

    int getStatus();

    String getPrice();

    String getCurrency();

    int getDividend();

    String getDescription();

    int getSubscriptionDuration();

    int getActivateAt();

    String getImage();

    int getSubscriptionUnit();

    int getActionFinishedAt();

}
