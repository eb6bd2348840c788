/*
 * Caches one text entry, with an id, title, date and body, as a Realm object. The constructor sets
 * the three strings to empty strings, and id has no setter here, so it stays 0 unless the public
 * field is written. The final getters forward to the accessors b, f2, n and i.
 */
package app.talnerio;

import io.realm.RealmObject;
import app.realm.TalnerioCacheRealmInterface;

public class TalnerioCache extends RealmObject implements TalnerioCacheRealmInterface {

    public int id;
    public String title;
    public String date;
    public String body;

    public TalnerioCache() {
        setTitle("");
        setDate("");
        setBody("");
    }

    @Override
    public int b() {
        return this.id;
    }

    public final int getId() {
        return b();
    }

    public void setTitle(String str) {
        this.title = str;
    }

    @Override
    public String f2() {
        return this.title;
    }

    /**
     * The date is kept as a plain string, with no parsing or format check.
     */
    public void setDate(String str) {
        this.date = str;
    }

    @Override
    public String n() {
        return this.date;
    }


    public void setBody(String str) {
        this.body = str;
    }

    @Override
    public String i() {
        return this.body;
    }

    @Override
    public String toString() {
        int id = b();
        String title = f2();
        String date = n();
        String body = i();
        return "TalnerioCache(id=" + id + ", title='" + title + "', date='" + date + "', body='" + body + "')";
    }

    public final String getTitle() {
        return f2();
    }

    public final String getDate() {
        return n();
    }

    public final String getBody() {
        return i();
    }
}
