/*
 * Holds one advice record as a Realm-persisted object with five public string fields. Each public
 * getter forwards to a short-named accessor from AdviceRealmInterface. The five string accessors
 * read the matching field, while every int accessor returns the constant 0, so the id, type,
 * timestamp and flag getters report 0 for every instance. The no-argument constructor fills the
 * strings with empty values, and toString prints the accessor values on one line.
 */
package app.advice.model;

import io.realm.RealmObject;
import app.realm.AdviceRealmInterface;

public class Advice extends RealmObject implements AdviceRealmInterface {
    public String hash;
    public String advice;
    public String symbol;
    public String symbolLabel;
    public String symbolHash;

    /**
     * Getters are final and read through the interface accessors rather than the fields, so a
     * change to an accessor changes both the getter and toString.
     */
    public final String getHash(){ return this.h(); }

public final String getAdvice(){ return this.z(); }

public final String getSymbol(){ return this.t(); }

public final String getSymbolLabel(){ return this.i(); }

public final String getSymbolHash(){ return this.q(); }

public final int getAdviceId(){ return this.p(); }

public final int getTemplateId(){ return this.r(); }

public final int getType(){ return this.e(); }

public final int getCreatedAt(){ return this.c(); }

public final int getOpenPushAt(){ return this.F2(); }

public final int getOpenMenuAt(){ return this.d0(); }

public final int getOpenSymbolAt(){ return this.p2(); }

public final int getId(){ return this.a(); }

/**
 * Although named like booleans, the is-prefixed getters return int, so callers compare against a
 * number rather than testing true or false.
 */
public final int isNew(){ return this.D(); }

public final int isReady(){ return this.y2(); }

public final int isPushed(){ return this.X3(); }

public final int isOpen(){ return this.V0(); }

public final int isOpenPush(){ return this.d4(); }

public final int isOpenMenu(){ return this.H0(); }

public final int isOpenSymbol(){ return this.h1(); }


    /**
     * Setting each string to the empty value means none of the five fields starts as null after
     * this constructor runs, so getters return a non-null value before any setter is called.
     */
    public Advice() {
        super();
        setHash("");
        setAdvice("");
        setSymbol("");
        setSymbolLabel("");
        setSymbolHash("");
    }


    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not; isHandler comes from d(), which
        // has no public getter, and symbolLabel is not printed.
        return "Advice(" +

                "_ID=" + a() +
                ", type=" + e() +
                ", hash='" + h() + '\'' +
                ", advice='" + z() + '\'' +
                ", symbol='" + t() + '\'' +
                ", adviceId=" + p() +
                ", templateId=" + r() +
                ", symbolHash='" + q() + '\'' +
                ", isNew=" + D() +
                ", isReady=" + y2() +
                ", isPushed=" + X3() +
                ", isOpen=" + V0() +
                ", isOpenPush=" + d4() +
                ", isOpenMenu=" + H0() +
                ", isOpenSymbol=" + h1() +
                ", openPushAt=" + F2() +
                ", openMenuAt=" + d0() +
                ", openSymbolAt=" + p2() +
                ", isHandler=" + d() +
                ", createdAt=" + c() +

                ')';
    }


    @Override
    public String i() {
        return symbolLabel;
    }

    @Override
    public String h() {
        return hash;
    }

    @Override
    public String z() {
        return advice;
    }

    @Override
    public String t() {
        return symbol;
    }

    @Override
    public String q() {
        return symbolHash;
    }

    /**
     * Each int accessor from here on returns 0 whatever the stored state, since the class declares
     * no int fields to read.
     */
    @Override
    public int a() {
        return 0;
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public int p() {
        return 0;
    }

    @Override
    public int r() {
        return 0;
    }

    @Override
    public int D() {
        return 0;
    }

    @Override
    public int F2() {
        return 0;
    }

    @Override
    public int H0() {
        return 0;
    }

    @Override
    public int V0() {
        return 0;
    }

    @Override
    public int X3() {
        return 0;
    }

    @Override
    public int d0() {
        return 0;
    }

    @Override
    public int d4() {
        return 0;
    }

    @Override
    public int h1() {
        return 0;
    }

    @Override
    public int p2() {
        return 0;
    }

    @Override
    public int y2() {
        return 0;
    }

    /**
     * Setters assign directly with no null check, so passing null replaces the constructor's empty
     * default with null.
     */
    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setSymbolLabel(String symbolLabel) {
        this.symbolLabel = symbolLabel;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolHash(String symbolHash) {
        this.symbolHash = symbolHash;
    }
}
