package app.realm;

/** The accessors of the Realm class "UserInfo" (app.userinfo.UserInfo), as its generated proxy interface names them. */
public interface UserInfoRealmProxyInterface {
    String a();
    String n();
    int c();
    int x2();
    int A4();
    int h4();
    int g1();
    int O2();
    int C4();
    int W3();
    int l3();
    int d();
    int f3();
    int J4();
    int I4();
    int M1();
}
