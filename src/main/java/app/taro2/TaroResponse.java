package app.taro2;

import i.q.c.j_2;

public final class TaroResponse {
    @f.e.e.b0.b("result")
    public String result;

    @f.e.e.b0.b("cardName")
    public String cardName;

    @f.e.e.b0.b("cardText")
    public String cardText;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TaroResponse)) {
            return false;
        }

        TaroResponse other = (TaroResponse) obj;

        if (!j_2.a(result, other.result)) {
            return false;
        }

        if (!j_2.a(cardName, other.cardName)) {
            return false;
        }

        if (!j_2.a(cardText, other.cardText)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash = result.hashCode();
        hash *= 31;
        hash += cardName.hashCode();
        hash *= 31;
        hash += cardText.hashCode();

        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TaroResponse(result=");
        sb.append(result);
        sb.append(", cardName=");
        sb.append(cardName);
        sb.append(", cardText=");
        sb.append(cardText);
        sb.append(')');

        return sb.toString();
    }
}
