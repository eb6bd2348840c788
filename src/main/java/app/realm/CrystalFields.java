/*
 * Read-only access to one Crystal record: twelve int values and a String id, which
 * CrystalRealmProxy implements.
 */
package app.realm;

public interface CrystalFields {

    int getNumber();

    int getLevel();

    int getResourceId();

    int getCreatedAt();

    int getCount();

    int getIsNew();

    int getIsClicked();

    int getIsHandler();

    int getClickedAt();

    int getCountClicked();

    int getClickLastAt();

    int getSize();

    String getId();
}
