/*
 * Shows a bottom-anchored dialog that describes one method, picked by methodId, with its name,
 * header drawable, HTML description, price and an action button. Before inflating the view it
 * seeds the artifactDao table with a row for each of ids 1 to 14 that is missing. The price and
 * the bought state for ids 2 to 14 are then read back from that table. Each open dialog is
 * registered in ApplicationClass.routeCache under modalTag, and its id is pushed onto
 * ApplicationClass.selectedIds. Cancelling pops that stack and reopens the previous method's
 * modal, so stacked modals behave like a back history. Button, close and cancel handlers,
 * including three inner click-listener classes, all remove the routeCache entry, dismiss, call
 * listenerClose, hide the overlay layout and clear drawables through clearModalBackgrounds.
 */
package app.ui.modal

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.VibrationHelper
import app.method.MethodParams
import app.method.MethodRepository
import app.method.db.MethodEntity
import app.settings.model.User
import app.spans.HtmlText
import com.amplitude.api.Amplitude
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.method_modal.view.*
import org.json.JSONObject
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

/**
 * Subclasses VibrationHelper so that vibrateIfEnabled is inherited. The inner listener classes
 * receive this instance as their vibrate argument and also call clearModalBackgrounds and read
 * modalTag through the outer reference.
 */
class MethodModalDialog : VibrationHelper() {
    /**
     * Stays null until showMethodModal assigns it, and is reassigned on every call. Every later
     * use dereferences it with !!, so calling any path that reads it before showMethodModal would
     * throw.
     */
    var database: AppDatabase? = null
    /**
     * The key under which the current dialog is stored in routeCache. Every dismissal path in this
     * class removes this key, and a new dialog overwrites the previous entry under it.
     */
    var modalTag = "MethodModal"

