package app.realm;

/** The accessors of the Realm class "CrystalClick" (app.token.Token), as its generated proxy interface names them. */
public interface CrystalClickProxyInterface {
    String a();
    int g();
    int f();
    int w();
}
