package plus.talnerio;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs MainActivity under Robolectric, with the backend replacement (stubs/backend),
 * and drives it with lines on standard input:
 * tap <view id name or text, or a notification's text>, type <view id name> <text> (a NumberPicker's: <value>), back, wait <seconds>,
 * screen, shot <file.png>, work (lets the period of the enqueued background work pass, so it runs now; while it waits, work that
 * is due runs by itself), restart (closes the app and starts it again with what it stored).
 * screen also lists the notifications posted and the toast last shown. With no input it lets the first screen settle, prints it and writes start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  /**
   * Runs the test class outside a build tool: failures go to stderr, and the exit code is 0 only
   * if the run succeeded.
   */
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(StartApp.class);
    result.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  MainActivity activity;

  @Test public void run() throws Exception {
    activity = AppStart.launch(null);
    System.out.println("backend " + backend.Backend.start());
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    int commands = 0;
    for (String line; (line = in.readLine()) != null; ) {
      // Splits at the first space only, so the argument keeps its own spaces (type name Anna
      // Maria).
      String[] w = line.trim().split(" ", 2);
      // Blank lines are no commands; input of only blank lines still ends in the default screen
      // and start.png.
      if (w[0].isEmpty()) continue;
      commands++;
      String arg = w.length > 1 ? w[1] : "";
      switch (w[0]) {
        case "tap": View v = find(arg);
          while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // a touch goes to the clickable view around it
          // With no view of that id or text, the tap goes to a posted notification with that text.
          if (v != null) v.performClick(); else if (!openNotification(arg)) System.out.println("no view " + arg); settle(0.5); break;
        case "type": String[] t = arg.split(" ", 2); View field = find(t[0]);
          if (field instanceof NumberPicker) pick((NumberPicker) field, t[1]); else if (field instanceof EditText) ((EditText) field).setText(t.length > 1 ? t[1] : ""); else System.out.println("no view " + t[0]); break;
        case "back": back(); settle(0.5); break;
        case "restart": restart(); settle(0.5); break;
        case "wait": settle(Double.parseDouble(arg)); break;
        // work lets the periods pass (now is true), then settles for 2 s so the started workers
        // can finish.
        case "work": AppStart.runDueWork(activity, true); settle(2); break;
        case "screen": screen(); break;
        case "shot": shot(arg); break;
        default: System.out.println("unknown command " + w[0]);
      }
    }
    // Only when standard input held no command.
    if (commands == 0) { settle(4); screen(); shot("start.png"); }
  }

  /** Lets the app run for the given time: the main looper, the background threads, each second the work that is due, and the frames the screen draws (a sliding drawer moves as they are drawn). */
  void settle(double seconds) throws Exception {
    // Steps of 100 ms, with due work checked at 0, 1000, 2000 ms and so on: settle(2.5) makes 25
    // steps and three work checks.
    for (long ms = 0; ms < seconds * 1000; ms += 100) {
      if (ms % 1000 == 0) AppStart.runDueWork(activity, false);
      Thread.sleep(100);
      AppStart.idleFor(100);
      View root = activity.getWindow().getDecorView();
      // Draws into a throwaway bitmap so animations get their frames; at least 1×1 because
      // Bitmap.createBitmap rejects a zero size, as before the first layout.
      root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }
  }

  /** A device's back goes to the window in front: the dialog shown last (it closes if cancelable), else the activity's window,
   *  where an open drawer takes it first (on a device the DrawerLayout holds the focus; here no view does). */
  void back() {
    Dialog top = top();
    DrawerLayout drawer = activity.getDrawerLayout();
    // Down, then up, as a key press; a dialog or view may act on either.
    for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
      KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
      // key.dispatch returns false when the drawer did not take the key, and only then does the
      // activity get it.
      if (top != null) top.dispatchKeyEvent(key);
      else if (!key.dispatch(drawer, drawer.getKeyDispatcherState(), drawer)) activity.dispatchKeyEvent(key);
    }
  }

  /** Moves a picker to [value] (a number, or a value it displays) as a swipe does: its value-change listener hears it. */
  void pick(NumberPicker picker, String value) {
    String[] shown = picker.getDisplayedValues();
    // A displayed value maps to min + its index: with min 1 and shown {"Jan", "Feb"}, "Feb" gives
    // 2. Anything else is parsed as the number itself.
    int i = shown == null ? -1 : Arrays.asList(shown).indexOf(value);
    // setValueInternal with true notifies the value-change listener, which the public setValue
    // does not do.
    ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
        ClassParameter.from(int.class, i >= 0 ? picker.getMinValue() + i : Integer.parseInt(value)), ClassParameter.from(boolean.class, true));
  }

  /** The user closes the app (the activity is destroyed, its dialogs' windows go with it) and opens it again: MainActivity starts anew with what the app stored. */
  void restart() {
    // Read before finish, as the controller drives the rest of the teardown.
    ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
    activity.finish();
    controller.pause().stop().destroy();
    // The old activity's dialogs are dropped, so top() and roots() see only the new activity's.
    ShadowDialog.reset();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** The dialog shown last that still shows, if any. */
  Dialog top() {
    Dialog top = null;
    // Shown dialogs come in show order, so the last one still showing wins.
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) top = d;
    return top;
  }

  List<View> roots() {
    List<View> roots = new ArrayList<>();
    // Showing dialogs come first, in show order, then the activity's window; shot draws the first
    // of them.
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
    roots.add(activity.getWindow().getDecorView());
    return roots;
  }

  /** A touch goes to the window in front: the dialog shown last while one shows (as back does), else the activity's. */
  View find(String key) {
    // getIdentifier gives 0 for a name that is no id, so the key is then matched as text.
    int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
    Dialog top = top();
    View root = (top != null ? top.getWindow() : activity.getWindow()).getDecorView();
    View v = id != 0 ? root.findViewById(id) : null;
    // An id name missing from the front window falls back to a text search there.
    return v != null ? v : byText(root, key);
  }

  /** As a device shows it: visible, or invisible under an animation that runs or holds its end (a ViewGroup draws such a child; the app's scale-outs end GONE). */
  boolean shown(View v) {
    // && binds tighter than ||: visible, or invisible with an animation set.
    return v.getVisibility() == View.VISIBLE || v.getVisibility() == View.INVISIBLE && v.getAnimation() != null;
  }

  View byText(View v, String text) {
    if (!shown(v)) return null;
    // The first match in depth-first child order wins; subtrees that are not shown are skipped.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      View found = byText(((ViewGroup) v).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  void screen() {
    Object fragment = activity.getCurrentFragment();
    System.out.println("== screen: " + (fragment == null ? "-" : fragment.getClass().getSimpleName()));
    for (View root : roots()) print(root, "");
    for (Notification n : shadowOf(notifications()).getAllNotifications()) System.out.println("notification: " + text(n));
    if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
  }

  NotificationManager notifications() {
    return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  String text(Notification n) {
    CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
    // Falls back to the title; with neither, the text is the string "null".
    return String.valueOf(text != null ? text : n.extras.getCharSequence(Notification.EXTRA_TITLE));
  }

  /** A tap on a posted notification (by its text): the app opens with its intent, as the device's shade does. */
  boolean openNotification(String key) {
    for (Notification n : shadowOf(notifications()).getAllNotifications()) {
      if (!key.equals(text(n))) continue;
      // A notification that opens through a full-screen intent, as the storage one does, uses it
      // when no content intent is set.
      PendingIntent tap = n.contentIntent != null ? n.contentIntent : n.fullScreenIntent;
      activity = Robolectric.buildActivity(MainActivity.class, shadowOf(tap).getSavedIntent()).setup().get();
      return true;
    }
    return false;
  }

  void print(View v, String indent) {
    if (!shown(v)) return;
    // NO_ID is -1, so ids of 0 or below get no name.
    String id = v.getId() > 0 ? idName(v.getId()) : null;
    String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
    // Newlines print as " / ", keeping one line per view.
    if (!text.isEmpty() || id != null) System.out.println(indent + (id == null ? "" : "#" + id + " ") + text.replace("\n", " / "));
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
  }

  String idName(int id) {
    // Ids that are not from the app's resources throw on lookup, so they print without a name.
    try { return activity.getResources().getResourceEntryName(id); } catch (Exception e) { return null; }
  }

  void shot(String file) throws Exception {
    View root = roots().get(0);
    Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    try (FileOutputStream out = new FileOutputStream(file)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    System.out.println("wrote " + file);
  }
}
