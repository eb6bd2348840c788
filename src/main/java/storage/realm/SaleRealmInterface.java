package storage.realm;

/** The accessors of the Realm class "Sale" (app.sale.Sale), as Realm's generated proxy interface names them. */
public interface SaleRealmInterface {
    /**
     * Each accessor is named realmGet$ followed by the Sale field it reads; keep the two matched.
     */
    String realmGet$objectId();

    String realmGet$saleID();

    int realmGet$id();

    int realmGet$activateAt();

    int realmGet$expirationAt();

    int realmGet$isActivateShow();

    int realmGet$storageVisit();

    int realmGet$taroVisit();

    int realmGet$coinVisit();

    int realmGet$adviceVisit();
}