    /**
     * Preconditions: methodId must be a key of MethodRepository().buildMethods(), or the !! at the
     * methodParams lookup throws. For ids 2 to 14 a database row must exist, which the seeding
     * step below guarantees for the requested id. Ids outside 1 to 14 still open the dialog but
     * match no pricing branch, so the button keeps no listener. listenerOpen runs once per show,
     * and listenerClose runs on every close path.
     */
    fun showMethodModal(
        ctx: Context,
        activity: Activity,
        mainActivity: MainActivity,
        methodId: Int,
        user: User,
        isHidden: Boolean,
        isFree: Boolean,
        layout: FrameLayout?,
        listenerOpen: () -> Unit,
        listenerClose: () -> Unit,
    ) {

        // All the !! dereferences of database further down, including those in the click lambdas,
        // rely on this assignment happening before them.
        database = AppDatabase.getInstance(ctx)
        // Seeding runs only when the requested id has no row. If that row exists, any other ids
        // that are missing are not added here. Example: with an empty table and methodId 5, all 14
        // rows are inserted. With rows 1 to 14 already stored, this block is skipped entirely.
        if(database!!.artifactDao().findByMethodId(methodId) == null) {
            val methodList = ArrayList<MethodEntity>()
            // Collects the methodId of every stored row, whatever its other fields hold. An id
            // counts as present as soon as any row carries it, so no duplicate row is inserted for
            // it.
            var buyMethodList = ArrayList<Int>()
            val methodsInDb = database!!.artifactDao().getAll()
            if(methodsInDb.isNotEmpty()) {
                for(methodDBart in methodsInDb) {
                    buyMethodList.add(methodDBart.methodId)
                }
            }
            // A keyed lookup whose result is nullable. Each !! below throws if buildMethods has no
            // entry for that id, so ids 1 to 14 must all be defined there. Each missing row takes
            // defaultPrice from this table as its stored price.
            val talnerioMethodList = MethodRepository().buildMethods()
            if( ! buyMethodList.contains(1) ) {
                val methodPrice = talnerioMethodList[1]!!.defaultPrice
                // Only id 1 is seeded with true as the fourth constructor argument. Ids 1 to 3 get
                // true as the fifth argument, and ids 4 to 14 get false for both. The remaining
                // arguments are the same zero, empty-string and false values for every id.
                methodList.add(MethodEntity(0, 1, methodPrice, true, true, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(2) ) {
                val methodPrice = talnerioMethodList[2]!!.defaultPrice
                val methodEntity = MethodEntity(0, 2, methodPrice, false, true, 0, 0, "", "", "", 0, false)
                methodList.add(methodEntity)
            }
            if( ! buyMethodList.contains(3) ) {
                val methodPrice = talnerioMethodList[3]!!.defaultPrice
                methodList.add(MethodEntity(0, 3, methodPrice, false, true, 0, 0, "", "", "", 0, false))
            }
            // From id 4 onward the seeded rows differ only in id and price. The fourth and fifth
            // arguments are both false, as with ids 5 to 14 below.
            if( ! buyMethodList.contains(4) ) {
                val methodPrice = talnerioMethodList[4]!!.defaultPrice
                methodList.add(MethodEntity(0, 4, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(5) ) {
                val methodPrice = talnerioMethodList[5]!!.defaultPrice
                methodList.add(MethodEntity(0, 5, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(6) ) {
                val methodPrice = talnerioMethodList[6]!!.defaultPrice
                methodList.add(MethodEntity(0, 6, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(7) ) {
                val methodPrice = talnerioMethodList[7]!!.defaultPrice
                methodList.add(MethodEntity(0, 7, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(8) ) {
                val methodPrice = talnerioMethodList[8]!!.defaultPrice
                methodList.add(MethodEntity(0, 8, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(9) ) {
                val methodPrice = talnerioMethodList[9]!!.defaultPrice
                methodList.add(MethodEntity(0, 9, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(10) ) {
                val methodPrice = talnerioMethodList[10]!!.defaultPrice
                methodList.add(MethodEntity(0, 10, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(11) ) {
                val methodPrice = talnerioMethodList[11]!!.defaultPrice
                methodList.add(MethodEntity(0, 11, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(12) ) {
                val methodPrice = talnerioMethodList[12]!!.defaultPrice
                methodList.add(MethodEntity(0, 12, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(13) ) {
                val methodPrice = talnerioMethodList[13]!!.defaultPrice
                methodList.add(MethodEntity(0, 13, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            if( ! buyMethodList.contains(14) ) {
                val methodPrice = talnerioMethodList[14]!!.defaultPrice
                methodList.add(MethodEntity(0, 14, methodPrice, false, false, 0, 0, "", "", "", 0, false))
            }
            // Skips the insert call when every id from 1 to 14 was already stored, so nothing is
            // written in that case.
            if(methodList.size > 0) {
                database!!.artifactDao().insertAll(methodList)
            }
        }

        // Inflated without a parent, because the AlertDialog becomes the view's host through
        // setView below. All the synthetic view lookups on modalView resolve inside this tree.
        val modalView = LayoutInflater.from(ctx).inflate(R.layout.method_modal, null)
        // listenerOpen fires and the overlay layout becomes visible before the dialog is shown.
        // Every close path below reverses both steps by invoking listenerClose and setting the
        // layout to GONE.
        listenerOpen.invoke()
        layout?.visibility = View.VISIBLE
        val dialogBuilder = AlertDialog.Builder(ctx).setView(modalView)
        // With cancelable set to true, the back key cancels the dialog, which runs the
        // OnCancelListener registered at the end of this method.
        dialogBuilder.setCancelable(true)
        // show() both creates and displays the dialog. The window attributes below are therefore
        // changed after the dialog is already on screen, and are applied through the reassignment
        // at the end of that block.
        val dialog = dialogBuilder.show()
        // A transparent window background lets the inflated layout's own drawables form the
        // visible shape instead of the default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Once show() has returned, the window exists, so this !! holds here.
        val window: Window = dialog.window!!
        val wlp: WindowManager.LayoutParams = window.attributes
        wlp.gravity = Gravity.BOTTOM
        // Clears only the FLAG_DIM_BEHIND bit and keeps every other flag. ANDing with the inverted
        // mask turns that single bit off, so content behind the dialog is not darkened.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        // Assigning the changed attributes back to the window makes it apply the new gravity and
        // flags.
        window.attributes = wlp
        // Both loggers are captured by the click lambdas and passed into the inner listeners, so
        // the same instances log the later button events.
        var firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
        var fbLogger = AppEventsLogger.newLogger(ctx)
        // The event name embeds the id; methodId 5 logs "method_modal_new_5". Amplitude
        // additionally receives the generic "method_modal_new" event with the id in a "number"
        // property, so both per-id and aggregated counts are recorded.
        firebaseAnalytics.logEvent("method_modal_new_$methodId", null)
        fbLogger.logEvent("method_modal_new_$methodId", 1.0)
        Amplitude.getInstance().logEvent("method_modal_new_$methodId")
        Amplitude.getInstance().logEvent("method_modal_new", JSONObject().put("number", methodId))

        // A keyed store of open dialogs held by the application instance. Storing under modalTag
        // replaces whatever dialog was stored before, so only the newest method modal is kept
        // under this key.
        val modalCollection = ApplicationClass.getInstance().routeCache
        modalCollection[this.modalTag] = dialog
        // selectedIds serves as a stack of opened method ids, and the cancel handler pops it to go
        // back. An id is pushed only if absent, so reopening a method already in the stack leaves
        // it in place. Example: opening 11, then 1 gives [11, 1]; cancelling 1 pops back to [11]
        // and reopens 11, which is not pushed again.
        if( ! ApplicationClass.getInstance().selectedIds.contains(methodId) ) ApplicationClass.getInstance().selectedIds.add(methodId)
        val talnerioMethodsList = MethodRepository().buildMethods()
        // Throws if methodId has no entry in the table, before any text is bound but after the
        // dialog is already showing and registered.
        val methodParams = talnerioMethodsList[methodId]!!
        // description holds a string resource whose text is HTML. htmlToText turns it into styled
        // text, and the SPANNABLE buffer type keeps those spans when it is bound.
        val description = HtmlText.htmlToText(ctx.getString(methodParams.description))
        modalView.methodDescription.setText(description, TextView.BufferType.SPANNABLE)
        modalView.methodModalHeaderBLock.background = ContextCompat.getDrawable(ctx, methodParams.backgroundSmall)
        modalView.methodModalHeaderBLockText.text = ctx.getString(methodParams.name)

        // methods that are shown in the lock block of the given method
        val methodLock = ArrayList<MethodParams>()
        val talnerioMethods = MethodRepository().buildMethods()
        // Maps each method to the methods listed in its lock block. Ids 4 to 6 list 1, 2 and 3;
        // ids 7 to 9 list 1; id 10 lists 2; id 11 lists 1 and 7; id 12 lists 1 and 9. Ids 1, 2, 3,
        // 13 and 14 fall to else, leave the list empty, and get the hidden-lock layout below.
        when(methodId) {
            4, 5, 6 -> {
                methodLock.add(talnerioMethods[1]!!)
                methodLock.add(talnerioMethods[2]!!)
                methodLock.add(talnerioMethods[3]!!)
            }
            7 -> methodLock.add(talnerioMethods[1]!!)
            8 -> methodLock.add(talnerioMethods[1]!!)
            9 -> methodLock.add(talnerioMethods[1]!!)
            10 -> methodLock.add(talnerioMethods[2]!!)
            11 -> {
                methodLock.add(talnerioMethods[1]!!)
                methodLock.add(talnerioMethods[7]!!)
            }
            12 -> {
                methodLock.add(talnerioMethods[1]!!)
                methodLock.add(talnerioMethods[9]!!)
            }
            else -> {}
        }
        // The lock list is shown only when it has entries and an overlay layout was supplied. With
        // a null layout, even ids 4 to 12 take the else branch and have their lock block hidden.
        if(methodLock.isNotEmpty() && layout != null) {
            // The final lambda lets the adapter close this dialog. It only removes the routeCache
            // entry and dismisses, without calling listenerClose, hiding the layout or clearing
            // backgrounds. Dismissing this way does not run the cancel handler, so no previous
            // modal is reopened by it.
            val methodBlockAdapter = MethodLockBlockAdapter(
                ctx,
                methodLock,
                activity,
                mainActivity,
                isHidden,
                isFree,
                layout,
                user,
                { -> ApplicationClass.getInstance().routeCache.remove(modalTag); dialog.dismiss() }
            )
            modalView.methodModalLockBlockRecycler.adapter = methodBlockAdapter
            // A vertical, non-reversed list, so the prerequisite methods appear top to bottom in
            // the order they were added above.
            val layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            modalView.methodModalLockBlockRecycler.layoutManager = layoutManager
        }else{
            // GONE removes both lock views from layout measurement, not just from sight.
            modalView.methodModalLockBlock.visibility = View.GONE
            modalView.methodModalLockBlockLabel.visibility = View.GONE
            val modalPriceBlockParams: RelativeLayout.LayoutParams =
                modalView.methodModalPriceBlock.layoutParams as RelativeLayout.LayoutParams
            // With the lock views gone, a BELOW rule anchors the price block directly under the
            // description container. This keeps the price block positioned against a view that is
            // still laid out.
            modalPriceBlockParams.addRule(RelativeLayout.BELOW, R.id.methodModalDescriptionContainer)
            modalView.methodModalPriceBlock.layoutParams = modalPriceBlockParams
        }

        // Per-id setup of price and button. Id 1 changes the view only when isFree; otherwise its
        // button gets no listener and the price text is left as inflated. Ids 2 and 3 read price
        // and bought state from the database and switch between early access and purchase. Ids 4
        // to 13 share one early-access handler written inline, and id 14 uses
        // BuyMethod14ClickListener for the same steps. Any other id matches no branch.
        when (methodId) {
            1 -> {
                if(isFree) {
                    modalView.methodModalPriceCost.text = ctx.getString(R.string.methodPriceFree)
                    val descriptionContainerParams: RelativeLayout.LayoutParams =
                        modalView.methodModalDescriptionContainer.layoutParams as RelativeLayout.LayoutParams
                    // LayoutParams height is measured in pixels, so this sets a fixed 700-pixel
                    // height on the description container, not a dp value.
                    descriptionContainerParams.height = 700
                    modalView.methodModalDescriptionContainer.layoutParams = descriptionContainerParams
                    // The early-access flow runs in this order: vibrate, unregister, dismiss,
                    // clear drawables, notify the caller, hide the overlay, log analytics, reset
                    // the stack, then open MethodEarlyModal. Because dismiss() does not run the
                    // cancel listener, no previous modal is reopened here. The follow-up modal
                    // receives fresh wrappers around the same open and close callbacks.
                    modalView.methodModalBtn.setOnClickListener {
                        vibrateIfEnabled(ctx)
                        ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                        dialog.dismiss()
                        this.clearModalBackgrounds(modalView)
                        listenerClose.invoke()
                        layout?.visibility = View.GONE
                        firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                        fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                        Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                        Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                        // Replaces the stack with a new empty list rather than popping one entry.
                        // After moving on to the early-access modal, cancelling it cannot return
                        // to any earlier method modal.
                        ApplicationClass.getInstance().selectedIds = arrayListOf()
                        val methodEarlyModal = MethodEarlyModal()
                        methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                    }
                    // Only visibility changes here; the listener stays attached to the hidden
                    // button.
                    if(isHidden) modalView.methodModalBtn.visibility = View.GONE
                }
            }
            2 -> {
                // A row for id 2 exists at this point, either found by the check at the start of
                // the method or inserted by the seeding, which makes the !! below hold.
                val methodDb = database!!.artifactDao().findByMethodId(2)
                // The stored price is a ready-made display string and is bound without any
                // formatting.
                modalView.methodModalPriceCost.text = methodDb!!.price
                if(isFree) {
                    modalView.methodModalBtn.setOnClickListener {
                        vibrateIfEnabled(ctx)
                        ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                        dialog.dismiss()
                        this.clearModalBackgrounds(modalView)
                        listenerClose.invoke()
                        layout?.visibility = View.GONE
                        firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                        fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                        Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                        Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                        ApplicationClass.getInstance().selectedIds = arrayListOf()
                        val methodEarlyModal = MethodEarlyModal()
                        methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                    }
                    if (isHidden) modalView.methodModalBtn.visibility = View.GONE
                }else{
                    val descriptionContainerParams: RelativeLayout.LayoutParams =
                        modalView.methodModalDescriptionContainer.layoutParams as RelativeLayout.LayoutParams
                    descriptionContainerParams.height = 700
                    modalView.methodModalDescriptionContainer.layoutParams = descriptionContainerParams
                    modalView.methodModalState.visibility = View.GONE
                    val btnBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalBtn.layoutParams as RelativeLayout.LayoutParams
                    btnBlockParams.addRule(RelativeLayout.BELOW, R.id.methodModalPriceBlock)
                    modalView.methodModalBtn.layoutParams = btnBlockParams
                    modalView.methodModalBtnText.text = ctx.getString(R.string.purchaseMethod)
                    // BuyMethod2ClickListener starts the purchase for "product_method_2" through
                    // MainActivity's billing repository. It closes the dialog only after that
                    // request has been made.
                    modalView.methodModalBtn.setOnClickListener(
                        BuyMethod2ClickListener(this, ctx, firebaseAnalytics, methodId, fbLogger, mainActivity, dialog, modalView, listenerClose, layout)
                    )
                    // The button is hidden when the caller asked for a hidden action or the stored
                    // row is already marked as bought. Either condition alone is enough.
                    if(isHidden || methodDb.isBuy) {
                        modalView.methodModalBtn.visibility = View.GONE
                        val priceBlockParams: RelativeLayout.LayoutParams =
                            modalView.methodModalPriceBlock.layoutParams as RelativeLayout.LayoutParams
                        priceBlockParams.setMargins(0, 15, 0, 20)
                        modalView.methodModalState.layoutParams = priceBlockParams
                    }
                }
            }
            // Mirrors id 2 with BuyMethod3ClickListener. That listener takes the same values in a
            // different argument order and buys "product_method_3".
            3 -> {
                val methodDb = database!!.artifactDao().findByMethodId(3)
                modalView.methodModalPriceCost.text = methodDb!!.price
                if(isFree) {
                    modalView.methodModalBtn.setOnClickListener {
                        vibrateIfEnabled(ctx)
                        ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                        dialog.dismiss()
                        this.clearModalBackgrounds(modalView)
                        listenerClose.invoke()
                        layout?.visibility = View.GONE
                        firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                        fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                        Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                        Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                        ApplicationClass.getInstance().selectedIds = arrayListOf()
                        val methodEarlyModal = MethodEarlyModal()
                        methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                    }
                    if (isHidden) modalView.methodModalBtn.visibility = View.GONE
                }else{
                    val descriptionContainerParams: RelativeLayout.LayoutParams =
                        modalView.methodModalDescriptionContainer.layoutParams as RelativeLayout.LayoutParams
                    descriptionContainerParams.height = 700
                    modalView.methodModalDescriptionContainer.layoutParams = descriptionContainerParams
                    modalView.methodModalState.visibility = View.GONE
                    val btnBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalBtn.layoutParams as RelativeLayout.LayoutParams
                    btnBlockParams.addRule(RelativeLayout.BELOW, R.id.methodModalPriceBlock)
                    modalView.methodModalBtn.layoutParams = btnBlockParams
                    modalView.methodModalBtnText.text = ctx.getString(R.string.purchaseMethod)
                    modalView.methodModalBtn.setOnClickListener(
                        BuyMethod3ClickListener(this, ctx, firebaseAnalytics, methodId, fbLogger, dialog, modalView, listenerClose, layout, mainActivity)
                    )
                    if(isHidden || methodDb.isBuy) {
                        modalView.methodModalBtn.visibility = View.GONE
                        val priceBlockParams: RelativeLayout.LayoutParams =
                            modalView.methodModalPriceBlock.layoutParams as RelativeLayout.LayoutParams
                        priceBlockParams.setMargins(0, 15, 0, 20)
                        modalView.methodModalState.layoutParams = priceBlockParams
                    }
                }
            }
            // Ids 4 to 13 use the same early-access handler as the free variants of ids 1 to 3.
            // Only the price row read here differs, and it comes from the seeded table. When
            // isHidden, the button is hidden and the state view gets 10 pixels of top and 20 of
            // bottom margin.
            4 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(4)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same flow as id 4. Its lock block, built above, lists methods 1, 2 and 3.
            5 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(5)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same flow as id 4, again with methods 1, 2 and 3 in the lock block.
            6 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(6)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same early-access flow. The lock block for id 7 lists only method 1.
            7 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(7)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same early-access flow. The lock block for id 8 lists only method 1.
            8 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(8)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same early-access flow. The lock block for id 9 lists only method 1.
            9 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(9)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same early-access flow. The lock block for id 10 lists only method 2.
            10 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(10)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same early-access flow. The lock block for id 11 lists methods 1 and 7, in that
            // order.
            11 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(11)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same early-access flow. The lock block for id 12 lists methods 1 and 9, in that
            // order.
            12 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(12)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Same early-access flow. Id 13 has no lock entries, so the lock block was hidden and
            // the price block was anchored under the description above.
            13 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(13)!!.price
                modalView.methodModalBtn.setOnClickListener {
                    vibrateIfEnabled(ctx)
                    ApplicationClass.getInstance().routeCache.remove(this.modalTag)
                    dialog.dismiss()
                    this.clearModalBackgrounds(modalView)
                    listenerClose.invoke()
                    layout?.visibility = View.GONE
                    firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
                    fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
                    Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
                    Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
                    ApplicationClass.getInstance().selectedIds = arrayListOf()
                    val methodEarlyModal = MethodEarlyModal()
                    methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
            // Id 14 runs the early-access steps through a named listener class instead of a
            // lambda, so it receives activity and listenerOpen for the follow-up MethodEarlyModal.
            // It also has no lock block.
            14 -> {
                modalView.methodModalPriceCost.text = database!!.artifactDao().findByMethodId(14)!!.price
                modalView.methodModalBtn.setOnClickListener(
                    BuyMethod14ClickListener(this, ctx, dialog, modalView, listenerClose, layout, firebaseAnalytics, methodId, fbLogger, activity, listenerOpen)
                )
                if (isHidden) {
                    modalView.methodModalBtn.visibility = View.GONE
                    val statePriceBlockParams: RelativeLayout.LayoutParams =
                        modalView.methodModalState.layoutParams as RelativeLayout.LayoutParams
                    statePriceBlockParams.setMargins(0, 10, 0, 20)
                    modalView.methodModalState.layoutParams = statePriceBlockParams
                }
            }
        }

        // The close button empties selectedIds before dismissing. Since dismiss() does not trigger
        // the cancel listener, closing this way ends the whole modal stack instead of returning to
        // a previous method.
        modalView.methodModalClose.setOnClickListener {
            vibrateIfEnabled(ctx)
            ApplicationClass.getInstance().routeCache.remove(this.modalTag)
            ApplicationClass.getInstance().selectedIds = arrayListOf()
            dialog.dismiss()
            listenerClose.invoke()
            layout?.visibility = View.GONE
            clearModalBackgrounds(modalView)
        }
        // Runs when the dialog is cancelled, for example by the back key allowed by
        // setCancelable(true). Closing with the button or with a click listener uses dismiss() and
        // skips this handler.
        dialog.setOnCancelListener {
            ApplicationClass.getInstance().routeCache.remove(this.modalTag)
            dialog.dismiss()
            listenerClose.invoke()
            layout?.visibility = View.GONE
            clearModalBackgrounds(modalView)
            // drop this method from the selected ids and reopen the modal of the previous one, if any
            if(ApplicationClass.getInstance().selectedIds.size > 0) {
                // Pops the id this modal pushed, assuming it is still on top. Example: [11, 1]
                // becomes [11], and the nested check then reopens method 11. A single entry
                // becomes empty, so no modal is reopened.
                ApplicationClass.getInstance().selectedIds.removeLast()
                if(ApplicationClass.getInstance().selectedIds.size > 0) {
                    val lastSelectedId = ApplicationClass.getInstance().selectedIds.last()
                    // The previous method is reopened with isFree forced to false. Ids 1 to 3
                    // therefore take their non-free branches on the way back, even if they were
                    // first shown as free. The callbacks are wrapped in new lambdas around the
                    // originals.
                    showMethodModal(ctx, activity, mainActivity, lastSelectedId, user, isHidden, false, layout, { listenerOpen.invoke() }, { listenerClose.invoke() })
                }
            }
        }
    }
    /**
     * Purchase handler for method 2. It resets the modal stack and logs "method_modal_buy_access"
     * events with the id, then requests the billing purchase before dismissing. billingRepository
     * is dereferenced with !!, so it must be set on MainActivity by the time the button is tapped.
     */
    inner class BuyMethod2ClickListener(
        private val vibrate: VibrationHelper, private val ctx: Context, private val firebaseAnalytics: FirebaseAnalytics, private val methodId: Int, private val fbLogger: AppEventsLogger, private val mainActivity: MainActivity, private val dialog: AlertDialog, private val modalView: View, private val listenerClose: () -> Unit, private val layout: FrameLayout?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            vibrate.vibrateIfEnabled(ctx)
            ApplicationClass.getInstance().selectedIds = arrayListOf()
            firebaseAnalytics.logEvent("method_modal_buy_access_$methodId", null)
            fbLogger.logEvent("method_modal_buy_access_$methodId", 1.0)
            Amplitude.getInstance().logEvent("method_modal_buy_access_$methodId")
            Amplitude.getInstance().logEvent("method_modal_buy_access", JSONObject().put("number", methodId))
            ApplicationClass.getInstance().routeCache.remove(modalTag)
            // The purchase request is issued while the dialog is still showing. The dismissal,
            // drawable clearing, listenerClose and hiding of the overlay follow it.
            mainActivity.billingRepository!!.buySku("product_method_2")
            dialog.dismiss()
            clearModalBackgrounds(modalView)
            listenerClose.invoke()
            layout?.visibility = View.GONE
        }
    }
    /**
     * Purchase handler for method 3. It performs the same steps as BuyMethod2ClickListener, but
     * dismisses the dialog, clears drawables, notifies the caller and hides the overlay before
     * requesting "product_method_3".
     */
    inner class BuyMethod3ClickListener(
        private val vibrate: VibrationHelper, private val ctx: Context, private val firebaseAnalytics: FirebaseAnalytics, private val methodId: Int, private val fbLogger: AppEventsLogger, private val dialog: AlertDialog, private val modalView: View, private val listenerClose: () -> Unit, private val layout: FrameLayout?, private val mainActivity: MainActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            vibrate.vibrateIfEnabled(ctx)
            ApplicationClass.getInstance().selectedIds = arrayListOf()
            firebaseAnalytics.logEvent("method_modal_buy_access_$methodId", null)
            fbLogger.logEvent("method_modal_buy_access_$methodId", 1.0)
            Amplitude.getInstance().logEvent("method_modal_buy_access_$methodId")
            Amplitude.getInstance().logEvent("method_modal_buy_access", JSONObject().put("number", methodId))
            ApplicationClass.getInstance().routeCache.remove(modalTag)
            dialog.dismiss()
            clearModalBackgrounds(modalView)
            listenerClose.invoke()
            layout?.visibility = View.GONE
            // This runs last, after the dialog is closed and listenerClose has fired, so the
            // billing flow starts with no method modal on screen.
            mainActivity.billingRepository!!.buySku("product_method_3")
        }
    }
    /**
     * Early-access handler for method 14, with the same steps and order as the inline early-access
     * lambdas. It logs "method_modal_early_access" rather than buy events and ends by opening
     * MethodEarlyModal.
     */
    inner class BuyMethod14ClickListener(
        private val vibrate: VibrationHelper, private val ctx: Context, private val dialog: AlertDialog, private val modalView: View, private val listenerClose: () -> Unit, private val layout: FrameLayout?, private val firebaseAnalytics: FirebaseAnalytics, private val methodId: Int, private val fbLogger: AppEventsLogger, private val activity: Activity, private val listenerOpen: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            vibrate.vibrateIfEnabled(ctx)
            ApplicationClass.getInstance().routeCache.remove(modalTag)
            dialog.dismiss()
            clearModalBackgrounds(modalView)
            listenerClose.invoke()
            layout?.visibility = View.GONE
            firebaseAnalytics.logEvent("method_modal_early_access_$methodId", null)
            fbLogger.logEvent("method_modal_early_access_$methodId", 1.0)
            Amplitude.getInstance().logEvent("method_modal_early_access_$methodId")
            Amplitude.getInstance().logEvent("method_modal_early_access", JSONObject().put("number", methodId))
            // A new empty list replaces the stack, so cancelling the early-access modal cannot
            // reopen this or any earlier method modal.
            ApplicationClass.getInstance().selectedIds = arrayListOf()
            val methodEarlyModal = MethodEarlyModal()
            // The follow-up modal gets wrappers that forward to the original open and close
            // callbacks. Its own show and dismiss therefore notify the same caller.
            methodEarlyModal.show(ctx, activity, methodId, { listenerOpen.invoke() }, { listenerClose.invoke() })
        }
    }

    // clears the backgrounds and images of the modal's views
    fun clearModalBackgrounds(mDialogView: View) {
        // Runs after a dialog is dismissed. Setting backgrounds to null and image resources to 0
        // drops this view tree's references to its drawables. Any exception thrown by a lookup or
        // setter is swallowed, and the views already handled keep their cleared state.
        try {
            mDialogView.methodModalContainer.background = null
            mDialogView.methodModalHeaderBLock.background = null
            mDialogView.methodModalLockBlock.background = null
            mDialogView.methodModalLockBlockLabel.background = null
            // Passing resource id 0 to setImageResource leaves the icon with no drawable instead
            // of loading a new one.
            mDialogView.methodModalLockBlockLabelIcon.setImageResource(0)
            mDialogView.methodModalPriceBlock.background = null
            mDialogView.methodModalState.background = null
            mDialogView.methodModalBtn.background = null
            mDialogView.methodModalClose.setImageResource(0)
        } catch (ignored: Exception) {}
    }
}
