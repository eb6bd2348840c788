package app.coin.api;

import f.e.e.b0.b;

import i.q.c.j_2;

public final class CoinResponse {

    @b("result")
    public String result;

    @b("message")
    public String message;

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof CoinResponse)) return false;
        CoinResponse coinResponse = (CoinResponse) other;
        if(!j_2.a(result, coinResponse.result)) return false;
        if(!j_2.a(message, coinResponse.message)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result2 = result.hashCode() * 31;
        return result2 + message.hashCode();
    }

    @Override
    public String toString() {
        return f.b.b.a.a.P(f.b.b.a.a.Z("CoinResponse(result=").append(result).append(", message="), message, ')');
    }
}
