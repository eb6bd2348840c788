package app.billing;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.text.MatchResult;

// Reference to a match's value, used to turn regex matches into strings.
public final class CrystalIdGetter extends PropertyReference1Impl {
    public static final CrystalIdGetter INSTANCE = new CrystalIdGetter();

    public CrystalIdGetter() {
        super(MatchResult.class, "value", "getValue()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object o) {
        return ((MatchResult) o).getValue();
    }
}
