/*
 * Defines a Realm-persisted record for a modal notification: its display window and status
 * numbers, its content and button styling strings, what its button triggers, and counters or flags
 * for how it was shown and handled. The constructor gives each record a random UUID key and sets
 * every other string field to "" so new records never carry null text. Callers then fill fields
 * through the realmSet$ methods or the null-rejecting set…Checked methods, and read them back
 * through realmGet$. Field access goes through the realmGet$/realmSet$ pair so a Realm-managed
 * proxy can route reads and writes to the database instead of these plain fields.
 */
package app.modal.notify;

import app.util.AppHelpers;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public class ModalNotify extends RealmObject {
    /**
     * The annotation stores objectId under the column name "_ID", and toString prints it under
     * that name too; each new instance gets a fresh random UUID string here.
     */
    @RealmField("_ID")
    public String objectId;
    /**
     * The int fields are not touched by the constructor, so a new instance holds Java's default of
     * 0 in each of them until a setter runs.
     */
    public int id;
    public int showFromAt;
    public int showToAt;
    public int status;
    public String container;
    public String text;
    public String body;
    public String imgUrl;
    public String btnTitle;
    public String btnBgColor;
    public String btnTextColor;
    public String action;
    public String actionModule;
    public String location;
    public int isClosed;
    public int showAt;
    public int btnClickAt;
    public int btnCloseAt;
    public int isHandler;
    public int handlerAt;
    public int isLocal;

    /**
     * Values are assigned through the realmSet$ methods rather than the fields, so a proxy
     * subclass that overrides them receives the values too. The not-null check on the UUID string
     * throws if toString ever returned null, which keeps objectId non-null.
     */
    public ModalNotify() {
        String uniqueId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uniqueId, "randomUUID().toString()");
        realmSet$objectId(uniqueId);
        realmSet$container("");
        realmSet$text("");
        realmSet$body("");
        realmSet$imgUrl("");
        realmSet$btnTitle("");
        realmSet$btnBgColor("");
        realmSet$btnTextColor("");
        realmSet$action("");
        realmSet$actionModule("");
        realmSet$location("");
    }

    public int realmGet$isLocal() {
        return this.isLocal;
    }

    public int realmGet$showAt() {
        return this.showAt;
    }

    public int realmGet$handlerAt() {
        return this.handlerAt;
    }

    public String realmGet$text() {
        return this.text;
    }

    public String realmGet$action() {
        return this.action;
    }

    public int realmGet$btnCloseAt() {
        return this.btnCloseAt;
    }

    public String realmGet$imgUrl() {
        return this.imgUrl;
    }

    public String realmGet$container() {
        return this.container;
    }

    /**
     * The plain realmSet$ setters store whatever they get, including null. Only the set…Checked
     * wrappers below refuse null, so code that has to keep the "no null strings" state set up by
     * the constructor should call those.
     */
    public void realmSet$objectId(String str) {
        this.objectId = str;
    }

    public void realmSet$action(String str) {
        this.action = str;
    }

    public String realmGet$btnBgColor() {
        return this.btnBgColor;
    }

    public void realmSet$actionModule(String str) {
        this.actionModule = str;
    }

    public void realmSet$body(String str) {
        this.body = str;
    }

    public void realmSet$btnBgColor(String str) {
        this.btnBgColor = str;
    }

    public void realmSet$btnClickAt(int i2) {
        this.btnClickAt = i2;
    }

    public void realmSet$btnCloseAt(int i2) {
        this.btnCloseAt = i2;
    }

    public void realmSet$btnTextColor(String str) {
        this.btnTextColor = str;
    }

    public void realmSet$btnTitle(String str) {
        this.btnTitle = str;
    }

    public String realmGet$btnTextColor() {
        return this.btnTextColor;
    }

    public void realmSet$container(String str) {
        this.container = str;
    }

    public void realmSet$handlerAt(int i2) {
        this.handlerAt = i2;
    }

    public String realmGet$btnTitle() {
        return this.btnTitle;
    }

    public void realmSet$imgUrl(String str) {
        this.imgUrl = str;
    }

    public String realmGet$objectId() {
        return this.objectId;
    }

    public int realmGet$id() {
        return this.id;
    }

    public int realmGet$isClosed() {
        return this.isClosed;
    }

    public void realmSet$isClosed(int i2) {
        this.isClosed = i2;
    }

    public int realmGet$showToAt() {
        return this.showToAt;
    }

    public int realmGet$showFromAt() {
        return this.showFromAt;
    }

    public void realmSet$isHandler(int i2) {
        this.isHandler = i2;
    }

    public int realmGet$isHandler() {
        return this.isHandler;
    }

    public String realmGet$body() {
        return this.body;
    }

    public String realmGet$location() {
        return this.location;
    }

    public void realmSet$location(String str) {
        this.location = str;
    }

    public void realmSet$showAt(int i2) {
        this.showAt = i2;
    }

    public void realmSet$showFromAt(int i2) {
        this.showFromAt = i2;
    }

    public void realmSet$showToAt(int i2) {
        this.showToAt = i2;
    }

    public void realmSet$status(int i2) {
        this.status = i2;
    }

    public void realmSet$text(String str) {
        this.text = str;
    }

    /**
     * Each set…Checked method throws through Kotlin's parameter check before storing when given
     * null, so a rejected call leaves the old value in place. It then delegates to the matching
     * realmSet$ method so managed objects are still written through the proxy.
     */
    public final void setActionChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$action(str);
    }

    public int realmGet$status() {
        return this.status;
    }

    public final void setActionModuleChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$actionModule(str);
    }

    public final void setBodyChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$body(str);
    }

    public final void setBtnBgColorChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$btnBgColor(str);
    }

    public int realmGet$btnClickAt() {
        return this.btnClickAt;
    }

    public final void setBtnTextColorChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$btnTextColor(str);
    }

    public String realmGet$actionModule() {
        return this.actionModule;
    }

    public final void setBtnTitleChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$btnTitle(str);
    }

    public final void setContainerChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$container(str);
    }

    public final void setImgUrlChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$imgUrl(str);
    }

    public final void setLocationChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$location(str);
    }

    public final void setTextChecked(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$text(str);
    }

    /**
     * Each value is read through its realmGet$ accessor, so a managed proxy prints stored values
     * rather than the raw fields. String values are wrapped in single quotes and ints are not. A
     * freshly constructed instance prints like ModalNotify(_ID='<uuid>', id=0, showFromAt=0, …,
     * container='', text='', …, isLocal=0).
     */
    @Override
    public String toString() {
        return AppHelpers.newBuilderWith("ModalNotify(_ID='").append(realmGet$objectId()).append("', id=").append(realmGet$id()).append(", showFromAt=").append(realmGet$showFromAt()).append(", showToAt=").append(realmGet$showToAt()).append(", status=").append(realmGet$status()).append(", container='").append(realmGet$container()).append("', text='").append(realmGet$text()).append("', body='").append(realmGet$body()).append("', imgUrl='").append(realmGet$imgUrl()).append("', btnTitle='").append(realmGet$btnTitle()).append("', btnBgColor='").append(realmGet$btnBgColor()).append("', btnTextColor='").append(realmGet$btnTextColor()).append("', action='").append(realmGet$action()).append("', actionModule='").append(realmGet$actionModule()).append("', location='").append(realmGet$location()).append("', isClosed=").append(realmGet$isClosed()).append(", showAt=").append(realmGet$showAt()).append(", btnClickAt=").append(realmGet$btnClickAt()).append(", btnCloseAt=").append(realmGet$btnCloseAt()).append(", isHandler=").append(realmGet$isHandler()).append(", handlerAt=").append(realmGet$handlerAt()).append(", isLocal=").append(realmGet$isLocal()).append(')').toString();
    }
}
