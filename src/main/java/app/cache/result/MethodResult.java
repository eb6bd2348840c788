/*
 * Immutable value for one row of the method_result table, written and read by MethodResultDaoImpl:
 * a numeric id and type, an optional body and a sync flag. Equality, hashing and the text form all
 * cover the same four fields, so two instances mapped from the same row compare equal and hash
 * alike.
 */
package app.cache.result;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class MethodResult {

    public final long id;

    public final int type;

    public final String body;

    public final boolean isSync;

    public MethodResult(
        long id,
        int type, 
        String body,
        boolean isSync
    ) {
        this.id = id;
        this.type = type;
        this.body = body;
        this.isSync = isSync;
    }

    @Override
    public /* data */ boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MethodResult)) {
            return false;
        }
        
        MethodResult that = (MethodResult) o;

        if (id != that.id) {
            return false;
        }

        if (type != that.type) {
            return false;
        }

        // Intrinsics.areEqual treats two null bodies as equal and otherwise defers to
        // String.equals.
        if (!Intrinsics.areEqual(body, that.body)) {
            return false;
        }

        if (isSync != that.isSync) {
            return false;
        }

        return true;
    }

    @Override
    public /* data */ int hashCode() {
        // Example: id 1, type 2, null body and isSync true give 1, then 31*1+2=33, then
        // 31*33+0=1023, then 31*1023+1=31714.
        int result = Long.hashCode(id);
        result = 31 * result + type;
        result = 31 * result + (body == null ? 0 : body.hashCode());
        result = 31 * result + (isSync ? 1 : 0);
        return result;
    }

    @Override
    public /* data */ String toString() {
        StringBuilder sb = AppHelpers.newBuilderWith("MethodResult(");
        sb.append("id=");
        sb.append(id);
        sb.append(", type=");
        sb.append(type);
        sb.append(", body=");
        sb.append(body);
        sb.append(", isSync=");
        sb.append(isSync);
        sb.append(')');
        return sb.toString();
    }
}
