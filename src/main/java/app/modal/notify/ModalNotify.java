package app.modal.notify;

import app.util.AppHelpers;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import app.realm.ModalNotifyRealmInterface;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public class ModalNotify extends RealmObject implements ModalNotifyRealmInterface {
    public String objectId;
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

    public ModalNotify() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).D4();
        }
        String uniqueId = UUID.randomUUID().toString();
        Intrinsics.d(uniqueId, "randomUUID().toString()");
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

    @Override
    public int realmGet$isLocal() {
        return this.isLocal;
    }

    @Override
    public int realmGet$showAt() {
        return this.showAt;
    }

    @Override
    public int realmGet$handlerAt() {
        return this.handlerAt;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public String realmGet$action() {
        return this.action;
    }

    @Override
    public int realmGet$btnCloseAt() {
        return this.btnCloseAt;
    }

    @Override
    public String realmGet$imgUrl() {
        return this.imgUrl;
    }

    @Override
    public String realmGet$container() {
        return this.container;
    }

    public void realmSet$objectId(String str) {
        this.objectId = str;
    }

    public void realmSet$action(String str) {
        this.action = str;
    }

    @Override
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

    @Override
    public String realmGet$btnTextColor() {
        return this.btnTextColor;
    }

    public void realmSet$container(String str) {
        this.container = str;
    }

    public void realmSet$handlerAt(int i2) {
        this.handlerAt = i2;
    }

    @Override
    public String realmGet$btnTitle() {
        return this.btnTitle;
    }

    public void realmSet$imgUrl(String str) {
        this.imgUrl = str;
    }

    @Override
    public String realmGet$objectId() {
        return this.objectId;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$isClosed() {
        return this.isClosed;
    }

    public void realmSet$isClosed(int i2) {
        this.isClosed = i2;
    }

    @Override
    public int realmGet$showToAt() {
        return this.showToAt;
    }

    @Override
    public int realmGet$showFromAt() {
        return this.showFromAt;
    }

    public void realmSet$isHandler(int i2) {
        this.isHandler = i2;
    }

    @Override
    public int realmGet$isHandler() {
        return this.isHandler;
    }

    @Override
    public String realmGet$body() {
        return this.body;
    }

    @Override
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

    public final void setActionChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$action(str);
    }

    @Override
    public int realmGet$status() {
        return this.status;
    }

    public final void setActionModuleChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$actionModule(str);
    }

    public final void setBodyChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$body(str);
    }

    public final void setBtnBgColorChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$btnBgColor(str);
    }

    @Override
    public int realmGet$btnClickAt() {
        return this.btnClickAt;
    }

    public final void setBtnTextColorChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$btnTextColor(str);
    }

    @Override
    public String realmGet$actionModule() {
        return this.actionModule;
    }

    public final void setBtnTitleChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$btnTitle(str);
    }

    public final void setContainerChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$container(str);
    }

    public final void setImgUrlChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$imgUrl(str);
    }

    public final void setLocationChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$location(str);
    }

    public final void setTextChecked(String str) {
        Intrinsics.e(str, "<set-?>");
        realmSet$text(str);
    }

    @Override
    public String toString() {
        return AppHelpers.newBuilderWith("ModalNotify(_ID='").append(realmGet$objectId()).append("', id=").append(realmGet$id()).append(", showFromAt=").append(realmGet$showFromAt()).append(", showToAt=").append(realmGet$showToAt()).append(", status=").append(realmGet$status()).append(", container='").append(realmGet$container()).append("', text='").append(realmGet$text()).append("', body='").append(realmGet$body()).append("', imgUrl='").append(realmGet$imgUrl()).append("', btnTitle='").append(realmGet$btnTitle()).append("', btnBgColor='").append(realmGet$btnBgColor()).append("', btnTextColor='").append(realmGet$btnTextColor()).append("', action='").append(realmGet$action()).append("', actionModule='").append(realmGet$actionModule()).append("', location='").append(realmGet$location()).append("', isClosed=").append(realmGet$isClosed()).append(", showAt=").append(realmGet$showAt()).append(", btnClickAt=").append(realmGet$btnClickAt()).append(", btnCloseAt=").append(realmGet$btnCloseAt()).append(", isHandler=").append(realmGet$isHandler()).append(", handlerAt=").append(realmGet$handlerAt()).append(", isLocal=").append(realmGet$isLocal()).append(')').toString();
    }
}
