package app.telvomex;

import f.e.e.b0.SerializedName;

import i.q.c.Intrinsics;

import java.util.ArrayList;

public final class TelvoMexDataResponse  {
    @SerializedName("result")
    public String result;

    @SerializedName("lifeLevels")
    public ArrayList<TelvoMexObjectRequest> lifeLevels;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexDataResponse))
            return false;
        TelvoMexDataResponse that = (TelvoMexDataResponse)other;
        if (!Intrinsics.a(this.result, that.result)) {
            return false;
        } else {
            return Intrinsics.a(this.lifeLevels, that.lifeLevels);
        }
    }

    @Override
    public int hashCode() {
        return (this.result.hashCode() * 31 + this.lifeLevels.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexDataResponse(result=");
        builder.append(this.result);
        builder.append(", lifeLevels=");
        builder.append(this.lifeLevels);
        builder.append(')');
        return builder.toString();
    }
}
