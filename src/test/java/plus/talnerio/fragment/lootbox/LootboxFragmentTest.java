package plus.talnerio.fragment.lootbox;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.results.adapters.ShopAdapter;
import app.reward.LootboxRecord;
import app.shop.model.ShopPackage;
import app.shop.pack.ShopPack;
import io.realm.Realm;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.ApplicationClass;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.slider.CarouselView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LootboxFragmentTest {
  /** The opened boxes' crystals stay in the static Room instance: the next test starts without it. */

  /** Starts the app and waits until it has registered the device's user (the onboarding shows). */
  private static MainActivity start() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits for the onboarding, not just for the splash to go, because the device's user must
    // exist first.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.onboarding4Fragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    return activity;
  }

  private static long unopened(Realm realm) {
    return realm.where(LootboxRecord.class).equalTo("isOpened", 0).count();
  }

  /** Opens the lootbox screen with one unopened box and taps the box's "Open" button; returns the lootbox dialog once the box is opened. */
  private static Dialog openTheBox(MainActivity activity) throws Exception {
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    AppStart.user(realm);
    LootboxRecord box = new LootboxRecord();
    // A single unopened box, so the label and the badge both expect "1".
    box.id = 1;
    box.type = 1;
    realm.insert(box);
    realm.commitTransaction();

    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.lootboxFragment);
    // Half a second lets the screen load the box and lay out the carousel before position 0 is
    // looked up.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals("1 lootbox not opened", ((TextView) activity.findViewById(R.id.lootLabel)).getText().toString());
    assertEquals("1", ((TextView) activity.findViewById(R.id.headerLootboxBadgeNumber)).getText().toString());
    CarouselView carousel = activity.findViewById(R.id.lootboxCarousel);
    carousel.getLayoutManager().findViewByPosition(0).findViewById(R.id.lootboxBtn).performClick();

    // Taken from routeCache right after the tap; the opening goes on asynchronously, polled up to
    // 50 rounds.
    Dialog dialog = (Dialog) ApplicationClass.getInstance().routeCache.get("LootboxModal");
    for (int i = 0; i < 50 && unopened(realm) > 0; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    assertEquals(0, unopened(realm));
    return dialog;
  }

  /** The lootbox screen shows the unopened box; its "Open" button opens it through the lootbox dialog (crystal-lootboxes),
   *  which adds its coins to the header's count; its close button frees the screen again. */
  @Test public void openButtonOpensTheBoxInTheLootboxDialog() throws Exception {
    MainActivity activity = start();
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    // Minimum equal to maximum fixes the box's coins at 100: a new user's 275 coins become 375.
    AppStart.user(realm).setMinCoinLootbox(100);
    AppStart.user(realm).setMaxCoinLootbox(100);
    realm.commitTransaction();
    Dialog dialog = openTheBox(activity);
    // Five seconds let the opening request finish; no InternetErrorModal means it did not fail on
    // the network.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertNull(ApplicationClass.getInstance().routeCache.get("InternetErrorModal"));
    assertEquals("375", ((TextView) activity.findViewById(R.id.headerCoinCount)).getText().toString());
    LootboxFragment screen = (LootboxFragment) activity.getCurrentFragment();
    // The screen counts an item as opened while the dialog shows and clears it when the dialog
    // closes.
    assertEquals(true, screen.getItemOpened());
    dialog.findViewById(R.id.modalCloseBtn).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(false, dialog.isShowing());
    assertEquals(false, screen.getItemOpened());
  }

  /** The lootbox dialog's storage button closes it and leads from the lootbox screen to the storage. */
  @Test public void storageButtonLeadsToTheStorage() throws Exception {
    MainActivity activity = start();
    Dialog dialog = openTheBox(activity);
    dialog.findViewById(R.id.modalTransferToStorageBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(false, dialog.isShowing());
    assertEquals(R.id.storageFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
  }

  private static ShopPack pack(int id, String name, int lootboxCount, int template) {
    // Times in seconds: each pack is active from a minute ago to an hour ahead, so all count as on
    // sale now.
    long now = System.currentTimeMillis() / 1000;
    ShopPack pack = new ShopPack();
    pack.setId(id);
    pack.setName(name);
    pack.setLootboxCount(lootboxCount);
    pack.setTemplate(template);
    pack.setActivateAt((int) now - 60);
    pack.setExpirationDate((int) now + 3600);
    return pack;
  }

  /** With no box left the screen offers the packs: the sale pack (template 5) first, drawn with the bag of the plain pack of its size, which is not offered again; then the plain packs by size. */
  @Test public void emptyScreenOffersTheSalePackThenThePlainPacks() throws Exception {
    MainActivity activity = start();
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    AppStart.user(realm);
    // Inserted out of size order so the test can check that the plain packs get sorted by size.
    realm.copyToRealm(pack(11, "Big bag", 10, 2));
    realm.copyToRealm(pack(12, "Small bag", 3, 1));
    realm.copyToRealm(pack(13, "Bag of twenty", 20, 3));
    // The sale pack has 20 boxes, like "Bag of twenty", which is therefore not offered on its own.
    realm.copyToRealm(pack(14, "Sale bag", 20, 5));
    realm.commitTransaction();

    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.lootboxFragment);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLootboxContainer).getVisibility());
    RecyclerView grid = activity.findViewById(R.id.lootboxGrid);
    java.util.List<ShopPackage> offered = ((ShopAdapter) grid.getAdapter()).getPackages();
    assertEquals(3, offered.size());
    assertEquals("Sale bag", offered.get(0).name);
    // The sale pack is drawn with the twenty pack's template, 3.
    assertEquals(3, offered.get(0).image);
    // The sale pack uses its own row type, equal to its template, 5.
    assertEquals(5, grid.getAdapter().getItemViewType(0));
    assertEquals("Small bag", offered.get(1).name);
    assertEquals("Big bag", offered.get(2).name);
    TextView saleTimer = grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.lootboxSingleSaleTimerText);
    // The timer shows the time left before the pack expires, an hour ahead, so it is not empty.
    assertEquals(false, saleTimer.getText().toString().isEmpty());
  }
}
