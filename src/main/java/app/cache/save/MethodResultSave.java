/*
 * Immutable value for one saved entry: an id, a name, a formatted date with its millisecond
 * timestamp, a hash, seven step texts and three flags. MethodResultSaveDao builds new instances
 * with empty steps and all flags false, then changes single columns through its update methods.
 * Equality and hashing cover all fifteen fields. Getters exist only for the name, the date and the
 * seven steps.
 */
package app.cache.save;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class MethodResultSave {

    public final long id;

    public final String name;

    /**
     * The DAO writes this text with a SimpleDateFormat of pattern dd.MM.yyyy, HH:mm:ss, which puts
     * the day first, so string order is not time order. When insertNamed creates an entry, it also
     * fills dateAt from System.currentTimeMillis.
     */
    public final String date;

    public final long dateAt;

    /**
     * insertNamed fills this with a random UUID string, so two entries with the same name still
     * differ here.
     */
    public final String hash;

    /**
     * The seven step fields start as empty strings in insertNamed. MethodResultSaveDao.updateStep
     * changes them one at a time, choosing the column by step number 1 to 7.
     */
    public final String step1;

    public final String step2;

    public final String step3;

    public final String step4;

    public final String step5;

    public final String step6;

    public final String step7;

    /**
     * All three flags start false in insertNamed. The DAO's clearSaveRecord changes the saved
     * state only through markSaved.
     */
    public final boolean isSave;

    public final boolean isDelete;

    public final boolean isSync;

    public MethodResultSave(
        long id,
        String name, 
        String date,
        long dateAt,
        String hash,
        String step1,
        String step2,
        String step3,
        String step4,
        String step5,
        String step6,
        String step7,
        boolean isSave,
        boolean isDelete,
        boolean isSync
    ) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.dateAt = dateAt;
        this.hash = hash;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.step5 = step5;
        this.step6 = step6;
        this.step7 = step7;
        this.isSave = isSave;
        this.isDelete = isDelete;
        this.isSync = isSync;
    }
    
    @Override
    public /* data */ boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        if (!(o instanceof MethodResultSave)) {
            return false;
        }
        
        MethodResultSave that = (MethodResultSave) o;

        if (id != that.id) {
            return false;
        }

        // Each nullable text field is compared null-safely, so two nulls match. The checks return
        // at the first field that differs.
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }

        if (!Intrinsics.areEqual(date, that.date)) {
            return false;
        }

        if (dateAt != that.dateAt) {
            return false;
        }

        if (!Intrinsics.areEqual(hash, that.hash)) {
            return false;
        }

        if (!Intrinsics.areEqual(step1, that.step1)) {
            return false;
        }

        if (!Intrinsics.areEqual(step2, that.step2)) {
            return false;
        }

        if (!Intrinsics.areEqual(step3, that.step3)) {
            return false;
        }

        if (!Intrinsics.areEqual(step4, that.step4)) {
            return false;
        }

        if (!Intrinsics.areEqual(step5, that.step5)) {
            return false;
        }

        if (!Intrinsics.areEqual(step6, that.step6)) {
            return false;
        }

        if (!Intrinsics.areEqual(step7, that.step7)) {
            return false;
        }

        if (isSave != that.isSave) {
            return false;
        }

        if (isDelete != that.isDelete) {
            return false;
        }

        if (isSync != that.isSync) {
            return false;
        }

        return true;
    }

    @Override
    public /* data */ int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (date == null ? 0 : date.hashCode());
        // Long.hashCode folds the timestamp to an int as (int)(dateAt ^ (dateAt >>> 32)), so
        // timestamps that differ in both halves can still collide.
        result = 31 * result + Long.hashCode(dateAt);
        result = 31 * result + (hash == null ? 0 : hash.hashCode());
        result = 31 * result + (step1 == null ? 0 : step1.hashCode());
        result = 31 * result + (step2 == null ? 0 : step2.hashCode());
        result = 31 * result + (step3 == null ? 0 : step3.hashCode());
        result = 31 * result + (step4 == null ? 0 : step4.hashCode());
        result = 31 * result + (step5 == null ? 0 : step5.hashCode());
        result = 31 * result + (step6 == null ? 0 : step6.hashCode());
        result = 31 * result + (step7 == null ? 0 : step7.hashCode());
        result = 31 * result + (isSave ? 1 : 0);
        result = 31 * result + (isDelete ? 1 : 0);
        result = 31 * result + (isSync ? 1 : 0);
        return result;
    }

    @Override
    public /* data */ String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith("MethodResultSave(");
        sb.append("id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", date=");
        sb.append(date);
        // The labels for dateAt and the steps are written in snake_case (date_at, step_1 to
        // step_7), so the text form does not match the field names exactly.
        sb.append(", date_at=");
        sb.append(dateAt);
        sb.append(", hash=");
        sb.append(hash);
        sb.append(", step_1=");
        sb.append(step1);
        sb.append(", step_2=");
        sb.append(step2);
        sb.append(", step_3=");
        sb.append(step3);
        sb.append(", step_4=");
        sb.append(step4);
        sb.append(", step_5=");
        sb.append(step5);
        sb.append(", step_6=");
        sb.append(step6);
        sb.append(", step_7=");
        sb.append(step7);
        sb.append(", isSave=");
        sb.append(isSave);
        sb.append(", isDelete=");
        sb.append(isDelete);
        sb.append(", isSync=");
        sb.append(isSync);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Accessors are provided only for name, date and the steps. The remaining fields are read
     * directly as public finals.
     */
    public String getName() { return name; }

    public String getDate() { return date; }

    public String getStep1() { return step1; }

    public String getStep2() { return step2; }

    public String getStep3() { return step3; }

    public String getStep4() { return step4; }

    public String getStep5() { return step5; }

    public String getStep6() { return step6; }

    public String getStep7() { return step7; }
}
