package app.methodresult;

import app.util.AppHelpers;

import f.e.e.b0.b;

import kotlin.jvm.internal.Intrinsics;

public final class MethodResultDataRequest {

    @b(value = "type")
    public int type;
    @b(value = "body")
    public String body;

    public MethodResultDataRequest() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultDataRequest)) {
            return false;
        }
        MethodResultDataRequest other = (MethodResultDataRequest) o;
        if (type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = type * 31;
        return body.hashCode() + result;
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilder("MethodResultDataRequest(type=").append(type)
                .append(", body="), body, ')');
    }
}
