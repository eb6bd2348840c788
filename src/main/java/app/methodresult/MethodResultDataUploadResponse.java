package app.methodresult;

import app.util.AppHelpers;

import f.e.e.b0.b;

import kotlin.jvm.internal.Intrinsics;

public final class MethodResultDataUploadResponse {

    @b(value = "result")
    public String result;

    public MethodResultDataUploadResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultDataUploadResponse)) {
            return false;
        }
        MethodResultDataUploadResponse other = (MethodResultDataUploadResponse) o;
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilder("MethodResultDataUploadResponse(result="),
                result, ')');
    }
}
