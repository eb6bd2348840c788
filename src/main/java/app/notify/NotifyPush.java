/*
 * Holds one push-notification description parsed by Gson, as listed in NotifyResponse.push. Fields
 * are public and mutable, and absent JSON keys leave ints at 0 and strings at null. equals,
 * hashCode and toString cover all ten fields in declaration order.
 */
package app.notify;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Класс описания данных для пуш-уведомления
 */
public final class NotifyPush {

    /**
     * Read from the JSON key id, not pushId.
     */
    @SerializedName("id")
    public int pushId;
    @SerializedName("pushAt")
    public int pushAt;
    @SerializedName("status")
    public int status;
    @SerializedName("text")
    public String text;
    @SerializedName("body")
    public String body;
    @SerializedName("actionType")
    public String actionType;
    @SerializedName("action")
    public String action;
    @SerializedName("modalId")
    public int modalId;
    @SerializedName("isUpdate")
    public int isUpdate;
    @SerializedName("appVersion")
    public int appVersion;

    public NotifyPush() {
    }

    /**
     * The same reference gives true, and any other type or null gives false. Otherwise ints and
     * strings are compared in declaration order, strings null-safely through Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof NotifyPush)) {
                return false;
            }
        } else {
            return true;
        }
        NotifyPush push = (NotifyPush) other;
        if (this.pushId != push.pushId) {
            return false;
        }
        if (this.pushAt != push.pushAt) {
            return false;
        }
        if (this.status != push.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, push.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, push.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionType, push.actionType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, push.action)) {
            return false;
        }
        if (this.modalId != push.modalId) {
            return false;
        }
        if (this.isUpdate != push.isUpdate) {
            return false;
        }
        return this.appVersion == push.appVersion;
    }

    public int hashCode() {
        // For pushId 1, pushAt 0 and status 1 the seed is ((1*31+0)*31+1)*31 = 29822; overflow
        // wraps silently.
        int hashCode = ((((this.pushId * 31) + this.pushAt) * 31) + this.status) * 31;
        // text, body, actionType and then action are folded in with multiplier 31, matching the
        // order equals uses.
        hashCode = AppHelpers.hashStringScaled(this.text, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.body, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.actionType, hashCode, 31);
        // After action, modalId, isUpdate and appVersion are added in turn, with each earlier
        // total multiplied by 31.
        return ((((AppHelpers.hashStringScaled(this.action, hashCode, 31) + this.modalId) * 31) + this.isUpdate) * 31) + this.appVersion;
    }

    public String toString() {
        // Prints id= for pushId, mirroring the JSON key, and closes with appVersion and a
        // parenthesis.
        return AppHelpers.appendIntAndChar(AppHelpers.newBuilderWith("NotifyPush(id=").append(this.pushId).append(", pushAt=").append(this.pushAt).append(", status=")
                .append(this.status).append(", text=").append(this.text).append(", body=").append(this.body).append(", actionType=").append(this.actionType)
                .append(", action=").append(this.action).append(", modalId=").append(this.modalId).append(", isUpdate=").append(this.isUpdate)
                .append(", appVersion="), this.appVersion, ')');
    }
}
