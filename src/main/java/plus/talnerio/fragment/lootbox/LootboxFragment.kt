/*
 * Shows the user's unopened lootboxes in a circular carousel or, when none remain, an empty state
 * with a banner and a horizontal strip of shop packs built from Realm. A Realm instance opened in
 * onCreateView is shared by every method through the realm field and closed in onDestroyView.
 * onViewCreated logs analytics, bumps a counter on the user record, counts Lootbox rows with
 * isOpened 0, starts a two-second CountDownTimer and then picks the carousel or the empty state.
 * The timer keeps the header badge and carousel in step with the database and restarts itself
 * while unopened lootboxes remain. Opening an item sets itemOpened, which makes later ticks skip
 * those refreshes.
 */
package plus.talnerio.fragment.lootbox

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reward.LootboxRecord as Lootbox
import app.shop.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.settings.model.User
import app.userinfo.UserInfoRepository
import app.results.adapters.ShopAdapter
import app.banner2.BannerWidget
import app.carousel.CarouselHelper
import app.ui.modal.LootboxDialog
import app.ui.main.MainFragment2
import app.core.ui.lootbox.LootboxItem
import app.core.ui.lootbox.LootboxItemCallbacks
import app.shop.model.ShopPackage
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import io.realm.Realm
import io.realm.RealmResults
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.banner.BannerView
import plus.talnerio.components.slider.CarouselView

/**
 * Extends MainFragment2 and overrides its releaseImages hook, which onDestroyView also calls.
 */
