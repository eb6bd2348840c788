package app.telvomex;

import f.e.e.b0.SerializedName;

import i.q.c.Intrinsics;

public final class TelvoMexDataDeleteResponse  {
    @SerializedName("result")
    public String result;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexDataDeleteResponse))
            return false;
        TelvoMexDataDeleteResponse that = (TelvoMexDataDeleteResponse)other;
        return Intrinsics.a(this.result, that.result);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexDataDeleteResponse(result=");
        builder.append(this.result);
        builder.append(')');
        return builder.toString();
    }
}
