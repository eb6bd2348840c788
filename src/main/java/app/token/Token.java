package app.token;

import app.realm.a0;
import app.realm.a1;

import java.util.UUID;

public class Token extends a0 implements a1 {

    public String value;

    public Token() {
        setValue(UUID.randomUUID().toString());
    }


    public void setValue(String str) {
        this.value = str;
    }

    @Override
    public int w() {
        return 0;
    }

    @Override
    public int g() {
        return 0;
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public String a() {
        return this.value;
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
