package app.talnerio.api;

import f.e.e.b0.b;

import i.q.c.j_2;

public final class TalnerioReadResponse {

    @b("result")
    public String result;

    @b("talnerioBody")
    public String talnerioBody;

    @b("predict")
    public String predict;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalnerioReadResponse)) {
            return false;
        }
        TalnerioReadResponse talnerioReadResponse = (TalnerioReadResponse) other;
        if (!j_2.a(result, talnerioReadResponse.result)) {
            return false;
        }
        if (!j_2.a(talnerioBody, talnerioReadResponse.talnerioBody)) {
            return false;
        }
        if (!j_2.a(predict, talnerioReadResponse.predict)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result2 = result.hashCode() * 31;
        result2 = f.b.b.a.a.x(talnerioBody, result2, 31);
        return result2 + predict.hashCode();
    }

    @Override
    public String toString() {
        return f.b.b.a.a.P(f.b.b.a.a.Z("TalnerioReadResponse(result=").append(result).append(", talnerioBody=").append(talnerioBody).append(", predict="), predict, ')');
    }
}
