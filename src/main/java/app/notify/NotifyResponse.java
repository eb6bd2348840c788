/*
 * Top-level reply of the notification API as parsed by Gson: a result string plus lists of pushes
 * and modals. List equality is element-wise, so it relies on the equals methods of NotifyPush and
 * NotifyModal.
 */
package app.notify;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Класс описания данных уведомлений
 */
public final class NotifyResponse {

    @SerializedName("result")
    public String result;
    @SerializedName("push")
    public ArrayList<NotifyPush> push;
    @SerializedName("modal")
    public ArrayList<NotifyModal> modal;

    public NotifyResponse() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotifyResponse)) {
            return false;
        }
        NotifyResponse notifyResponse = (NotifyResponse) other;
        if (!Intrinsics.areEqual(this.result, notifyResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.push, notifyResponse.push)) {
            return false;
        }
        return Intrinsics.areEqual(this.modal, notifyResponse.modal);
    }

    public int hashCode() {
        // Dereferences result and modal directly, so both must be non-null when hashCode is
        // called. push is passed to hashListScaled, seeded with result's hash times 31, and
        // modal's hash is then added unscaled.
        int hashCode = this.result.hashCode();
        return this.modal.hashCode() + AppHelpers.hashListScaled(this.push, hashCode * 31, 31);
    }

    public String toString() {
        return AppHelpers.appendListAndChar(AppHelpers.newBuilderWith("NotifyResponse(result=").append(this.result).append(", push=").append(this.push)
                .append(", modal="), this.modal, ')');
    }
}
