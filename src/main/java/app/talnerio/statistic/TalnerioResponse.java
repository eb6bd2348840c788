package app.talnerio.statistic;

import i.q.c.j_2;

public final class TalnerioResponse {
    @f.e.e.b0.b("result")
    public String result;
    @f.e.e.b0.b("message")
    public String message;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TalnerioResponse)) {
            return false;
        }
        TalnerioResponse other = (TalnerioResponse) o;
        if (!j_2.a(this.result, other.result)) {
            return false;
        }
        if (!j_2.a(this.message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.result.hashCode() * 31;
        String str = this.message;
        return str.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TalnerioResponse(result=");
        sb.append(this.result);
        sb.append(", message=");
        return f.b.b.a.a.P(sb, this.message, ')');
    }
}
