package app.ui.modal;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ViewIds;
import app.settings.model.User;
import io.realm.Realm;
import kotlin.jvm.internal.Ref;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushSettingDialogTest {

    // the advice toggle flips the advice push on and off: the field it reads and the one the advice notifier reads
    @Test
    public void adviceToggleFlipsTheAdvicePush() {
        MainActivity a = AppStart.launch(null);
        Realm realm = Realm.getDefaultInstance();
        User u = new User();
        u.setDeviceId(AppStart.DEVICE_ID);
        realm.beginTransaction();
        if (realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst() == null) realm.copyToRealm(u);
        realm.commitTransaction();
        // The dialog is not inflated. toggleAdvice gets a FrameLayout holding only the ImageView
        // with the advice container's id.
        FrameLayout dialogView = new FrameLayout(a);
        ImageView img = new ImageView(a);
        img.setId(ViewIds.pushSettingModalAdviceContainerImg);
        dialogView.addView(img);
        // toggleAdvice takes Kotlin Ref.ObjectRef holders, so the analytics and event logger are
        // wrapped.
        Ref.ObjectRef<FirebaseAnalytics> fa = new Ref.ObjectRef<>();
        fa.element = FirebaseAnalytics.getInstance(a);
        Ref.ObjectRef<AppEventsLogger> fb = new Ref.ObjectRef<>();
        fb.element = AppEventsLogger.newLogger(a);
        PushSettingDialog dialog = new PushSettingDialog();
        // The starting value is read rather than assumed. 1 - before flips it only if it is 0 or
        // 1.
        int before = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getAdvicePushLuck();

        // The raw ObjectRef holds null.
        PushSettingDialog.toggleAdvice(dialog, a, new Ref.ObjectRef(), realm, AppStart.DEVICE_ID, dialogView, fa, fb, img);
        User user = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
        // One toggle flips both the luck and the warning push to the same value.
        assertEquals(1 - before, user.getAdvicePushLuck());
        assertEquals(1 - before, user.getAdvicePushWarning());

        // A second toggle restores the starting value.
        PushSettingDialog.toggleAdvice(dialog, a, new Ref.ObjectRef(), realm, AppStart.DEVICE_ID, dialogView, fa, fb, img);
        assertEquals(before, realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getAdvicePushLuck());
    }
}
