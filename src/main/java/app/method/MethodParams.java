/*
 * Describes one purchasable method as nine public, mutable fields: five ints, then four strings
 * that must be non-null. The class behaves as a value type. equals compares all nine fields,
 * hashCode mixes all nine, and toString lists them in declaration order. MethodRepository builds
 * its catalogue from these objects, one per key.
 */
package app.method;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppHelpers;

public final class MethodParams {
    /**
     * Each instance built in MethodRepository uses its map key here, and fills the next four ints
     * with string and drawable resource ids.
     */
    public int id;
    public int name;
    public int description;
    public int backgroundBig;
    public int backgroundSmall;
    public String SKUID;
    public String defaultPrice;
    public String state;
    public String transitTime;

    /**
     * Null checks run only on the four String parameters, since the ints can never be null.
     * Intrinsics.checkNotNullParameter throws for a null argument before any field is assigned.
     */
    public MethodParams(int id, int name, int description, int backgroundBig, int backgroundSmall, String SKUID, String defaultPrice, String state, String transitTime) {
        Intrinsics.checkNotNullParameter(SKUID, "SKUID");
        Intrinsics.checkNotNullParameter(defaultPrice, "defaultPrice");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(transitTime, "transitTime");

        this.id = id;
        this.name = name;
        this.description = description;
        this.backgroundBig = backgroundBig;
        this.backgroundSmall = backgroundSmall;
        this.SKUID = SKUID;
        this.defaultPrice = defaultPrice;
        this.state = state;
        this.transitTime = transitTime;
    }

    /**
     * This is the only accessor; every other field is read directly.
     */
    public final String getDefaultPrice() {
        return this.defaultPrice;
    }

    @Override
    public boolean equals(Object other) {
        // The class is final, so the instanceof test cannot match a subclass with extra state.
        // Ints are compared with != and strings by value through Intrinsics.areEqual.
        if (this == other) return true;
        if (!(other instanceof MethodParams)) return false;
        MethodParams methodParams = (MethodParams) other;
        if (this.id != methodParams.id) return false;
        if (this.name != methodParams.name) return false;
        if (this.description != methodParams.description) return false;
        if (this.backgroundBig != methodParams.backgroundBig) return false;
        if (this.backgroundSmall != methodParams.backgroundSmall) return false;
        if (!Intrinsics.areEqual(this.SKUID, methodParams.SKUID)) return false;
        if (!Intrinsics.areEqual(this.defaultPrice, methodParams.defaultPrice)) return false;
        if (!Intrinsics.areEqual(this.state, methodParams.state)) return false;
        if (!Intrinsics.areEqual(this.transitTime, methodParams.transitTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The five ints are folded in declaration order with multiplier 31 and scaled once more.
        // For example, ints 1,2,3,4,5 give ((((1*31+2)*31+3)*31+4)*31+5)*31 = 30569565. That value
        // is threaded through AppHelpers.hashStringScaled for SKUID, defaultPrice and state, and
        // transitTime's hash is added last. Every field compared in equals feeds the hash, so
        // equal objects hash equally.
        return this.transitTime.hashCode() + AppHelpers.hashStringScaled(this.state, AppHelpers.hashStringScaled(this.defaultPrice, AppHelpers.hashStringScaled(this.SKUID, ((((((((this.id * 31) + this.name) * 31) + this.description) * 31) + this.backgroundBig) * 31) + this.backgroundSmall) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        // The output has the form "MethodParams(id=…, name=…, …, transitTime=…)". The last helper
        // call receives transitTime and the closing ')' to finish the text.
        StringBuilder append = AppHelpers.newBuilderWith("MethodParams(id=");
        append.append(this.id);
        append.append(", name=");
        append.append(this.name);
        append.append(", description=");
        append.append(this.description);
        append.append(", backgroundBig=");
        append.append(this.backgroundBig);
        append.append(", backgroundSmall=");
        append.append(this.backgroundSmall);
        append.append(", SKUID=");
        append.append(this.SKUID);
        append.append(", defaultPrice=");
        append.append(this.defaultPrice);
        append.append(", state=");
        append.append(this.state);
        append.append(", transitTime=");
        return AppHelpers.appendStringAndChar(append, this.transitTime, ')');
    }
}
