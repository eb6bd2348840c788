/*
 * Declares read-only getters for a lootbox record: one string ID and otherwise integer values.
 */
package app.realm;

public interface LootboxFields {

    int getIsSender();

    String getID();

    int getId();

    int getCreatedAt();

    int getIsHandler();

    int getType();

    int getNumber();

    int getIsOpened();

    int getInitAt();

    int getOpenedAt();
}
