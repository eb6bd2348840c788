/*
 * One entry in a talnerio cache listing, holding an id, a title and a date parsed by Gson; equals
 * and hashCode both cover all three fields.
 */
package app.talnerio.api;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TalnerioCacheModel {

    /**
     * The JSON key id maps to modelId, and toString still labels it id.
     */
    @SerializedName("id")
    public long modelId;

    @SerializedName("title")
    public String title;

    @SerializedName("date")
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
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(date, that.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int as (int)(v ^ (v >>> 32)), so id 5 gives 5
        // and times 31 gives 155, before title and date are mixed in.
        int result = Long.hashCode(modelId) * 31;
        result = AppHelpers.hashStringScaled(title, result, 31);
        return result + date.hashCode();
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("TalnerioCacheModelResponse(id=").append(modelId).append(", title=").append(title).append(", date="), date, ')');
    }
}
