/*
 * Realm object that holds a level, a number and a click time under a random UUID primary key set
 * at construction. The three public getters return clickedAt, level and number respectively, each
 * through a short accessor.
 */
package app.token;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Token extends RealmObject {

    @PrimaryKey
    public String _ID;
    public int level;
    public int number;
    public int clickedAt;

    public Token() {
        setValue(UUID.randomUUID().toString());
    }


    public void setValue(String str) {
        this._ID = str;
    }

    public int w() {
        return clickedAt;
    }

    public int g() {
        return level;
    }

    public int f() {
        return number;
    }

    public String a() {
        return this._ID;
    }

    public final int getPrimaryValue() {
        return w();
    }

    public final int getSecondaryValue() {
        return g();
    }

    public final int getTertiaryValue() {
        return f();
    }


}
