/*
 * Holds one modal-window description parsed by Gson from the notification API, as listed in
 * NotifyResponse.modal. Fields are public and mutable; with the no-argument constructor, keys
 * missing from the JSON leave ints at 0 and strings at null. equals, hashCode and toString cover
 * all fifteen fields in declaration order, so the class behaves as a value inside lists and sets.
 */
package app.notify;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Класс описания данных для модального окна
 */
public final class NotifyModal {

    /**
     * Read from the JSON key id, not modalId.
     */
    @SerializedName("id")
    public int modalId;
    @SerializedName("showFromAt")
    public int showFromAt;
    @SerializedName("showToAt")
    public int showToAt;
    @SerializedName("status")
    public int status;
    @SerializedName("container")
    public String container;
    @SerializedName("text")
    public String text;
    @SerializedName("body")
    public String body;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("btnTitle")
    public String btnTitle;
    @SerializedName("btnBgColor")
    public String btnBgColor;
    @SerializedName("btnTextColor")
    public String btnTextColor;
    @SerializedName("action")
    public String action;
    @SerializedName("actionModule")
    public String actionModule;
    @SerializedName("location")
    public String location;
    @SerializedName("isClosed")
    public int isClosed;

    public NotifyModal() {
    }

    /**
     * Returns true for the same reference and false for any non-NotifyModal, including null.
     * Otherwise it compares the four ints first, then each string null-safely through
     * Intrinsics.areEqual, stopping at the first difference.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof NotifyModal)) {
                return false;
            }
        } else {
            return true;
        }
        NotifyModal notifyModal = (NotifyModal) other;
        if (this.modalId != notifyModal.modalId) {
            return false;
        }
        if (this.showFromAt != notifyModal.showFromAt) {
            return false;
        }
        if (this.showToAt != notifyModal.showToAt) {
            return false;
        }
        if (this.status != notifyModal.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.container, notifyModal.container)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, notifyModal.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, notifyModal.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgUrl, notifyModal.imgUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.btnTitle, notifyModal.btnTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.btnBgColor, notifyModal.btnBgColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.btnTextColor, notifyModal.btnTextColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, notifyModal.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionModule, notifyModal.actionModule)) {
            return false;
        }
        // The final branch folds two checks together: location must match, and then isClosed
        // decides the result.
        if (Intrinsics.areEqual(this.location, notifyModal.location)) {
            return this.isClosed == notifyModal.isClosed;
        }
        return false;
    }

    public int hashCode() {
        // Classic 31-multiplier accumulation over the leading ints, with int overflow wrapping
        // silently. For modalId 1, showFromAt 2, showToAt 3 and status 4 it gives
        // ((1*31+2)*31+3)*31+4 = 31810, then times 31 = 986110 before the strings are folded in.
        int hashCode = ((((((this.modalId * 31) + this.showFromAt) * 31) + this.showToAt) * 31) + this.status) * 31;
        // Each string is folded into the running value with multiplier 31, in the same order
        // equals checks them, so equal objects hash equally.
        hashCode = AppHelpers.hashStringScaled(this.container, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.text, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.body, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.imgUrl, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.btnTitle, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.btnBgColor, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.btnTextColor, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.action, hashCode, 31);
        hashCode = AppHelpers.hashStringScaled(this.actionModule, hashCode, 31);
        // isClosed is added last without a multiplier.
        return AppHelpers.hashStringScaled(this.location, hashCode, 31) + this.isClosed;
    }

    /**
     * Yields NotifyModal(id=..., showFromAt=..., ..., isClosed=...), using the JSON name id for
     * modalId; the closing parenthesis goes in together with isClosed through appendIntAndChar.
     */
    public String toString() {
        return AppHelpers.appendIntAndChar(AppHelpers.newBuilderWith("NotifyModal(id=").append(this.modalId).append(", showFromAt=").append(this.showFromAt)
                .append(", showToAt=").append(this.showToAt).append(", status=").append(this.status).append(", container=").append(this.container)
                .append(", text=").append(this.text).append(", body=").append(this.body).append(", imgUrl=").append(this.imgUrl)
                .append(", btnTitle=").append(this.btnTitle).append(", btnBgColor=").append(this.btnBgColor).append(", btnTextColor=").append(this.btnTextColor)
                .append(", action=").append(this.action).append(", actionModule=").append(this.actionModule).append(", location=").append(this.location)
                .append(", isClosed="), this.isClosed, ')');
    }
}
