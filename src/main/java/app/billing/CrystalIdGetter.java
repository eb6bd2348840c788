package app.billing;

import i.q.c.q;

import i.v.c_2;

// Reference to a match's value, used to turn regex matches into strings.
public final class CrystalIdGetter extends q {
    public static final CrystalIdGetter INSTANCE = new CrystalIdGetter();

    public CrystalIdGetter() {
        super(c_2.class, "value", "getValue()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object o) {
        return ((c_2) o).getValue();
    }
}
