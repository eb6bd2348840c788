package app.realm;

/** The accessors of the Realm class "CoinStatistic" (app.coin.Coin), as its generated proxy interface names them. */
public interface CoinStatisticRealmInterface {
    String a();
    String h();
    int u3();
    int c();
}
