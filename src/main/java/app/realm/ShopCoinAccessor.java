/*
 * Declares read access to the nine stored ShopCoin values, which the ShopCoin proxy implements
 * from its row.
 */
package app.realm;

public interface ShopCoinAccessor {
    String getPrimaryKey();

    int getId();

    int getType();

    int getCount();

    String getName();

    String getDescription();

    String getPrice();

    String getCurrency();

    String getCurrPrice();
}