class LootboxFragment : MainFragment2() {
    /**
     * Set true when a carousel item is clicked; while true, timer ticks skip the recount, badge
     * update and carousel rebuild. No method in this class sets it back to false.
     */
    var itemOpened = false
    /**
     * Number of carousel items added by the latest showCarousel run, minus one per opened item.
     * Ticks rebuild the carousel when the database holds more unopened lootboxes than this; for
     * example, 2 loaded and 3 unopened triggers a rebuild that leaves it at 3.
     */
    var loadedCount = 0
    /**
     * Opened in onCreateView and closed in onDestroyView; every realm!! use depends on
     * onCreateView having run first.
     */
    var realm: Realm? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The current polling timer; startTimer replaces it on each two-second cycle, and
     * releaseImages or onFinish cancels and clears it.
     */
    var countDownTimer2: CountDownTimer? = null
    /**
     * Last count of Lootbox rows whose isOpened equals 0, refreshed in onViewCreated, on each tick
     * and after a click.
     */
    var unopenedCount = 0
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Rebuilds the carousel from scratch with one item per unopened Lootbox, ordered by ascending
     * id, and wires the click handler that opens an item through LootboxDialog. It reads
     * unopenedCount for the label, so callers refresh that field first. It also resets loadedCount
     * to the number of items it adds.
     */
    fun showCarousel(view: View) {
        loadedCount = 0
        var primaryPosition = 0
        val screen = requireView().findViewById<TextView>(R.id.lootLabel)
        var caseCount1 = R.plurals.lootboxNotOpenLabelCountPlurals
        // unopenedCount is passed twice, once to choose the plural form and once as the format
        // argument, so 3 selects the form for 3 and inserts 3.
        screen.setText(resources.getQuantityString(caseCount1, unopenedCount, unopenedCount))
        val carCustomBind = LootboxItemCallbacks() as LootboxItemCallbacks
        val ctxt: Context = view.context
        val carouselView = requireView().findViewById<CarouselView>(R.id.lootboxCarousel)
        val helper = CarouselHelper(ctxt, carouselView, carCustomBind)
        // A new helper is created on each call over the same CarouselView, then cleared and set to
        // circular before any items are added.
        helper.clear()
        helper.configureLayout(0, false);
        helper.setCircular(true)
        // The try covers only creating and assigning the listener; exceptions thrown later inside
        // onItemClick, at click time, are not caught here.
        try {
            carCustomBind.listener = object : LootboxItemCallbacks.LootboxItemListener {
                // Runs on click: it marks the item via changeItem with 1, keeps the carousel on
                // its current position, blocks timer refreshes, and then shows LootboxDialog with
                // the header coin and badge views. Afterwards it recounts the unopened rows.
                override fun onItemClick(model: LootboxItem) {
                    scheduleFragmentUpdate(this@LootboxFragment)
                    helper.adapter.changeItem(model, 1)
                    primaryPosition = helper.carouselView.currentPosition
                    helper.carouselView.scrollToItem(primaryPosition)
                    itemOpened = true
                    val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
                    // A random whole number from 50 to 100 inclusive, passed to the dialog as its
                    // label delay; for example, 73.
                    val labelDelay = ((50..100).random())
                    val lootDialog = LootboxDialog();
                    val ac: AppCompatActivity = activity as AppCompatActivity
                    val mainContext: MainActivity = activity as MainActivity
                    val currentRealm = realm!!
                    val coinText = requireView().findViewById<TextView>(R.id.headerCoinCount)
                    val coinImg = requireView().findViewById<ImageView>(R.id.headerCoinPlusImg)
                    val lbContainer = requireView().findViewById<FrameLayout>(R.id.headerLootboxContainer)
                    val lbBadge = requireView().findViewById<FrameLayout>(R.id.headerLootboxBadge)
                    val lbBadgeText = requireView().findViewById<TextView>(R.id.headerLootboxBadgeNumber)
                    // The dialog receives the shared Realm, the header coin and lootbox views
                    // found just above, and a ResetFlagAction bound to this fragment.
                    lootDialog.show(
                        view.context,
                        ac,
                        mainContext,
                        view,
                        currentRealm,
                        coinText,
                        coinImg,
                        lbContainer,
                        lbBadge,
                        lbBadgeText,
                        false,
                        ResetFlagAction(this@LootboxFragment),
                        labelDelay,
                        {}
                    )
                    // The recount runs as soon as show returns, and the result is stored in
                    // unopenedCount.
                    var freshRecords =
                        realm!!.where(Lootbox::class.java).equalTo(
                            "isOpened", "0".toInt()
                        )
                    unopenedCount = freshRecords.count().toInt()
                    // loadedCount drops by one for the opened item, so 3 loaded items become 2,
                    // which keeps it comparable with unopenedCount on later ticks.
                    loadedCount--

                    firebaseAnalytics.logEvent("lootbox_open_item", Bundle())
                    val openParams = Bundle()
                    openParams.putString("fb_content_type", "lootbox_open_item")
                    fbEventsLogger.logEvent("lootbox_open_item", 1.0, openParams)

                }
            }

        } catch (e: Exception) {

        }
        // Replaces the carousel's listener with one whose onScroll does nothing.
        val listener = object : LootboxCarouselListener() {
            override fun onScroll(position: Int) {
            }
        }
        helper.carouselView.listener = listener

        // Only rows with isOpened equal to 0 are loaded, and sorting by ascending id keeps the
        // carousel order the same across rebuilds.
        var records = realm!!.where(Lootbox::class.java).equalTo("isOpened", "0".toInt())
            .sort(
                "id",
                io.realm.Sort.ASCENDING
            ).findAll()

        // Each record becomes a LootboxItem of its type, is added with changeItem and 2, and is
        // counted in loadedCount; with 3 rows, loadedCount ends at 3.
        for (lootboxRecordItem in records) {
            var newRecord = lootboxRecordItem as Lootbox
            var kind = newRecord.type
            var item = LootboxItem(kind)
            helper.adapter.changeItem(item, 2)
            loadedCount++
        }

        // Scrolls to the helper's current position once all items are in place.
        primaryPosition = helper.carouselView.currentPosition
        helper.carouselView.scrollToItem(primaryPosition)
    }

