package app.realm;

/** The accessors of the Realm class "TalnerioCache" (app.talnerio.TalnerioCache), as its generated proxy interface names them. */
public interface TalnerioCacheRealmInterface {
    /**
     * Declares getters only, returning int or String; this interface has no setters.
     */
    int b();

    String f2();

    String n();

    String i();
}
