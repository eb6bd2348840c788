package app.modal.notify;

import app.notify.NotifyModal;
import app.push.PushMessage;
import app.push.PushNotifyDao;
import app.util.AppHelpers;
import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmQuery;

public final class ModalNotifyDao {
    public ModalNotify findById(Realm realm, int i2) {
        return (ModalNotify) AppHelpers.createRealmQueryChecked(realm, "realm", realm, ModalNotify.class).b("id", i2).e();
    }

    public ModalNotify findByObjectId(Realm realm, String str) {
        return (ModalNotify) AppHelpers.queryFirstWithChecks(realm, "realm", str, "id", realm, ModalNotify.class, "_ID", str);
    }

    public boolean dismiss(Realm realm, String str) {
        Intrinsics.e(realm, "realm");
        Intrinsics.e(str, "id");
        try {
            int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
            ModalNotify findByObjectId = findByObjectId(realm, str);
            if (findByObjectId != null) {
                realm.beginTransaction();
                findByObjectId.realmSet$showAt(currentTimeMillis);
                findByObjectId.realmSet$status(3);
                findByObjectId.realmSet$isHandler(1);
                findByObjectId.realmSet$handlerAt(currentTimeMillis);
                realm.g();
                int id = findByObjectId.realmGet$id();
                Intrinsics.e(realm, "realm");
                realm.a();
                // The push message linked to this modal is marked as handled too
                PushMessage pushMessage = (PushMessage) new RealmQuery(realm, PushMessage.class).b("modalId", id).e();
                if (pushMessage != null) {
                    new PushNotifyDao().markRead(realm, pushMessage.realmGet$id());
                }
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public boolean updateFromResponse(Realm realm, int i2, NotifyModal notifyModal) {
        Intrinsics.e(realm, "realm");
        Intrinsics.e(notifyModal, "responseModal");
        try {
            realm.beginTransaction();
            ModalNotify findById = findById(realm, i2);
            if (findById != null) {
                findById.realmSet$showFromAt(notifyModal.showFromAt);
                findById.realmSet$showToAt(notifyModal.showToAt);
                findById.realmSet$status(notifyModal.status);
                findById.setContainerChecked(notifyModal.container);
                findById.setTextChecked(notifyModal.text);
                findById.setBodyChecked(notifyModal.body);
                findById.setImgUrlChecked(notifyModal.imgUrl);
                findById.setBtnTitleChecked(notifyModal.btnTitle);
                findById.setBtnBgColorChecked(notifyModal.btnBgColor);
                findById.setBtnTextColorChecked(notifyModal.btnTextColor);
                findById.setActionChecked(notifyModal.action);
                findById.setActionModuleChecked(notifyModal.actionModule);
                findById.setLocationChecked(notifyModal.location);
                findById.realmSet$isClosed(notifyModal.isClosed);
            }
            realm.g();
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