    /**
     * Switches the screen to the empty state and fills the shop strip in three steps. First comes
     * an optional combined offer from the template 5 pack. Next come the active packageType 0
     * packs with template below 4, by ascending lootboxCount, skipping keys already used. Last
     * comes the first active packageType 3 pack. Because updateHeaderBadge calls this whenever the
     * count is zero, it can run on several ticks of one timer cycle, reloading the banner and
     * adapter each time.
     */
    fun showEmptyState(view: View) {
        val emptyText = requireView().findViewById<TextView>(R.id.lootLabel)
        val emptyLabel = getString(R.string.notLootbox)
        emptyText.setText(emptyLabel)
        val leftAppend = requireView().findViewById<ImageView>(R.id.lootLeftAppend)
        // INVISIBLE hides the side images but keeps their layout space.
        leftAppend.setVisibility(View.INVISIBLE)
        val rightAppend = requireView().findViewById<ImageView>(R.id.lootRightAppend)
        rightAppend.setVisibility(View.INVISIBLE)
        requireView().findViewById<RelativeLayout>(R.id.emptyLootboxContainer)
            .setVisibility(View.VISIBLE)
        val emptyImage = requireView().findViewById<ImageView>(R.id.looboxEmptyLabel)
        emptyImage.setVisibility(View.VISIBLE)

        var currentRealm = realm!!
        val ac: AppCompatActivity = activity as AppCompatActivity
        val mainContext: MainActivity = activity as MainActivity
        val bannerView: BannerView = requireView().findViewById<BannerView>(R.id.lootboxBanner)
        val bannerWidget = BannerWidget(
            currentRealm,
            ac,
            view.context,
            mainContext,
            "lootbox",
            bannerView,
            6
        )

        bannerWidget.loadBanner()

        val shopListRepo: ShopPackDao = ShopPackDao()
        // Seconds since the epoch, truncated to Int; for example, 5,000,123 ms gives 5,000. The
        // pack time fields are compared against this value.
        val timeNow = (System.currentTimeMillis() / 1000).toInt()

        // shopItems is the adapter's list in display order; placedIdents holds the primary keys
        // already represented, so the later loop skips them.
        var shopItems = ArrayList<ShopPackage>()
        var placedIdents = ArrayList<String>()

        // Finds the first pack with packageType 0 and template 5 whose window is open now, meaning
        // activateAt is strictly before and expirationDate strictly after the current second.
        var initialPack = currentRealm.where(ShopPack::class.java).equalTo(
            "packageType",
            0.toString().toInt()
        ).lessThan(
            "activateAt", timeNow
        ).greaterThan(
            "expirationDate", timeNow
        ).equalTo(
            "template", 5.toString().toInt()
        ).findFirst();

        if (initialPack != null) {
            // startPackAction runs first and the pack is then re-read by key, so the checks below
            // use the stored values as they stand after that call.
            var initialPackFound = shopListRepo.startPackAction(currentRealm, initialPack.primaryKey);

            var foundActionPack = shopListRepo.findPackById(currentRealm, initialPack.primaryKey);

            if (foundActionPack != null) {
                // With actionDuration 0, the partner is an active packageType 0 pack with the same
                // lootboxCount. This query has no template filter, so it may return the template 5
                // pack itself.
                if (foundActionPack.actionDuration == 0) {
                    var foundPixelPack = currentRealm.where(
                        ShopPack::class.java
                    ).equalTo(
                        "packageType", 0.toString().toInt()
                    ).lessThan(
                        "activateAt", timeNow
                    ).greaterThan(
                        "expirationDate", timeNow
                    ).equalTo(
                        "lootboxCount", foundActionPack.lootboxCount
                    ).findFirst();

                    if (foundPixelPack != null) {
                        // The combined entry takes every field from the action pack except
                        // template, which comes from the partner; basisTemplate keeps the action
                        // pack's own template.
                        var addedPack = ShopPackage(
                            primaryKey = foundActionPack.primaryKey,
                            id = foundActionPack.id,
                            currency = foundActionPack.currency,
                            packageType = foundActionPack.packageType,
                            name = foundActionPack.name,
                            description = foundActionPack.description,
                            template = foundPixelPack.template,
                            lootboxCount = foundActionPack.lootboxCount,
                            subscriptionUnit = foundActionPack.subscriptionUnit,
                            subscriptionDuration = foundActionPack.subscriptionDuration,
                            price = foundActionPack.price,
                            dividend = foundActionPack.dividend,
                            status = foundActionPack.status,
                            activateAt = foundActionPack.activateAt,
                            expirationDate = foundActionPack.expirationDate,
                            actionUnit = foundActionPack.actionUnit,
                            actionFinishedAt = foundActionPack.actionFinishedAt,
                            actionDuration = foundActionPack.actionDuration,
                            basisTemplate = foundActionPack.template,
                            currPrice = foundActionPack.currPrice
                        );

                        shopItems.add(addedPack);
                        // Both keys are recorded so that neither pack is listed again by the loop
                        // below.
                        placedIdents.add(foundPixelPack.primaryKey);
                        placedIdents.add(foundActionPack.primaryKey);
                    }
                }else if(foundActionPack.actionFinishedAt == 0 || foundActionPack.actionFinishedAt >= timeNow){

                    // The partner must hold half as many lootboxes; with whole counts this
                    // truncates, so 10 gives 5 and 7 gives 3.
                    var lootAmt = (foundActionPack.lootboxCount / 2).toInt();

                    var foundPixelPack = currentRealm.where(ShopPack::class.java)
                        .equalTo("packageType", 0.toString().toInt()).lessThan(
                            "activateAt", timeNow
                        ).greaterThan(
                            "expirationDate", timeNow
                        ).equalTo(
                            "lootboxCount", lootAmt
                        ).findFirst();

                    if (foundPixelPack != null) {
                        var addedPack = ShopPackage(
                            primaryKey = foundActionPack.primaryKey,
                            id = foundActionPack.id,
                            currency = foundActionPack.currency,
                            packageType = foundActionPack.packageType,
                            name = foundActionPack.name,
                            description = foundActionPack.description,
                            template = foundPixelPack.template,
                            lootboxCount = foundActionPack.lootboxCount,
                            subscriptionUnit = foundActionPack.subscriptionUnit,
                            subscriptionDuration = foundActionPack.subscriptionDuration,
                            price = foundActionPack.price,
                            dividend = foundActionPack.dividend,
                            status = foundActionPack.status,
                            activateAt = foundActionPack.activateAt,
                            expirationDate = foundActionPack.expirationDate,
                            actionUnit = foundActionPack.actionUnit,
                            actionFinishedAt = foundActionPack.actionFinishedAt,
                            actionDuration = foundActionPack.actionDuration,
                            basisTemplate = foundActionPack.template,
                            currPrice = foundActionPack.currPrice
                        );

                        shopItems.add(addedPack);
                        placedIdents.add(foundPixelPack.primaryKey);
                        placedIdents.add(foundActionPack.primaryKey);
                    }
                }
            }
        }

        // Active packageType 0 packs with template below 4, ordered by ascending lootboxCount; any
        // pack whose key is in placedIdents is skipped.
        var foundPixelPacks = currentRealm.where(ShopPack::class.java).equalTo(
            "packageType",
            0.toString().toInt()
        )
            .lessThan(
                "activateAt",
                timeNow
            )
            .greaterThan(
                "expirationDate", timeNow
            )
            .lessThan(
                "template",
                4
            )
            .sort(
                "lootboxCount",
                io.realm.Sort.ASCENDING
            )
            .findAll();

        if (foundPixelPacks.size > 0) {
            var packs = foundPixelPacks as RealmResults<ShopPack>;

            for (singlePack: ShopPack in packs) {
                if (!(placedIdents.contains(singlePack.primaryKey))) {
                    // Listed with template 0, while basisTemplate keeps the pack's stored
                    // template.
                    var addedPack = ShopPackage(
                        primaryKey = singlePack.primaryKey,
                        id = singlePack.id,
                        currency = singlePack.currency,
                        packageType = singlePack.packageType,
                        name = singlePack.name,
                        description = singlePack.description,
                        template = 0,
                        lootboxCount = singlePack.lootboxCount,
                        subscriptionUnit = singlePack.subscriptionUnit,
                        subscriptionDuration = singlePack.subscriptionDuration,
                        price = singlePack.price,
                        dividend = singlePack.dividend,
                        status = singlePack.status,
                        activateAt = singlePack.activateAt,
                        expirationDate = singlePack.expirationDate,
                        actionUnit = singlePack.actionUnit,
                        actionFinishedAt = singlePack.actionFinishedAt,
                        actionDuration = singlePack.actionDuration,
                        basisTemplate = singlePack.template,
                        currPrice = singlePack.currPrice
                    );

                    shopItems.add(addedPack);
                }

            }
        }

        // Only the first active packageType 3 pack is taken, and when present it is appended after
        // all other entries.
        var foundRocketPack = currentRealm.where(ShopPack::class.java)
            .equalTo(
                "packageType", 3.toString().toInt()
            )
            .lessThan(
                "activateAt",
                timeNow
            )
            .greaterThan(
                "expirationDate",
                timeNow
            )
            .findFirst();

        if (foundRocketPack != null) {
            var addedPack = ShopPackage(
                primaryKey = foundRocketPack.primaryKey,
                id = foundRocketPack.id,
                currency = foundRocketPack.currency,
                packageType = foundRocketPack.packageType,
                name = foundRocketPack.name,
                description = foundRocketPack.description,
                template = 0,
                lootboxCount = foundRocketPack.lootboxCount,
                subscriptionUnit = foundRocketPack.subscriptionUnit,
                subscriptionDuration = foundRocketPack.subscriptionDuration,
                price = foundRocketPack.price,
                dividend = foundRocketPack.dividend,
                status = foundRocketPack.status,
                activateAt = foundRocketPack.activateAt,
                expirationDate = foundRocketPack.expirationDate,
                actionUnit = foundRocketPack.actionUnit,
                actionFinishedAt = foundRocketPack.actionFinishedAt,
                actionDuration = foundRocketPack.actionDuration,
                basisTemplate = foundRocketPack.template,
                currPrice = foundRocketPack.currPrice
            );

            shopItems.add(addedPack);
        }

        // The adapter receives the list in the order built above, and the layout manager makes the
        // strip scroll horizontally.
        var shopList = requireView().findViewById<RecyclerView>(R.id.lootboxGrid);

        shopList.adapter =
            ShopAdapter(view.context, activity as AppCompatActivity, activity as MainActivity, shopItems);
        var appLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false);
        requireView().findViewById<RecyclerView>(R.id.lootboxGrid).layoutManager = appLayoutManager
    }

    /**
     * Syncs the header lootbox bag, badge and label with the current count of unopened rows. A
     * User row with this deviceId must exist, or the !! on the lookup throws. With a positive
     * count it shows the full bag and the badge number. With zero it shows the empty bag, hides
     * the badge and calls showEmptyState.
     */
    fun updateHeaderBadge(realm: Realm, view: View, ctx: Context, deviceId: String) {
        var activeUser = realm.where(User::class.java).equalTo(
            "deviceId", deviceId
        ).findFirst()!!
        var freshRecords =
            realm.where(Lootbox::class.java).equalTo("isOpened", "0".toInt())
        var byteCount = freshRecords.count().toInt()
        // findViewById returns null when the layout lacks a view, so all three header views must
        // be present for anything to change.
        if (requireView().findViewById<FrameLayout>(R.id.headerLootboxContainer) != null) {
            if (requireView().findViewById<FrameLayout>(R.id.headerLootboxBadge) != null) {
                if (requireView().findViewById<TextView>(R.id.headerLootboxBadgeNumber) != null) {
                    if (byteCount > 0) {
                        requireView().findViewById<FrameLayout>(R.id.headerLootboxContainer)
                            .setBackground(
                                ctx?.let {
                                    ContextCompat.getDrawable(
                                        it, R.drawable.lootbox_bag
                                    )
                                }
                            );

                        requireView().findViewById<FrameLayout>(R.id.headerLootboxBadge)
                            .setVisibility(View.VISIBLE)
                        requireView().findViewById<TextView>(R.id.headerLootboxBadgeNumber)
                            .setText(byteCount.toString())


                        requireView().findViewById<TextView>(R.id.lootLabel).setText(
                            resources.getQuantityString(
                                R.plurals.lootboxNotOpenLabelCountPlurals,
                                byteCount,
                                byteCount
                            )
                        );
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.headerLootboxContainer)
                            .setBackground(
                                ctx?.let {

                                    ContextCompat.getDrawable(
                                        it, R.drawable.lootbox_bag_empty
                                    )
                                }
                            )
                        // INVISIBLE keeps the badge's space in the header, and its number text is
                        // cleared as well.
                        requireView().findViewById<FrameLayout>(R.id.headerLootboxBadge)
                            .setVisibility(View.INVISIBLE)
                        requireView().findViewById<TextView>(R.id.headerLootboxBadgeNumber)
                            .setText("")
                        showEmptyState(view);
                    }
                }
            }
        }

    }

    /**
     * Stops polling first so no later tick touches the views being cleared. It then detaches the
     * click listener, images, adapter and child views of the banner, carousel and list. The catch
     * swallows any failure, such as requireView throwing IllegalStateException when no view
     * exists, and skips the remaining steps.
     */
    override fun releaseImages() {
        if (countDownTimer2 != null) {
            countDownTimer2!!.cancel()
            countDownTimer2 = null
        }
        try {


            requireView().findViewById<ImageView>(R.id.headerBackArrow).setOnClickListener(null)
            // setImageResource(0) clears the drawable from each ImageView.
            requireView().findViewById<ImageView>(R.id.looboxCasket).setImageResource(0)
            requireView().findViewById<ImageView>(R.id.looboxEmptyLabel).setImageResource(0)
            requireView().findViewById<ImageView>(R.id.lootLeftAppend).setImageResource(0)
            requireView().findViewById<ImageView>(R.id.lootRightAppend).setImageResource(0)
            requireView().findViewById<RecyclerView>(R.id.lootboxGrid).adapter = null
            requireView().findViewById<BannerView>(R.id.lootboxBanner).removeAllViewsInLayout()
            requireView().findViewById<BannerView>(R.id.lootboxBanner).removeAllViews()

            requireView().findViewById<CarouselView>(R.id.lootboxCarousel).removeAllViews()
            requireView().findViewById<CarouselView>(R.id.lootboxCarousel).removeAllViewsInLayout()
            requireView().findViewById<RecyclerView>(R.id.lootboxGrid).removeAllViews()
            requireView().findViewById<RecyclerView>(R.id.lootboxGrid).removeAllViewsInLayout()


        } catch (e: Exception) {

        }
    }

    /**
     * Runs after onCreateView has opened the Realm. unopenedCount is counted before startTimer and
     * before choosing between carousel and empty state, because both rely on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context);
        fbEventsLogger = AppEventsLogger.newLogger(view.context);
        firebaseAnalytics.logEvent("lootbox_screen", Bundle());
        val screenParams = Bundle()
        screenParams.putString("fb_content_type", "lootbox_screen")
        fbEventsLogger.logEvent("lootbox_screen", 1.0, screenParams)
        // A second lootbox_screen event is sent to the same logger with no parameters.
        fbEventsLogger.logEvent("lootbox_screen", null);

        var deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        var uiR = UserInfoRepository()
        var currentRealm = realm!!

        try {
            // Increments the user's countOpenLootboxModule (4 becomes 5) and sets isHandler to 0
            // in one transaction. Failures in this block are swallowed, so the screen still loads.
            var usr = uiR.getOrCreateUserInfo(currentRealm, deviceId)
            if (usr != null) {
                var viewCount = usr!!.countOpenLootboxModule + 1
                currentRealm.beginTransaction()
                usr!!.countOpenLootboxModule = viewCount
                usr!!.isHandler = 0
                currentRealm.commitTransaction()
            }
        } catch (e: Exception) {

        }

        var freshRecords =
            realm!!.where(Lootbox::class.java).equalTo("isOpened", "0".toInt())
        unopenedCount = freshRecords.count().toInt()

        // Timer ticks arrive later through the main thread's Handler, so the carousel built below
        // sets loadedCount before the first comparison.
        startTimer(view);

        var userRealm = realm!!
        var devId3 = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // The header coin count comes from the User row for this device, and the !! throws if that
        // row is absent.
        var activeUser = userRealm.where(User::class.java).equalTo(
            "deviceId", devId3
        ).findFirst()!!
        requireView().findViewById<TextView>(R.id.headerCoinCount).text = activeUser.countCoin.toString()

        // Reads the "location" argument when arguments exist; toString turns an absent key into
        // the text "null".
        var stateLocation: String = "default";
        val args = getArguments()
        if (args != null) {
            stateLocation = (args!!.getString("location")).toString()
        }
        // Exceptions while building the carousel are swallowed, leaving the screen without
        // carousel items.
        if (unopenedCount > 0) {
            try {

                showCarousel(view)
            } catch (e: Exception) {

            }
        } else {
            showEmptyState(view);
        }
    }

    /**
     * Polls the database every 500 ms for two seconds. onFinish then starts a fresh timer while
     * unopened rows remain, so polling continues in two-second cycles until the count reaches zero
     * or releaseImages cancels it.
     */
    fun startTimer(view: View) {
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        countDownTimer2 = object : CountDownTimer(2000, 500) {
            override fun onTick(millisUntilFinished: Long) {
                // Skipped once an item has been clicked. Otherwise the count is refreshed, the
                // header badge synced, and the carousel rebuilt only when more rows are unopened
                // than items loaded, for example 4 against 3 after a new lootbox arrives.
                if (!itemOpened) {
                    var freshRecords =
                        realm!!.where(Lootbox::class.java).equalTo("isOpened", "0".toInt())
                    unopenedCount = freshRecords.count().toInt()

                    updateHeaderBadge(realm!!, view, view.context, deviceId);

                    if (unopenedCount > loadedCount) {
                        try {
                            showCarousel(view)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            override fun onFinish() {
                // The field is cleared before deciding whether to restart, and startTimer then
                // assigns the new timer.
                if(countDownTimer2!=null){
                    countDownTimer2!!.cancel()
                }
                countDownTimer2 = null
                var freshRecords =
                    realm!!.where(Lootbox::class.java).equalTo("isOpened", "0".toInt())
                var byteCount = freshRecords.count().toInt()
                // With unopened rows left, the cycle restarts; with none, one last badge update
                // switches the screen to the empty state.
                if (byteCount > 0) {
                    startTimer(view);
                } else {
                    updateHeaderBadge(realm!!, view, view.context, deviceId);
                }
            }
        }
        countDownTimer2!!.start()
    }

    /**
     * Opens the Realm used by the whole fragment before inflating the layout; onDestroyView closes
     * it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.lootbox_fragment, container, false)
    }

    /**
     * Closes the Realm, then cancels the timer and releases the views through releaseImages.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (realm != null) {
            realm!!.close()
        }
        releaseImages()
    }

    /**
     * Clearing after the super call removes every entry in the bundle, including any the
     * superclass added, so no state is saved from here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }
}
