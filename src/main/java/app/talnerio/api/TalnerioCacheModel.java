package app.talnerio.api;

import f.e.e.b0.b;

import i.q.c.j_2;

public final class TalnerioCacheModel {

    @b("id")
    public long modelId;

    @b("title")
    public String title;

    @b("date")
    public String date;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalnerioCacheModel)) {
            return false;
        }
        TalnerioCacheModel that = (TalnerioCacheModel) other;
        if (modelId != that.modelId) {
            return false;
        }
        if (!j_2.a(title, that.title)) {
            return false;
        }
        if (!j_2.a(date, that.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(modelId) * 31;
        result = f.b.b.a.a.x(title, result, 31);
        return result + date.hashCode();
    }

    @Override
    public String toString() {
        return f.b.b.a.a.P(f.b.b.a.a.Z("TalnerioCacheModelResponse(id=").append(modelId).append(", title=").append(title).append(", date="), date, ')');
    }
}
