/*
 * Holds one cached advice record as a Realm object: ten public fields, setters for the five
 * strings, and interface accessors (h, z, i, t, q, b, e, p, r, c) that the final getX methods and
 * toString all read through. The constructor gives every string an empty string, so a fresh object
 * has no null string field, while the five ints start at zero. The int fields have no setters here
 * and are written only through the public fields.
 */
package app.advice2;

import io.realm.RealmObject;
import app.realm.AdviceCacheRealmInterface;

public class AdviceCache extends RealmObject implements AdviceCacheRealmInterface {

    public String label;
    public String hash;
    public String advice;
    public String symbol;
    public String symbolHash;
    public int id;
    public int type;
    public int adviceId;
    public int templateId;
    public int createdAt;

    /**
     * Routes each default through its setter rather than the field, so all five strings start as
     * empty strings.
     */
    public AdviceCache() {
        setHash("");
        setAdvice("");
        setLabel("");
        setSymbol("");
        setSymbolHash("");
    }

    public void setHash(String str) {
        this.hash = str;
    }

    @Override
    public String h() {
        return this.hash;
    }

    public void setAdvice(String str) {
        this.advice = str;
    }


    public void setLabel(String str) {
        this.label = str;
    }


    public void setSymbolHash(String str) {
        this.symbolHash = str;
    }

    @Override
    public int b() {
        return this.id;
    }

    @Override
    public int e() {
        return this.type;
    }

    @Override
    public String z() {
        return this.advice;
    }

    @Override
    public String i() {
        return this.label;
    }

    public void setSymbol(String str) {
        this.symbol = str;
    }

    @Override
    public String t() {
        return this.symbol;
    }

    @Override
    public int p() {
        return this.adviceId;
    }

    @Override
    public int r() {
        return this.templateId;
    }

    @Override
    public String q() {
        return this.symbolHash;
    }

    @Override
    public int c() {
        return this.createdAt;
    }

    /**
     * Each final getter only forwards to its interface accessor, so getId returns exactly what b()
     * returns.
     */
    public final int getId() {
        return b();
    }

    public final int getType() {
        return e();
    }

    public final String getHash() {
        return h();
    }

    public final String getAdvice() {
        return z();
    }

    public final String getLabel() {
        return i();
    }

    public final String getSymbol() {
        return t();
    }

    public final int getTemplateId() {
        return r();
    }

    public final int getAdviceId() {
        return p();
    }

    public final int getCreatedAt() {
        return c();
    }

    public final String getSymbolHash() {
        return q();
    }

    /**
     * Reads every value through the accessors. Label is not part of the text, so two records that
     * differ only in label print the same.
     */
    @Override
    public String toString() {
        int id = b();
        int type = e();
        String hash = h();
        String advice = z();
        String symbol = t();
        int adviceId = p();
        int templateId = r();
        String symbolHash = q();
        int createdAt = c();
        return "AdviceCache(id=" + id + ", type=" + type + ", hash='" + hash + "', advice='" + advice + "', symbol='" + symbol + "', adviceId=" + adviceId + ", templateId=" + templateId + ", symbolHash='" + symbolHash + "', createdAt=" + createdAt + ')';
    }
}
