package app.realm;

/** The accessors of the Realm class "AdviceCache" (app.advice2.AdviceCache), as its generated proxy interface names them. */
public interface AdviceCacheRealmInterface {
    /**
     * Declares getters only, each returning int or String; no setters.
     */
    int b();

    int e();

    String h();

    String z();

    String i();

    String t();

    int p();

    int r();

    String q();

    int c();
}
