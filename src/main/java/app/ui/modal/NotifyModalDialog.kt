/*
 * Shows a full-screen notification dialog for one stored ModalNotify row, with either a bundled
 * lootbox bag picture chosen by the user's level or an image loaded from the row's imgUrl. The
 * same Realm instance is used throughout: to read the User by this device's ANDROID_ID, to look up
 * a LootboxRecord through the row's container, and to stamp the row when it is handled. The open
 * dialog is kept in ApplicationClass's routeCache under the class tag until one of the two click
 * handlers removes it. Tapping the close button records a close time, while tapping the body
 * records a click time and then acts on the row's action and actionModule.
 */
package app.ui.modal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import app.resources.ViewIds
import app.modal.notify.ModalNotify
import app.modal.notify.ModalNotifyDao
import app.push.PushMessage
import app.reward.LootboxRecord
import app.settings.model.User
import app.ads.VibrationHelper
import com.squareup.picasso.Picasso
import io.realm.Realm
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R

/**
 * vibrateIfEnabled comes from VibrationHelper and is called first in each click handler.
 */
class NotifyModalDialog : VibrationHelper() {
    /**
     * Key under which the open dialog is stored in routeCache and later removed from it.
     */
    private val tag = "NotifyModal"

    /**
     * ctx must be an Activity, because it is cast to one further down. The header views,
     * lootboxCount and cryptoCoinListener are only passed on to LootboxDialog when the body is
     * tapped with the lootboxModal module.
     */
    fun show(ctx: Context, activity: Activity, mainActivity: MainActivity, realm: Realm,
             modal: ModalNotify, headerCoinCount: TextView,
        headerCoinPlusImg: ImageView, headerLootboxContainer: FrameLayout,
        headerLootboxBadge: FrameLayout, headerLootboxBadgeNumber: TextView,
        lootboxCount: Int,
        cryptoCoinListener: () -> Unit
    ) {
        val viewInflated = LayoutInflater.from(ctx).inflate(R.layout.notify_modal, null)
        // A non-cancelable dialog with a full-screen theme means Back does not close it. It goes
        // away only through the close button or a tap on the body.
        val builder = AlertDialog.Builder(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        builder.setView(viewInflated)
        builder.setCancelable(false)
        val mAlertDialog = builder.show()

        // The transparent window background lets the inflated layout's own drawables show instead
        // of the dialog frame.
        mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // If a second modal is shown before this one closes, it replaces this entry.
        ApplicationClass.getInstance().routeCache[tag] = mAlertDialog

        val metrics = DisplayMetrics()
        (ctx as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        // The cast needs the block's parent in notify_modal to be a FrameLayout. Width and height
        // are then set to the raw display pixels so the block covers the screen.
        val params = viewInflated.findViewById<RelativeLayout>(ViewIds.notifyModalBlock).layoutParams as FrameLayout.LayoutParams
        params.width = metrics.widthPixels
        params.height = metrics.heightPixels
        viewInflated.findViewById<RelativeLayout>(ViewIds.notifyModalBlock).layoutParams = params

        // The User lookup for the sound setting further down uses this id.
        val deviceId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)

        "notifyModal: $modal"
        "notifyImg: ${modal.imgUrl}"

        // This literal value selects a bundled drawable instead of a network image.
        if (modal.imgUrl == "lootboxBag") {
            mAlertDialog.findViewById<RelativeLayout>(ViewIds.notifyBodyContainer)!!.background = ContextCompat.getDrawable(ctx, R.drawable.delivery_coin_modal_shine)

            val deviceId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
            // The !! throws if no User row matches this device.
            val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
            val lootboxLevel: Int = user.level
            // Level 1 shows lootbox_bag_1 and level 2 shows lootbox_bag_2. Every other value, such
            // as 0, 3 or -1, falls to lootbox_bag_3. Each branch first sizes the image to 520×520
            // px.
            when (lootboxLevel) {
                1 -> {
                    val layoutParams = mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = 520
                    layoutParams.width = 520
                    mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.layoutParams = layoutParams

                    mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.setImageResource(
                        R.drawable.lootbox_bag_1
                    )
                }
                2 -> {
                    val layoutParams = mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = 520
                    layoutParams.width = 520
                    mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.layoutParams = layoutParams

                    mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.setImageResource(R.drawable.lootbox_bag_2)
                }
                else -> {
                    val layoutParams = mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = 520
                    layoutParams.width = 520
                    mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.layoutParams = layoutParams

                    mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!.setImageResource(R.drawable.lootbox_bag_3)
                }
            }
        } else {
            val imgUrlUpdated = "${modal.imgUrl}?v=1"
            try {
                // on API 21 and below the image is loaded over http
                val image = if (Build.VERSION.SDK_INT <= 21) {
                    // The third argument makes the match case-insensitive, and every occurrence is
                    // replaced, not only the scheme.
                    imgUrlUpdated.replace("https", "http", true)
                } else {
                    imgUrlUpdated
                }

                val pico = Picasso.with(ctx).load(image)
                pico.centerCrop() // centred, as Picasso 2.5 crops
                // Picasso's centerCrop needs a target size, which resize provides. Without it, the
                // request would fail when into runs.
                pico.resize(550, 550)

                // Older devices get a static placeholder and newer ones an animated drawable.
                if (Build.VERSION.SDK_INT <= 21) {
                    pico.placeholder(R.drawable.ic_load)
                } else {
                    pico.placeholder(R.drawable.progress_animation)
                }

                // Picasso loads asynchronously into the image view with no callback. An exception
                // thrown while building the request is caught below and leaves the image unset.
                pico.into(mAlertDialog.findViewById<ImageView>(ViewIds.notifyImage)!!, null)

            } catch (ignored: Exception) {
            }
        }

        val nmDao = ModalNotifyDao()
        // The DAO's dismiss is called with the row id as soon as the dialog is up. Both click
        // handlers call it again.
        nmDao.dismiss(realm, modal.uniqueId)

        val dtContainerId = modal.container
        // When no LootboxRecord matches the container, there is no sound and the close button
        // stays visible.
        val deliveryRecord = realm.where(LootboxRecord::class.java).equalTo("_ID", dtContainerId).findFirst()

        if (deliveryRecord != null) {
            val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
            // A soundState of 1 plays the melody. Any other value stays silent.
            if (user.soundState == 1) {
                MediaPlayer.create(ctx, R.raw.stones_melody).start()
            }

            // For records of type 28, only a tap on the body can close the dialog.
            if (deliveryRecord.type == 28) {
                // hide close button
                viewInflated.findViewById<ImageView>(ViewIds.notifyModalClose).visibility = View.GONE
            }
        }

        viewInflated.findViewById<ImageView>(ViewIds.notifyModalClose).setOnClickListener {
            vibrateIfEnabled(ctx)

            try {
                // Times are stored in whole seconds as Int. For example, 1,700,000,000,123 ms
                // becomes 1,700,000,000.
                val timestamp = System.currentTimeMillis() / 1000
                val modalParent = realm.where(ModalNotify::class.java).equalTo("_ID", modal.uniqueId).findFirst()
                if (modalParent != null) {
                    // The write transaction is opened only when the row still exists. The close
                    // time, the handled flag set to 1 and the handled time are committed together.
                    realm.beginTransaction()
                    modalParent.setBtnCloseAt(timestamp.toInt())

                    modalParent.setIsHandler(1)
                    modalParent.setHandlerAt(timestamp.toInt())
                    realm.commitTransaction()
                }
            } catch (ignored: Exception) {
            }

            ModalNotifyDao().dismiss(realm, modal.uniqueId)

            // The cache entry is removed before dismissing, and onModalClosed runs last, after the
            // dialog is gone.
            ApplicationClass.getInstance().routeCache.remove(tag)
            mAlertDialog.dismiss()

            mainActivity.onModalClosed()
        }

        // Unlike the close handler, this one dismisses the dialog first and only then records the
        // click and routes by action.
        viewInflated.findViewById<RelativeLayout>(ViewIds.notifyModalContainer).setOnClickListener { it ->
            vibrateIfEnabled(ctx)

            ApplicationClass.getInstance().routeCache.remove(tag)

            mAlertDialog.dismiss()

            val deviceId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)

            val action = modal.action
            val actionModule = modal.actionModule

            val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

            val modalIdx = modal.uniqueId
            try {
                // The transaction opens before the lookup, so the commit runs even when no row is
                // found.
                realm.beginTransaction()
                val timestamp = System.currentTimeMillis() / 1000
                val modalParent = realm.where(ModalNotify::class.java).equalTo("_ID", modalIdx).findFirst()
                if (modalParent != null) {
                    modalParent.setBtnClickAt(timestamp.toInt())

                    modalParent.setIsHandler(1)
                    modalParent.setHandlerAt(timestamp.toInt())
                }
                realm.commitTransaction()
            } catch (ignored: Exception) {
            }

            ModalNotifyDao().dismiss(realm, modal.uniqueId)

            // Unknown action or actionModule values record the click and dismiss the dialog, but
            // navigate nowhere. onModalClosed is called only for the close action.
            when (action) {
                "module" -> {
                    when (actionModule) {
                        "main" -> {
                            mainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.mainFragment)
                        }
                        "taro" -> {
                            mainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.taroFragment)
                        }
                        "coin" -> {
                            mainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.coinFragment)
                        }
                        "notify" -> {
                            mainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.notifyFragment)
                        }
                        "advice" -> {
                            mainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.adviceFragment)
                        }
                        "feedback" -> {
                            mainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.feedbackFragment)
                        }
                        "lootboxModal" -> {
                            val storageNavController = mainActivity.findNavController(R.id.nav_host_fragment)

                            // The shop dialog opens with storageFragment as its target and the
                            // header views from show. Its callback forwards to cryptoCoinListener.
                            val lootboxDialog = LootboxDialog()
                            lootboxDialog.showInShop(ctx, activity, mainActivity,
                                storageNavController, R.id.storageFragment, user, realm, headerCoinCount,

                                headerCoinPlusImg, headerLootboxContainer, headerLootboxBadge,headerLootboxBadgeNumber,
                                lootboxCount) { cryptoCoinListener() }

                            val modalParent = realm.where(ModalNotify::class.java).equalTo("_ID", modal.uniqueId).findFirst()
                            if (modalParent != null) {
                                // The ModalNotify row's id is matched against PushMessage ids, and
                                // every matching push row is deleted.
                                val pushMessageId: Int = modalParent.id
                                try {
                                    realm.where(PushMessage::class.java).equalTo("id", pushMessageId).findAll().run {
                                        // Checking the size skips opening a transaction when there
                                        // is nothing to delete.
                                        if (size > 0) {
                                            realm.beginTransaction()
                                            deleteAllFromRealm()
                                            realm.commitTransaction()
                                        }
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                }
                "link" -> {
                    // actionModule holds the URI for link actions, and it is handed to ACTION_VIEW
                    // as is.
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(actionModule))
                    mainActivity.startActivity(browserIntent)
                }
                "close" -> {
                    ApplicationClass.getInstance().routeCache.remove(tag)
                    // The dialog was already dismissed when the tap began, so this repeats that
                    // step before notifying MainActivity.
                    mAlertDialog.dismiss()

                    mainActivity.onModalClosed()
                }
            }
        }
    }
}

// The modal's row id and its click/close stamps, under the names this modal uses for ModalNotify's fields.
private val ModalNotify.uniqueId: String get() = objectId
/**
 * These setters write to a Realm-managed object, so they must run inside an open write
 * transaction, as both click handlers do.
 */
private fun ModalNotify.setBtnCloseAt(at: Int) { btnCloseAt = at }
private fun ModalNotify.setBtnClickAt(at: Int) { btnClickAt = at }
private fun ModalNotify.setIsHandler(handled: Int) { isHandler = handled }
private fun ModalNotify.setHandlerAt(at: Int) { handlerAt = at }
