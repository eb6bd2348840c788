package app.realm;

/** The accessors of the Realm class "Advice" (app.advice.model.Advice), as its generated proxy interface names them. */
public interface AdviceRealmInterface {
    /**
     * Declares getters only, all int or String; this interface has no setter.
     */
    int a();

    int e();

    String h();

    String z();

    String t();

    String i();

    int p();

    int r();

    String q();

    int D();

    int y2();

    int X3();

    int V0();

    int d4();

    int H0();

    int h1();

    int F2();

    int d0();

    int p2();

    int d();

    int c();
}
