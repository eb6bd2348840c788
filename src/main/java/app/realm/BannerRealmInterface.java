/*
 * Read-only contract of eight int and three String accessors.
 */
package app.realm;

public interface BannerRealmInterface {
    int B();

    int D3();

    String a();

    String a2();

    int b();

    int e();

    int g4();

    int n0();

    String u();

    int u0();

    int u2();
}
