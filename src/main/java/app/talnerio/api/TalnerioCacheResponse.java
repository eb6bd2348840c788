package app.talnerio.api;

import f.e.e.b0.b;

import i.q.c.j_2;

import java.util.ArrayList;

public final class TalnerioCacheResponse {

    @b("result")
    public String result;

    @b("goroskops")
    public ArrayList<TalnerioCacheModel> goroskops;

    @b("message")
    public String message;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalnerioCacheResponse)) {
            return false;
        }
        TalnerioCacheResponse that = (TalnerioCacheResponse) other;
        if (!j_2.a(result, that.result)) {
            return false;
        }
        if (!j_2.a(goroskops, that.goroskops)) {
            return false;
        }
        if (!j_2.a(message, that.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result2 = result.hashCode() * 31;
        result2 = f.b.b.a.a.T(goroskops, result2, 31);
        return result2 + message.hashCode();
    }

    @Override
    public String toString() {
        return f.b.b.a.a.P(f.b.b.a.a.Z("TalnerioCacheResponse(result=").append(result).append(", goroskops=").append(goroskops).append(", message="), message, ')');
    }
}
