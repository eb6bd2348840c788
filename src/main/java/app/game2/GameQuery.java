/*
 * Runs one Realm query over Game objects and turns the results into the ascending list of symbol
 * indexes that are still free. The Realm passed in is validated before the query is built, so a
 * closed instance fails before any lookup.
 */
package app.game2;

import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;

public final class GameQuery {

    /**
     * Lists the symbol indexes 0 to 10 that are not taken by the one-based
     * oneSymbol value of any game matched by the query.
     */
    public ArrayList<Integer> findAvailableSymbols(Realm realm) {
        ArrayList<Integer> takenSymbolList = new ArrayList<>();
        ArrayList<Integer> availableSymbolList = new ArrayList<>();

        realm.checkIfValid();
        RealmQuery<Game> realmQuery = new RealmQuery<>(realm, Game.class);
        // Games whose oneSymbol is 0 are left out, so only the nonzero stored values count as
        // taken.
        realmQuery.notEqualTo("oneSymbol", Integer.parseInt("0"));
        RealmResults<Game> realmResultsGame = realmQuery.findAll();

        if (realmResultsGame.size() > 0) {
            for (Object item : realmResultsGame) {
                // Shifts each game's i2() value down by one, so a stored 3 marks index 2 as taken.
                takenSymbolList.add(((Game) item).i2() - 1);
            }

            // Visits i = 0 through 10 and returns once next reaches 11, so the output keeps
            // ascending order, e.g. taken {2, 5} yields 0, 1, 3, 4, 6–10.
            int i = 0;
            while (true) {
                int next = i + 1;
                if (!takenSymbolList.contains(Integer.valueOf(i)))
                    availableSymbolList.add(i);
                if (next > 10) {
                    return availableSymbolList;
                }
                i = next;
            }
        }

        // With no matching games, all eleven indexes 0–10 are returned.
        int i = 0;
        while (true) {
            int next = i + 1;
            availableSymbolList.add(i);
            if (next > 10) return availableSymbolList;
            i = next;

        }
    }

}
