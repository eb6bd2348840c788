package app.methodresult;

import app.util.AppHelpers;

import f.e.e.b0.b;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MethodResultDataResponse {

    @b(value = "result")
    public String result;
    @b(value = "results")
    public ArrayList<MethodResultDataRequest> result_list;

    public MethodResultDataResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultDataResponse)) {
            return false;
        }
        MethodResultDataResponse other = (MethodResultDataResponse) o;
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(result_list, other.result_list)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = result.hashCode() * 31;
        return result_list.hashCode() + hash;
    }

    @Override
    public String toString() {
        return AppHelpers.appendListAndChar(AppHelpers.newBuilder("MethodResultDataResponse(result=").append(result)
                .append(", results="), result_list, ')');
    }
}
