/*
 * Reads and updates ModalNotify records in a Realm database. dismiss finds a modal by its string
 * key and, in one transaction, stamps the current time in whole seconds as its show and handled
 * time, with status 3 and handler flag 1. It then looks up the PushMessage whose modalId equals
 * the modal's integer id and passes it to PushNotifyDao.markRead. updateFromResponse copies the
 * fields of a NotifyModal onto the modal with a given integer id. Both write methods catch every
 * exception, cancel any open transaction and return false instead of throwing.
 */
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
        return (ModalNotify) AppHelpers.createRealmQueryChecked(realm, "realm", realm, ModalNotify.class).equalTo("id", i2).findFirst();
    }

    public ModalNotify findByObjectId(Realm realm, String str) {
        return (ModalNotify) AppHelpers.queryFirstWithChecks(realm, "realm", str, "id", realm, ModalNotify.class, "_ID", str);
    }

    public boolean dismiss(Realm realm, String str) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(str, "id");
        try {
            // Epoch seconds cast to int, e.g. 1,700,000,000,500 ms / 1000 = 1,700,000,000; the
            // same value is used for showAt and handlerAt.
            int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
            ModalNotify findByObjectId = findByObjectId(realm, str);
            // When no modal has this key, nothing is written and the method still returns true.
            if (findByObjectId != null) {
                realm.beginTransaction();
                findByObjectId.realmSet$showAt(currentTimeMillis);
                findByObjectId.realmSet$status(3);
                findByObjectId.realmSet$isHandler(1);
                findByObjectId.realmSet$handlerAt(currentTimeMillis);
                // Commit happens before the push lookup, so markRead can open its own transaction
                // afterwards.
                realm.commitTransaction();
                // The push is linked by the modal's integer id, not by the string key used for the
                // lookup.
                int id = findByObjectId.realmGet$id();
                Intrinsics.checkNotNullParameter(realm, "realm");
                realm.checkIfValid();
                // The push message linked to this modal is marked as handled too
                PushMessage pushMessage = (PushMessage) new RealmQuery(realm, PushMessage.class).equalTo("modalId", id).findFirst();
                if (pushMessage != null) {
                    // markRead's boolean result is ignored, and the modal's committed changes stay
                    // in place whatever it returns.
                    new PushNotifyDao().markRead(realm, pushMessage.id);
                }
            }
            return true;
        } catch (Exception unused) {
            // A failure after the commit leaves no open transaction, so the modal changes remain
            // even though false is returned.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            return false;
        }
    }

    public boolean updateFromResponse(Realm realm, int i2, NotifyModal notifyModal) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(notifyModal, "responseModal");
        try {
            // The transaction starts before the lookup, so the read and all the writes happen in
            // one write transaction.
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
            // Also reached when no modal has id i2; the empty transaction commits and true is
            // returned.
            realm.commitTransaction();
            return true;
        } catch (Exception unused) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            return false;
        }
    }
}
