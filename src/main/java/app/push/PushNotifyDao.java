/*
 * Updates PushMessage records, found by integer id, inside a Realm write transaction. markRead
 * stamps the current epoch seconds as opened and handled time, with handler 1 and status 3.
 * updateFromResponse copies the fields of a NotifyPush onto the record. Both commit and return
 * true even when no record matches. On any exception they cancel an open transaction and return
 * false.
 */
package app.push;

import app.notify.NotifyPush;
import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public final class PushNotifyDao {
    public PushMessage findById(Realm realm, int i2) {
        // Returns the first match, or null when there is none.
        return realm.where(PushMessage.class).equalTo("id", i2).findFirst();
    }

    public boolean markRead(Realm realm, int i2) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        try {
            realm.beginTransaction();
            // Computed once, so openedAt and handlerAt get the same second.
            int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
            PushMessage findById = findById(realm, i2);
            if (findById != null) {
                findById.setOpenedAt(currentTimeMillis);
                findById.setHandler(1);
                findById.setStatus(3);
                findById.setHandlerAt(currentTimeMillis);
            }
            realm.commitTransaction();
            return true;
        } catch (Exception unused) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            return false;
        }
    }

    public boolean updateFromResponse(Realm realm, int i2, NotifyPush notifyPush) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(notifyPush, "responsePush");
        try {
            realm.beginTransaction();
            PushMessage findById = findById(realm, i2);
            if (findById != null) {
                findById.setPushAt(notifyPush.pushAt);
                findById.setStatus(notifyPush.status);
                findById.setAction(notifyPush.action);
                findById.setActionType(notifyPush.actionType);
                findById.setText(notifyPush.text);
                findById.setBody(notifyPush.body);
                findById.setModalId(notifyPush.modalId);
                findById.setUpdate(notifyPush.isUpdate);
                findById.setAppVersion(notifyPush.appVersion);
            }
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
