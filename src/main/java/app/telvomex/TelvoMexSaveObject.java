/*
 * One step record inside an upload request: a name, a date string, a numeric date_at, a hash and
 * six step strings, each serialized by Gson under the snake_case key in its annotation. Every
 * field is final and every string is null-checked in the constructor, so instances are fully
 * populated value objects. Their equals, hashCode and toString cover all ten fields in declaration
 * order.
 */
package app.telvomex;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexSaveObject  {
    @SerializedName("name")
    public final String name;

    @SerializedName("date")
    public final String date;

    /**
     * A primitive long, so it cannot be null and is not checked; Gson writes it as a JSON number.
     */
    @SerializedName("date_at")
    public final long dateAt;

    /**
     * Declared between dateAt and hash, which fixes its place in the constructor, equality and
     * hash order; if fields are moved, those three must move with them.
     */
    @SerializedName("step_1")
    public final String step1;

    @SerializedName("hash")
    public final String hash;

    @SerializedName("step_2")
    public final String step2;

    @SerializedName("step_3")
    public final String step3;

    @SerializedName("step_4")
    public final String step4;

    @SerializedName("step_5")
    public final String step5;

    @SerializedName("step_6")
    public final String step6;

    /**
     * The argument order follows the field declarations, not the step numbering: step1 comes
     * before hash and step2 after it, so callers passing arguments by position must follow that
     * order.
     */
    public TelvoMexSaveObject(String name, String date, long dateAt, String step1,
                               String hash, String step2, String step3, String step4,
                               String step5, String step6) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        // The reported names are JSON keys such as step_1, not the Java parameter names, so an
        // exception message matches the serialized field.
        Intrinsics.checkNotNullParameter(step1, "step_1");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(step2, "step_2");
        Intrinsics.checkNotNullParameter(step3, "step_3");
        Intrinsics.checkNotNullParameter(step4, "step_4");
        Intrinsics.checkNotNullParameter(step5, "step_5");
        Intrinsics.checkNotNullParameter(step6, "step_6");
        this.name = name;
        this.date = date;
        this.dateAt = dateAt;
        this.step1 = step1;
        this.hash = hash;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.step5 = step5;
        this.step6 = step6;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexSaveObject))
            return false;
        TelvoMexSaveObject that = (TelvoMexSaveObject)other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.date, that.date)) {
            return false;
        } else if (this.dateAt != that.dateAt) {
            return false;
        } else if (!Intrinsics.areEqual(this.step1, that.step1)) {
            return false;
        } else if (!Intrinsics.areEqual(this.hash, that.hash)) {
            return false;
        } else if (!Intrinsics.areEqual(this.step2, that.step2)) {
            return false;
        } else if (!Intrinsics.areEqual(this.step3, that.step3)) {
            return false;
        } else if (!Intrinsics.areEqual(this.step4, that.step4)) {
            return false;
        } else if (!Intrinsics.areEqual(this.step5, that.step5)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.step6, that.step6);
        }
    }

    @Override
    public int hashCode() {
        // Folds ten hashes from left to right, multiplying the running value by 31 before adding
        // each field. The long is reduced with Long.hashCode, which XORs its high and low 32 bits,
        // so 5 contributes 5. Int overflow wraps silently, which is normal for hash codes.
        return (
            (
                (
                    (
                        (
                            (
                                (
                                    (
                                        this.name.hashCode() * 31 + this.date.hashCode())
                                        * 31 + Long.hashCode(this.dateAt)) * 31 + this.step1.hashCode())
                                 * 31 + this.hash.hashCode()) * 31 + this.step2.hashCode()) * 31 + this.step3.hashCode())
                * 31
                + this.step4.hashCode()) * 31 + this.step5.hashCode()) * 31 + this.step6.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexSaveObject(name=");
        builder.append(this.name);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", date_at=");
        builder.append(this.dateAt);
        builder.append(", step_1=");
        builder.append(this.step1);
        builder.append(", hash=");
        builder.append(this.hash);
        builder.append(", step_2=");
        builder.append(this.step2);
        builder.append(", step_3=");
        builder.append(this.step3);
        builder.append(", step_4=");
        builder.append(this.step4);
        builder.append(", step_5=");
        builder.append(this.step5);
        builder.append(", step_6=");
        builder.append(this.step6);
        builder.append(')');
        return builder.toString();
    }
}
