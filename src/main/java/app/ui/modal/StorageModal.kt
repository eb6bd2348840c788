/*
 * Builds and shows two non-cancelable dialogs from the storage_modal layout: one for an ordinary
 * crystal, which may offer a purchase, and one for a numbered unique crystal. The buy path needs
 * showCrystalModal to run first, because it sets realm, mContext, firebaseAnalytics and
 * fbEventsLogger, which onBuyCrystalClick reads later. Each dialog is stored in the application's
 * routeCache under dialogTag. The close handlers vibrate, release images and backgrounds through
 * clearDialogViews, and dismiss the dialog. A buy click logs analytics, reloads the user by device
 * ID and passes a product string ending in the crystal's level and number to the main activity's
 * billing repository.
 */
package app.ui.modal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.room.Room
import app.ads.VibrationHelper
import app.crystal.CrystalData
import app.resources.ViewIds
import app.settings.model.User
import app.shop.crystal.ShopCrystal
import app.util.AppHelpers
import com.amplitude.api.Amplitude
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

/**
 * Extends VibrationHelper, whose realm property is overridden below.
 */
class StorageModal: VibrationHelper() {
    var mDialogView: View? = null
    var mActivity: Activity? = null
    /**
     * Set only by showCrystalModal. onBuyCrystalClick dereferences it with !!, so it must be
     * assigned before any buy click.
     */
    var mContext: Context? = null
    var user: User? = null
    /**
     * lateinit: reading it before showCrystalModal assigns it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var realm: Realm
    /**
     * The shop row whose level and number match the crystal. Null means no buy block is shown or
     * wired.
     */
    var crystalEntity: ShopCrystal?   = null
    /**
     * Key for this class's dialog in routeCache. Both show methods write under it, so the later
     * dialog replaces the earlier entry.
     */
    var dialogTag = "StorageModal"
    /**
     * Both loggers are lateinit and are created only in showCrystalModal, which onBuyCrystalClick
     * relies on.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger

    /**
     * Shows one crystal's card, with its two counts. showFirst chooses between the big and small
     * crystal presentation. A buy block appears only when a ShopCrystal row exists for the
     * crystal's level and number.
     */
    fun showCrystalModal(realm: Realm, activity: Activity, mainActivity: MainActivity, ctx: Context, crystalData: CrystalData, countFirst: Int, countSecond: Int, showFirst: Boolean): Unit {
        this.realm = realm
        mActivity = activity
        mContext = ctx;
        firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
        fbEventsLogger = AppEventsLogger.newLogger(ctx)
        val modalDialog = LayoutInflater.from(ctx).inflate(R.layout.storage_modal, null)
        // The user record is keyed by the device's ANDROID_ID. If the query returns null, the cast
        // to User throws, so a matching user must already exist.
        val deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // refresh brings this Realm up to the latest committed data before the user and shop
        // queries.
        realm.refresh()
        user =  AppHelpers.queryFirstMatch(realm, User::class.java, "deviceId", deviceId, "user") as User
        mDialogView  = modalDialog
        // Builds the shared Room database on first use, with the listed migrations. Multi-instance
        // invalidation lets table changes made in other processes reach this instance.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                AppDatabase.instance = Room.databaseBuilder( ctx.applicationContext, AppDatabase::class.java, "talnerio-db").enableMultiInstanceInvalidation()
                    .addMigrations(
                        AppDatabase.FIRST_MIGRATION,
                        AppDatabase.SECOND_MIGRATION,
                        AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION,
                        AppDatabase.FIFTH_MIGRATION,
                        AppDatabase.SIXTH_MIGRATION
                    ).build()
            }
        }

        // label holds the string resource ID, not the resolved text, so analytics receives an int
        // for both keys.
        val params: MutableMap<String, Any> = HashMap()
        params["number"] = crystalData.number
        params["label"] = crystalData.label
        // Firebase gets an empty Bundle and Facebook a value of 1.0. Only the Yandex call receives
        // the number and label map.
        firebaseAnalytics.logEvent("show_crystal_modal", Bundle())
        fbEventsLogger.logEvent("show_crystal_modal",1.0)
        YandexMetrica.reportEvent("show_crystal_modal", params)

        modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalLabelText)!!.text = ctx.getString(crystalData.label)
        // The buy container starts hidden and becomes visible only when a shop row is found, which
        // the listener check at the end relies on.
        modalDialog.findViewById<FrameLayout>(ViewIds.storageBuyContainer)!!.visibility = (View.INVISIBLE)
        crystalEntity = realm.where(ShopCrystal::class.java)
            .equalTo("level", crystalData.level)
            .equalTo("number", crystalData.number)
            .findFirst()

        if (crystalEntity != null) {

            modalDialog.findViewById<FrameLayout>(ViewIds.storageBuyContainer)!!.visibility = (View.VISIBLE)
            // The crystal name is shown wrapped in double quotes.
            modalDialog.findViewById<TextView>(ViewIds.storageBuyCrystalName)!!.text = "\"${ctx.getString(crystalData.label)}\"";
            modalDialog.findViewById<TextView>(ViewIds.storageBuyBlockPrice)!!.text = crystalEntity!!.price
            modalDialog.findViewById<ImageView>(ViewIds.storageBuyCrystal)!!.setImageResource(crystalData.bigImg)
        }
        // Later assignments overwrite earlier ones, so countFirst takes precedence. For example,
        // countFirst 2 and countSecond 3 show secondPartDescription; 0 and 3 show description; 0
        // and 0 keep firstPartDescription.
        modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalLabelDescriptionText)!!.text = ctx.getString(crystalData.firstPartDescription)
        if (countSecond > 0) {
            modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalLabelDescriptionText)!!.text = ctx.getString(crystalData.description)
        }
        if (countFirst > 0) {
            modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalLabelDescriptionText)!!.text = ctx.getString(crystalData.secondPartDescription)
        }
        // Both branches write the same counters and hide the empty image. They differ in which
        // crystal view is visible, in its image, and in the label background (the average variant
        // when showFirst is false).
        if (!showFirst) {
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalSmall)!!.setImageResource(crystalData.smallImg)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalCounterImgBig)!!.setImageResource(crystalData.bigImg)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalCounterImgSmall)!!.setImageResource(crystalData.smallImg)

            modalDialog.findViewById<RelativeLayout>(ViewIds.storageModalCrystalLabel)!!.background = ContextCompat.getDrawable(ctx, R.drawable.crystal_cell_label_avarage)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalMandala)!!.setImageResource(R.drawable.mandala_big)

            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalSmall)!!.visibility = (View.VISIBLE)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalBig)!!.visibility = (View.INVISIBLE)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalEmpty)!!.visibility = (View.INVISIBLE)

            modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalCounterBig)!!.text = countFirst.toString()
            modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalCounterSmall)!!.text = countSecond.toString()
        } else if (showFirst) {
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalBig)!!.setImageResource(crystalData.bigImg)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalCounterImgBig)!!.setImageResource(crystalData.bigImg)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalCounterImgSmall)!!.setImageResource(crystalData.smallImg)

            modalDialog.findViewById<RelativeLayout>(ViewIds.storageModalCrystalLabel)!!.background = ContextCompat.getDrawable(ctx, R.drawable.crystal_cell_label)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalMandala)!!.setImageResource(R.drawable.mandala_big)

            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalSmall)!!.visibility = (View.INVISIBLE)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalBig)!!.visibility = (View.VISIBLE)
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalEmpty)!!.visibility = (View.INVISIBLE)


            modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalCounterBig)!!.text = countFirst.toString()
            modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalCounterSmall)!!.text = countSecond.toString()
        }

        // Non-cancelable: Back and outside touches do nothing, so only the two close views dismiss
        // it.
        val modalBuilder = AlertDialog.Builder(ctx)
        modalBuilder.apply {
            setView(modalDialog)
            setCancelable(false)
        }
        val modalCrystalDialog: AlertDialog = modalBuilder.show()
        // A transparent window lets the layout's own rounded background show instead of the
        // default dialog frame.
        modalCrystalDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val app = ApplicationClass.getInstance()
        // Registers the dialog so other code can reach it by dialogTag. onCrystalDialogCancel
        // removes the entry again.
        app.routeCache[dialogTag] = modalCrystalDialog
        modalDialog.findViewById<ImageView>(ViewIds.storageModalHeaderCLose)!!.setOnClickListener{
            onCrystalDialogCancel(
                ctx,
                modalDialog,
                modalCrystalDialog
            )
        }
        modalDialog.findViewById<RelativeLayout>(ViewIds.storageModalCloseBtn)!!.setOnClickListener{
            onCrystalDialogCancel(
                ctx,
                modalDialog,
                modalCrystalDialog
            )
        }

        if (modalDialog.findViewById<FrameLayout>(ViewIds.storageBuyContainer)!!.visibility == View.VISIBLE && crystalEntity != null) {
            modalDialog.findViewById<FrameLayout>(ViewIds.storageBuyBlock)!!.setOnClickListener{
                onBuyCrystalClick(
                    crystalData,
                    realm,
                    mainActivity
                )
            }
        }



    }

    /**
     * Shows a unique crystal chosen by number, with no buy block and no counters. It reads the
     * user's unlock flags and none of this class's fields, so it may be called without
     * showCrystalModal first. The dialog is shown before its views are filled; the changes below
     * still appear because they act on the same view tree.
     */
    fun showUniqueCrystalModal(ctx: Context,user: User,number: Int): Unit {
        val modalDialog = LayoutInflater.from(ctx).inflate(R.layout.storage_modal, null)
        val modalBuilder = AlertDialog.Builder(ctx)
        modalBuilder.apply {
            setView(modalDialog)
            setCancelable(false)
        }
        val modalCrystalDialog: AlertDialog = modalBuilder.show()
        modalCrystalDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val app = ApplicationClass.getInstance()
        app.routeCache.set(dialogTag, modalCrystalDialog)
        // The image stays crystal_empty unless the matching unlock flag equals 1. A number outside
        // 1 to 14 leaves an empty title and description.
        var img = R.drawable.crystal_empty
        var title = ""
        var description = ""

        // Numbers 3 to 14 map to uniqueCrystal1 to uniqueCrystal12, so 5 reads uniqueCrystal3 and
        // unique_crystal_3. Case 2 has no flag and always keeps the empty image.
        when(number) {
            1 -> {
                if (user.uniqueCrystalGuru == 1) {
                    img = R.drawable.crystal_guru
                }
                title = ctx.getString(R.string.storageUniqueCrystalGuruText)
                description = ctx.getString(R.string.storageUniqueCrystalGuruDescription)
            }
            2 -> {
                title = ctx.getString(R.string.storageUniqueCrystalAllCrystalText)
                description = ctx.getString(R.string.storageUniqueCrystalAllCrystalDescription)
            }
            3 -> {
                if (user.uniqueCrystal1 == 1) {
                    img = R.drawable.unique_crystal_1
                }
                title = ctx.getString(R.string.storageUniqueCrystal1Text)
                description = ctx.getString(R.string.storageUniqueCrystal1Description)
            }
            4 -> {
                if (user.uniqueCrystal2 == 1) {
                    img = R.drawable.unique_crystal_2
                }
                title = ctx.getString(R.string.storageUniqueCrystal2Text)
                description = ctx.getString(R.string.storageUniqueCrystal2Description)
            }
            5 -> {
                if (user.uniqueCrystal3 == 1) {
                    img = R.drawable.unique_crystal_3
                }
                title = ctx.getString(R.string.storageUniqueCrystal3Text)
                description = ctx.getString(R.string.storageUniqueCrystal3Description)
            }
            6 -> {
                if (user.uniqueCrystal4 == 1) {
                    img = R.drawable.unique_crystal_4
                }
                title = ctx.getString(R.string.storageUniqueCrystal4Text)
                description = ctx.getString(R.string.storageUniqueCrystal4Description)
            }
            7 -> {
                if (user.uniqueCrystal5 == 1) {
                    img = R.drawable.unique_crystal_5
                }
                title = ctx.getString(R.string.storageUniqueCrystal5Text)
                description = ctx.getString(R.string.storageUniqueCrystal5Description)
            }
            8 -> {
                if (user.uniqueCrystal6 == 1) {
                    img = R.drawable.unique_crystal_6
                }
                title = ctx.getString(R.string.storageUniqueCrystal6Text)
                description = ctx.getString(R.string.storageUniqueCrystal6Description)
            }
            9 -> {
                if (user.uniqueCrystal7 == 1) {
                    img = R.drawable.unique_crystal_7
                }
                title = ctx.getString(R.string.storageUniqueCrystal7Text)
                description = ctx.getString(R.string.storageUniqueCrystal7Description)
            }
            10 -> {
                if (user.uniqueCrystal8 == 1) {
                    img = R.drawable.unique_crystal_8
                }
                title = ctx.getString(R.string.storageUniqueCrystal8Text)
                description = ctx.getString(R.string.storageUniqueCrystal8Description)
            }
            11 -> {
                if (user.uniqueCrystal9 == 1) {
                    img = R.drawable.unique_crystal_9
                }
                title = ctx.getString(R.string.storageUniqueCrystal9Text)
                description = ctx.getString(R.string.storageUniqueCrystal9Description)
            }
            12 -> {
                if (user.uniqueCrystal10 == 1) {
                    img = R.drawable.unique_crystal_10
                }
                title = ctx.getString(R.string.storageUniqueCrystal10Text)
                description = ctx.getString(R.string.storageUniqueCrystal10Description)
            }
            13 -> {
                if (user.uniqueCrystal11 == 1) {
                    img = R.drawable.unique_crystal_11
                }
                title = ctx.getString(R.string.storageUniqueCrystal11Text)
                description = ctx.getString(R.string.storageUniqueCrystal11Description)
            }
            14 -> {
                if (user.uniqueCrystal12 == 1) {
                    img = R.drawable.unique_crystal_12
                }
                title = ctx.getString(R.string.storageUniqueCrystal12Text)
                description = ctx.getString(R.string.storageUniqueCrystal12Description)
            }
        }
        // For the twelve numbered unique crystals, the big image is set to a fixed 175 by 175
        // pixels, since layout params are in pixels.
        if (number in 3..14) {
            var largeIconParams = modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalBig)!!.layoutParams as RelativeLayout.LayoutParams
            largeIconParams.height = 175
            largeIconParams.width = 175
            modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalBig)!!.layoutParams = largeIconParams
        }
        modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalLabelText)!!.text = title
        // GONE, unlike INVISIBLE, frees the buy container's space in the layout.
        modalDialog.findViewById<FrameLayout>(ViewIds.storageBuyContainer)!!.visibility = (View.GONE)
        modalDialog.findViewById<TextView>(ViewIds.storageModalCrystalLabelDescriptionText)!!.text = description
        modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalBig)!!.setImageResource(img)
        modalDialog.findViewById<ImageView>(ViewIds.storageModalCrystalBig)!!.visibility = (View.VISIBLE)
        modalDialog.findViewById<RelativeLayout>(ViewIds.storageModalCrystalCounter)!!.visibility = (View.INVISIBLE)

        // This close path dismisses the dialog without removing its routeCache entry.
        modalDialog.findViewById<ImageView>(ViewIds.storageModalHeaderCLose)!!.setOnClickListener{
            onBuyDialogClose(
                ctx,
                modalDialog,
                modalCrystalDialog
            )
        }

        modalDialog.findViewById<RelativeLayout>(ViewIds.storageModalCloseBtn)!!.setOnClickListener{
            onBuyDialogClose(
                ctx,
                modalDialog,
                modalCrystalDialog
            )
        }
    }

    /**
     * Used by the unique-crystal dialog: it vibrates, releases the views' drawables, then
     * dismisses.
     */
    private fun onBuyDialogClose(
        ctx: Context,
        dialogView: View,
        dialog: AlertDialog
    ): Unit {
        vibrateIfEnabled(ctx)
        clearDialogViews(dialogView)
        dialog.dismiss()
    }

    /**
     * Used by the ordinary crystal dialog: it also removes the dialog from routeCache before
     * dismissing it.
     */
    private fun onCrystalDialogCancel(
        ctx: Context,
        dialogView: View,
        dialog: AlertDialog
    ): Unit {
        vibrateIfEnabled(ctx)
        clearDialogViews(dialogView)
        val app = ApplicationClass.getInstance()
        app.routeCache.remove(dialogTag)
        dialog.dismiss()
    }
    /**
     * Runs only from the buy block wired in showCrystalModal, after mContext and both loggers have
     * been set there.
     */
    private fun onBuyCrystalClick(
        crystalData: CrystalData,
        realm: Realm,
        mainActivity: MainActivity
    ): Unit {
        vibrateIfEnabled(mContext!!)

        val params: MutableMap<String, Any> = HashMap()
        params["number"] = crystalData.number
        params["label"] = crystalData.label
        firebaseAnalytics.logEvent("crystal_modal_click_buy", Bundle())
        fbEventsLogger.logEvent("crystal_modal_click_buy",1.0)
        YandexMetrica.reportEvent("crystal_modal_click_buy", params)
        // Amplitude gets the event with no properties. Only Yandex receives number and label.
        Amplitude.getInstance().logEvent("crystal_modal_click_buy", null)

        // Reloads the user from a refreshed Realm at click time rather than reading the user field
        // saved when the dialog opened.
        val deviceId = Settings.Secure.getString(mContext!!.getContentResolver(), Settings.Secure.ANDROID_ID);
        realm.refresh()
        val user =  AppHelpers.queryFirstMatch(realm, User::class.java, "deviceId", deviceId, "user") as User

        // The billing repository is also read with !! below, so it must be non-null when the block
        // is clicked.
        val product = AppHelpers.requireNonNullAndBuild(mainActivity.billingRepository, "product_model_")
        AppHelpers.appendAndSuffix(user, product, "_crystal_")
        // The product string ends with level, an underscore and number. For example, level 2 and
        // number 5 end it with "2_5".
        product.append(crystalData.level).append('_').append(crystalData.number)
        mainActivity.billingRepository!!.buySku(product.toString())
    }

    /**
     * Drops the images and backgrounds held by the dialog's views, using setImageResource(0) or a
     * null background, so the dialog's drawables are not kept after closing. A missing view makes
     * its !! throw; the catch then stops the clearing and leaves later views untouched.
     */
    fun clearDialogViews(
        mDialogView: View
    ) {
        try {
            mDialogView.findViewById<RelativeLayout>(ViewIds.storageModalContainer)!!.background = null
            mDialogView.findViewById<ImageView>(ViewIds.storageModalHeaderCLose)!!.setImageResource(0)

            mDialogView.findViewById<ImageView>(ViewIds.storageModalCrystalCounterBgBig)!!.setImageResource(0)
            mDialogView.findViewById<ImageView>(ViewIds.storageModalCrystalCounterImgBig)!!.setImageResource(0)
            mDialogView.findViewById<ImageView>(ViewIds.storageModalCrystalCounterBgSmall)!!.setImageResource(0)
            mDialogView.findViewById<ImageView>(ViewIds.storageModalCrystalCounterImgSmall)!!.setImageResource(0)
            mDialogView.findViewById<ImageView>(ViewIds.storageModalMandala)!!.setImageResource(0)

            mDialogView.findViewById<ImageView>(ViewIds.storageModalCrystalEmpty)!!.setImageResource(0)
            mDialogView.findViewById<ImageView>(ViewIds.storageModalCrystalSmall)!!.setImageResource(0)
            mDialogView.findViewById<ImageView>(ViewIds.storageModalCrystalBig)!!.setImageResource(0)

            mDialogView.findViewById<RelativeLayout>(ViewIds.storageModalCrystalLabel)!!.background = null
            mDialogView.findViewById<RelativeLayout>(ViewIds.storageModalCrystalLabelDescription)!!.background = null
            mDialogView.findViewById<FrameLayout>(ViewIds.storageBuyContainer)!!.background = null


            mDialogView.findViewById<ImageView>(ViewIds.storageBuyCrystal)!!.setImageResource(0)

            mDialogView.findViewById<FrameLayout>(ViewIds.storageBuyBlock)!!.background = null
            mDialogView.findViewById<ImageView>(ViewIds.storageBuyBlockPriceIcon)!!.setImageResource(0)


            mDialogView.findViewById<ImageView>(ViewIds.storageModalCloseBtnImg)!!.setImageResource(0)


        } catch (e: Exception) {
            // failures while releasing images are ignored
        }

    }

    /**
     * Declared inside the class so a static caller can reach the private onBuyDialogClose. It
     * takes the context from dialogView.
     */
    companion object {
        /** SharedDialogClickListener's form of the buy dialog's close: it closes the dialog that [dialogView] shows. */
        @JvmStatic
        fun onBuyDialogClose(modal: StorageModal, dialogView: View, label: View, dialog: AlertDialog,
                             fragmentManager: FragmentManager, fragment: Fragment, clicked: View) =
            modal.onBuyDialogClose(dialogView.context, dialogView, dialog)
    }
}
