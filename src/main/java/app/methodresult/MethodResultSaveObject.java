/*
 * Immutable record of one saved result, sent inside the upload body. It holds a name, a date
 * string, a numeric date_at, a hash and seven step strings, each written under a JSON key with the
 * same name. Equality and hashing walk the fields in declaration order, in which hash sits between
 * step_1 and step_2.
 */
package app.methodresult;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MethodResultSaveObject {

    @SerializedName(value = "name")
    public final String name;
    @SerializedName(value = "date")
    public final String date;
    /**
     * This is the only primitive field, so the constructor does not null-check it and Gson writes
     * it as a JSON number.
     */
    @SerializedName(value = "date_at")
    public final long date_at;
    @SerializedName(value = "step_1")
    public final String step_1;
    @SerializedName(value = "hash")
    public final String hash;
    @SerializedName(value = "step_2")
    public final String step_2;
    @SerializedName(value = "step_3")
    public final String step_3;
    @SerializedName(value = "step_4")
    public final String step_4;
    @SerializedName(value = "step_5")
    public final String step_5;
    @SerializedName(value = "step_6")
    public final String step_6;
    @SerializedName(value = "step_7")
    public final String step_7;

    /**
     * Parameters follow field declaration order with hash fifth, so positional callers must pass
     * step_1 before hash and step_2 after it.
     */
    public MethodResultSaveObject(String name, String date, long date_at, String step_1,
                                  String hash, String step_2, String step_3, String step_4,
                                  String step_5, String step_6, String step_7) {
        // Each of the ten string parameters is checked in turn; the first null one throws and no
        // object is built.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(step_1, "step_1");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(step_2, "step_2");
        Intrinsics.checkNotNullParameter(step_3, "step_3");
        Intrinsics.checkNotNullParameter(step_4, "step_4");
        Intrinsics.checkNotNullParameter(step_5, "step_5");
        Intrinsics.checkNotNullParameter(step_6, "step_6");
        Intrinsics.checkNotNullParameter(step_7, "step_7");
        this.name = name;
        this.date = date;
        this.date_at = date_at;
        this.step_1 = step_1;
        this.hash = hash;
        this.step_2 = step_2;
        this.step_3 = step_3;
        this.step_4 = step_4;
        this.step_5 = step_5;
        this.step_6 = step_6;
        this.step_7 = step_7;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultSaveObject)) {
            return false;
        }
        MethodResultSaveObject other = (MethodResultSaveObject) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(date, other.date)) {
            return false;
        }
        if (date_at != other.date_at) {
            return false;
        }
        if (!Intrinsics.areEqual(step_1, other.step_1)) {
            return false;
        }
        if (!Intrinsics.areEqual(hash, other.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(step_2, other.step_2)) {
            return false;
        }
        if (!Intrinsics.areEqual(step_3, other.step_3)) {
            return false;
        }
        if (!Intrinsics.areEqual(step_4, other.step_4)) {
            return false;
        }
        if (!Intrinsics.areEqual(step_5, other.step_5)) {
            return false;
        }
        if (!Intrinsics.areEqual(step_6, other.step_6)) {
            return false;
        }
        if (!Intrinsics.areEqual(step_7, other.step_7)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts the chain with name's hash times 31; each later line feeds the running value into
        // the next field, so every field affects the result.
        int result = name.hashCode() * 31;
        int mixed = AppHelpers.hashStringScaled(date, result, 31);
        // Long.hashCode XORs the high and low 32 bits of date_at; the result is added to the
        // running value, then scaled by 31. For date_at 5 it contributes 5.
        int withDate = (Long.hashCode(date_at) + mixed) * 31;
        int mixed1 = AppHelpers.hashStringScaled(step_1, withDate, 31);
        int mixed2 = AppHelpers.hashStringScaled(hash, mixed1, 31);
        int mixed3 = AppHelpers.hashStringScaled(step_2, mixed2, 31);
        int mixed4 = AppHelpers.hashStringScaled(step_3, mixed3, 31);
        int mixed5 = AppHelpers.hashStringScaled(step_4, mixed4, 31);
        int mixed6 = AppHelpers.hashStringScaled(step_5, mixed5, 31);
        int mixed7 = AppHelpers.hashStringScaled(step_6, mixed6, 31);
        // step_7, the last field, is added without another multiply, which closes the chain.
        return step_7.hashCode() + mixed7;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order under their JSON names, with date_at as its
        // decimal value.
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("MethodResultSaveObject(name=").append(name)
                .append(", date=").append(date)
                .append(", date_at=").append(date_at).append(", step_1=").append(step_1).append(", hash=").append(hash)
                .append(", step_2=").append(step_2).append(", step_3=").append(step_3).append(", step_4=").append(step_4)
                .append(", step_5=").append(step_5).append(", step_6=").append(step_6).append(", step_7="), step_7, ')');
    }
}
