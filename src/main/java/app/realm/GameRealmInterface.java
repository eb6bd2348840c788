/*
 * Declares ten int accessors and one String accessor, without implementations.
 */
package app.realm;

public interface GameRealmInterface {
    int N1();

    int P2();

    int S2();

    int U();

    int V();

    String a();

    int i2();

    int n1();

    int x0();

    int y();

    int y4();
}
