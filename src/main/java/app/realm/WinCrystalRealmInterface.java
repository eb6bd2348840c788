package app.realm;

/**
 * Read-only view of one Realm WinCrystal row; the method letters do not follow the column letters
 * of the column info.
 */
public interface WinCrystalRealmInterface {
    // "_ID" column
    String a();

    // "id" column
    int b();

    // "number" column
    int f();

    // "level" column
    int g();

    // "size" column
    int v();
}
