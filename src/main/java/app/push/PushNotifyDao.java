package app.push;

import app.notify.NotifyPush;
import app.util.AppHelpers;
import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public final class PushNotifyDao {
    public PushMessage findById(Realm realm, int i2) {
        return (PushMessage) AppHelpers.createRealmQueryChecked(realm, "realm", realm, PushMessage.class).b("id", i2).e();
    }

    public boolean markRead(Realm realm, int i2) {
        Intrinsics.e(realm, "realm");
        try {
            realm.beginTransaction();
            int currentTimeMillis = (int) (System.currentTimeMillis() / ((long) 1000));
            PushMessage findById = findById(realm, i2);
            if (findById != null) {
                findById.realmSet$showAt(currentTimeMillis);
                findById.realmSet$isHandler(1);
                findById.realmSet$status(3);
                findById.realmSet$handlerAt(currentTimeMillis);
            }
            realm.g();
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public boolean updateFromResponse(Realm realm, int i2, NotifyPush notifyPush) {
        Intrinsics.e(realm, "realm");
        Intrinsics.e(notifyPush, "responsePush");
        try {
            realm.beginTransaction();
            PushMessage findById = findById(realm, i2);
            if (findById != null) {
                findById.realmSet$showFromAt(notifyPush.showFromAt);
                findById.realmSet$status(notifyPush.status);
                findById.realmSet$url(notifyPush.url);
                findById.realmSet$type(notifyPush.type);
                findById.realmSet$title(notifyPush.title);
                findById.realmSet$text(notifyPush.text);
                findById.realmSet$modalId(notifyPush.modalId);
                findById.realmSet$location(notifyPush.location);
                findById.realmSet$container(notifyPush.container);
            }
            realm.g();
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
