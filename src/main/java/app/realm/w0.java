package app.realm;

/** The accessors of the Realm class "TalnerioCache" (app.talnerio.TalnerioCache), as its generated proxy interface names them. */
public interface w0 {
    int b();

    String f2();

    String n();

    String i();
}
