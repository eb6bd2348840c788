/*
 * Shows a modal where the user picks a time of day and, on confirmation, schedules one broadcast
 * alarm to MethodReceiver at the next occurrence of that time. show builds the dialog and fills
 * the hour and minute fields with the current time in 24-hour or 12-hour form. It also wires focus
 * listeners, the nested text watchers and the AM/PM controls. The focus listeners, watchers and
 * confirm button share two ObjectRef holders with the last accepted hour and minute, and the
 * confirm button falls back to them when a field is empty. Both exit paths drop the dialog from
 * the application's routeCache, dismiss it, strip drawables through clearBackgrounds and then call
 * the listener.
 */
package app.ui.modal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ads.VibrationHelper
import app.resources.ViewIds
import app.util.AppHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref.ObjectRef
import plus.talnerio.ApplicationClass
import plus.talnerio.MethodReceiver
import plus.talnerio.R

/**
 * Inherits vibrateIfEnabled, which both button handlers call before doing anything else.
 */
class MethodReminderDialog : VibrationHelper() {

    /**
     * Key under which the shown dialog is stored in ApplicationClass routeCache; both the confirm
     * and close paths remove the same key, so it must not change while a dialog is open or the
     * entry would be left behind.
     */
    var modalTag = "MethodReminderModal"

    /**
     * Builds and shows the dialog; is24h selects HH formatting with the AM/PM controls hidden, or
     * hh formatting with the AM/PM toggle, and listener runs after the dialog is dismissed by
     * either button, whether or not an alarm was set.
     */
    fun show(ctx: Context, is24h: Boolean, listener: (() -> Unit)) {
        // Inflate Modal ---------------------------------------------------------------------------
        val mDialogView = LayoutInflater.from(ctx).inflate(R.layout.method_reminder_modal, null)
        val mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView)
        // Not cancelable, so back presses and outside taps do not dismiss it; only the two buttons
        // end it, which keeps the routeCache removal and the listener call tied to every
        // dismissal.
        mBuilder.setCancelable(false)
        val dialog = mBuilder.create()
        dialog.show()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        ApplicationClass.getInstance().routeCache[modalTag] = dialog

        // Analytics instances
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
        AppEventsLogger.newLogger(ctx)
        val android_id =
            Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)

        // Time Filters ----------------------------------------------------------------------------
        // Shared with the text watchers, which update the last accepted value
        val currentHour = ObjectRef<String>()
        // Starts empty and is filled when the field first gains focus or when the hour watcher
        // accepts typed text; the confirm button uses it when the field is empty.
        currentHour.element = ""
        // On focus the current text moves into currentHour and the hint, and the field is cleared
        // so the user types fresh digits; on blur an empty field gets the saved value back. Both
        // the cleared text (empty) and the restored text (equal to currentHour) are ignored by the
        // hour watcher.
        dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    currentHour.element =
                        dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.text.toString()
                    dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!
                        .setText("")
                    dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!
                        .setHint(currentHour.element)
                } else {
                    if (dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.text.length == 0) {
                        dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!
                            .setText(currentHour.element)
                    }
                }
            }

        // Same focus handling as the hour field, with currentMinute as the saved value.
        val currentMinute = ObjectRef<String>()
        currentMinute.element = ""
        dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    currentMinute.element =
                        dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.text.toString()
                    dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!
                        .setText("")
                    dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!
                        .setHint(currentMinute.element)
                } else {
                    if (dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.text.length == 0) {
                        dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!
                            .setText(currentMinute.element)
                    }
                }
            }

        // Time Picker -----------------------------------------------------------------------------

        if (is24h) {
            // Prefills with the current time, e.g. 14 and 05 at 14:05; the watchers are attached
            // only afterwards, so these values are not filtered and the holders stay empty until
            // focus or typing.
            val hour = AppHelpers.formatCurrentDate(SimpleDateFormat("HH"))
            val minute = AppHelpers.formatCurrentDate(SimpleDateFormat("mm"))
            dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!
                .setText(hour)
            dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!
                .setText(minute)

            // Hide Am/Pm Identifiers
            dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinner)!!.visibility =
                View.GONE
            dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPm)!!.visibility =
                View.GONE

            // Fix Alignment
            val hourTimeLayout =
                dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerTime)!!.layoutParams as RelativeLayout.LayoutParams
            // Centers the time block horizontally; passing 0 as the anchor removes the
            // ALIGN_PARENT_START rule so it no longer pins the block to the start edge.
            hourTimeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL)
            hourTimeLayout.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
            dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerTime)!!.layoutParams =
                hourTimeLayout

            // Format Hours
            dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!
                .addTextChangedListener(HourWatcher24(currentHour, dialog))

            // Format Minutes
            dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!
                .addTextChangedListener(MinuteWatcherA(currentMinute, dialog))

        } else {
            // Hide am/pm spinner
            dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinner)!!.visibility =
                View.GONE
            // Show am/pm button
            dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPm)!!.visibility =
                View.VISIBLE

            // hh gives 01 to 12 and a gives the default locale's marker, e.g. 02, 30 and PM at
            // 14:30.
            val hour = AppHelpers.formatCurrentDate(SimpleDateFormat("hh"))
            val minute = AppHelpers.formatCurrentDate(SimpleDateFormat("mm"))
            val identity = AppHelpers.formatCurrentDate(SimpleDateFormat("a"))

            dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!
                .setText(hour)
            dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!
                .setText(minute)
            // The label is set only when the marker is exactly AM or PM; any other marker leaves
            // the label with the text from the layout.
            if (identity == "AM") {
                dialog.findViewById<TextView>(ViewIds.methodRemainderModalTimePickerAmPmIdentity)!!
                    .apply {
                        this.text = ctx.getString(R.string.am)
                    }
            } else if (identity == "PM") {
                dialog.findViewById<TextView>(ViewIds.methodRemainderModalTimePickerAmPmIdentity)!!
                    .apply {
                        this.text = ctx.getString(R.string.pm)
                    }
            }

            // Format Hours
            dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!
                .addTextChangedListener(HourWatcher12(currentHour, dialog))

            // Format Minutes
            dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!
                .addTextChangedListener(MinuteWatcherB(currentMinute, dialog))
        }

        // AM PM Button Click
        dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPm)!!
            .setOnClickListener {
                // Tapping the AM/PM button only opens the spinner; it closes when AM or PM is
                // picked below.
                val spinner: RelativeLayout =
                    dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinner)!!
                if (spinner.visibility == View.GONE) {
                    spinner.visibility = View.VISIBLE
                }
            }

        // AM PM Spinner Selection
        dialog.findViewById<FrameLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinnerAm)!!
            .setOnClickListener {
                val spinner: RelativeLayout =
                    dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinner)!!
                // A choice counts only while the spinner is open; it closes the spinner and writes
                // the localized string into the label that the confirm button reads.
                if (spinner.visibility == View.VISIBLE) {
                    spinner.visibility = View.GONE
                    dialog.findViewById<TextView>(ViewIds.methodRemainderModalTimePickerAmPmIdentity)!!
                        .apply {
                            this.text = ctx.getString(R.string.am)
                        }
                }
            }
        dialog.findViewById<FrameLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinnerPm)!!
            .setOnClickListener {
                val spinner: RelativeLayout =
                    dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinner)!!
                if (spinner.visibility == View.VISIBLE) {
                    spinner.visibility = View.GONE
                    dialog.findViewById<TextView>(ViewIds.methodRemainderModalTimePickerAmPmIdentity)!!
                        .apply {
                            this.text = ctx.getString(R.string.pm)
                        }
                }
            }

        // Create Reminder
        dialog.findViewById<FrameLayout>(ViewIds.methodReminderModalBtn)!!.setOnClickListener {
            this.vibrateIfEnabled(ctx)
            val amPmSpinner: RelativeLayout =
                dialog.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinner)!!
            // Scheduling runs only while the AM/PM spinner is closed; with it open the tap just
            // vibrates. In 24-hour mode the AM/PM button is gone, so the spinner stays closed and
            // this check always passes.
            if (amPmSpinner.visibility == View.GONE) {
                var hour = dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.text.toString()
                var minute = dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.text.toString()
                var am_pm = dialog.findViewById<TextView>(ViewIds.methodRemainderModalTimePickerAmPmIdentity)!!.text.toString()

                // Set hour value if the field is empty
                if (hour.isEmpty()) {
                    hour = currentHour.element
                }

                // Set minute value if the field is empty
                if (minute.isEmpty()) {
                    minute = currentMinute.element
                }

                // Set data for next Date
                if (is24h) {
                    val formatter = "dd.MM.yyyy, HH:mm:ss"
                    var simpleDateFormat = SimpleDateFormat(formatter)
                    // Formatting now with a pattern that stops at seconds and parsing it back
                    // yields the current time with milliseconds dropped, e.g. 14:30:15.000.
                    var currentDate = simpleDateFormat.parse(AppHelpers.formatCurrentDate(simpleDateFormat))

                    // Create Reminder
                        val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val intent: Intent = AppHelpers.createIntentWithAction(ctx, MethodReceiver::class.java, "method_reminder")
                        // The fixed request code 108, the same receiver and the same action give
                        // an equal PendingIntent on every confirmation, so setWindow replaces any
                        // earlier reminder instead of adding a second one; FLAG_UPDATE_CURRENT
                        // refreshes its extras.
                        val pendingIntent = PendingIntent.getBroadcast(
                            ctx,
                            108,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        // The calendar starts at now, and only hour, minute and second are
                        // overwritten, so the date stays today and the milliseconds keep their
                        // current value.
                        val cal = Calendar.getInstance()
                        cal[Calendar.HOUR_OF_DAY] = hour.toInt()
                        cal[Calendar.MINUTE] = minute.toInt()
                        cal[Calendar.SECOND] = 0


                        // A time that is already past rolls to the next day. At 14:30:15, 09:00
                        // becomes tomorrow 09:00, and 14:30 also rolls over because 14:30:00 is
                        // before 14:30:15.
                        if (cal.time.before(currentDate)) {
                            cal.add(Calendar.HOUR_OF_DAY, 24)
                        }

                        // RTC_WAKEUP uses wall-clock time and may wake the device, and the 1000 ms
                        // window lets delivery fall anywhere in the second after cal.timeInMillis.
                        // The alarm is one-shot, and nothing here repeats it.
                        alarmManager.setWindow(
                            AlarmManager.RTC_WAKEUP,
                            cal.timeInMillis,
                            1000L,
                            pendingIntent
                        )


                } else {
                    val formatter = "dd.MM.yyyy, HH:mm:ss"
                    var simpleDateFormat = SimpleDateFormat(formatter)
                    var currentDate = simpleDateFormat.parse(AppHelpers.formatCurrentDate(simpleDateFormat))

                    // Create Reminder
                        val alarmManager =
                            ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val intent: Intent = AppHelpers.createIntentWithAction(
                            ctx,
                            MethodReceiver::class.java,
                            "method_reminder"
                        )
                        val pendingIntent = PendingIntent.getBroadcast(
                            ctx,
                            108,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        val cal = Calendar.getInstance()
                        // 12-hour value, combined with AM_PM below
                        cal[Calendar.HOUR] = hour.toInt() % 12
                        cal[Calendar.MINUTE] = minute.toInt()
                        cal[Calendar.SECOND] = 0

                        // Only label text exactly equal to the lowercase am selects morning; every
                        // other label text schedules PM.
                        if (am_pm == "am") {
                            cal[Calendar.AM_PM] = Calendar.AM
                        } else {
                            cal[Calendar.AM_PM] = Calendar.PM
                        }

                        if (cal.time.before(currentDate)) {
                            cal.add(Calendar.HOUR_OF_DAY, 24)
                        }

                        alarmManager.setWindow(
                            AlarmManager.RTC_WAKEUP,
                            cal.timeInMillis,
                            1000L,
                            pendingIntent
                        )

                }

                // Remove from cache routes
                ApplicationClass.getInstance().routeCache.remove(modalTag)
                // Close Modal
                dialog.dismiss()
                // Runs after dismiss, once the views are no longer on screen.
                this.clearBackgrounds(mDialogView)
                // Callback
                listener()
            }
        }

        // Close Modal
        dialog.findViewById<ImageView>(ViewIds.methodRemainderModalClose)!!.setOnClickListener {
            this.vibrateIfEnabled(ctx)
            // Remove from cache routes
            ApplicationClass.getInstance().routeCache.remove(modalTag)
            // Close Modal
            dialog.dismiss()
            this.clearBackgrounds(mDialogView)
            // Callback
            listener()
        }
    }

    /**
     * Keeps the minute field (24-hour mode) to digits between 0 and 59 and records each accepted
     * value in currentMinute. Empty text, or text equal to the last accepted value, is ignored,
     * which lets the focus listener clear and restore the field without triggering it.
     */
    class MinuteWatcherA(private val currentMinute: ObjectRef<String>, private val dialog: AlertDialog): TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString() != this.currentMinute.element && s.toString().isNotEmpty()) {
                // Detaches itself before rewriting the field so setText does not re-enter
                // onTextChanged, and reattaches as the last step.
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.removeTextChangedListener(this)
                // Strips every non-digit, e.g. 4a5 becomes 45; leading zeros stay, so 07 remains
                // 07.
                var minute = s.toString().replace("[^\\d]".toRegex(), "")
                // An out-of-range value is replaced by the current minute, e.g. 75 typed at 14:05
                // becomes 05.
                if (minute.toInt() < 0 || minute.toInt() > 59) {
                    minute = SimpleDateFormat("mm").format(
                        Date()
                    )
                }
                this.currentMinute.element = minute
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.setText(minute)
                // Moves the cursor to the end of the rewritten text so further typing appends.
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.setSelection(minute.length)
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.addTextChangedListener(this)
            }
        }

    }
    /**
     * Same filtering and self-detaching rewrite as MinuteWatcherA, attached to the minute field in
     * 12-hour mode.
     */
    class MinuteWatcherB(private val currentMinute: ObjectRef<String>, private val dialog: AlertDialog): TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString() != this.currentMinute.element && s.toString().isNotEmpty()) {
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.removeTextChangedListener(this)
                var minute = s.toString().replace("[^\\d]".toRegex(), "")
                if (minute.toInt() < 0 || minute.toInt() > 59) {
                    minute = SimpleDateFormat("mm").format(
                        Date()
                    )
                }
                this.currentMinute.element = minute
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.setText(minute)
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.setSelection(minute.length)
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeMinute)!!.addTextChangedListener(this)
            }
        }
    }
    /**
     * Hour filter for 24-hour mode: digits only and 0 to 23; e.g. 25 typed at 14:05 becomes 14,
     * which also becomes the new currentHour.
     */
    class HourWatcher24(private val currentHour: ObjectRef<String>, private val dialog: AlertDialog): TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString() != this.currentHour.element && s.toString().isNotEmpty()) {
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.removeTextChangedListener(this)
                var hour = s.toString().replace("[^\\d]".toRegex(), "")
                if (hour.toInt() < 0 || hour.toInt() > 23) {
                    hour = SimpleDateFormat("HH").format(
                        Date()
                    )
                }
                this.currentHour.element = hour
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.setText(hour)
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.setSelection(hour.length)
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.addTextChangedListener(this)
            }
        }
    }

    /**
     * Hour filter for 12-hour mode: digits only and 1 to 12; 0, 00 or 13 typed at 14:05 become 02,
     * the current hh value.
     */
    class HourWatcher12(private val currentHour: ObjectRef<String>, private val dialog: AlertDialog): TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString() != this.currentHour.element && s.toString().isNotEmpty()) {
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.removeTextChangedListener(this)
                var hour = s.toString().replace("[^\\d]".toRegex(), "")
                // The lower bound is 1, not 0, because the label supplies AM or PM and the confirm
                // step maps 12 to Calendar hour 0.
                if (hour.toInt() < 1 || hour.toInt() > 12) {
                    hour = SimpleDateFormat("hh").format(
                        Date()
                    )
                }
                this.currentHour.element = hour
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.setText(hour)
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.setSelection(hour.length)
                dialog.findViewById<EditText>(ViewIds.methodRemainderModalTimePickerTimeHour)!!.addTextChangedListener(this)
            }
        }
    }

    /**
     * Removes the backgrounds and image resources from the dialog's views so the dismissed
     * hierarchy stops referencing those drawables. Any exception, such as a missing view returning
     * null, ends the clearing silently, and the caller still goes on to run listener.
     */
    fun clearBackgrounds(mDialogView: View) {
        try {
            mDialogView.findViewById<ImageView>(ViewIds.methodRemainderModalTop).background = null
            mDialogView.findViewById<RelativeLayout>(ViewIds.methodRemainderModalMiddle).background =
                null
            mDialogView.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerContainer).background =
                null
            mDialogView.findViewById<ImageView>(ViewIds.methodRemainderModalTimePickerAmPmArrow)
                .setImageResource(0)
            mDialogView.findViewById<RelativeLayout>(ViewIds.methodRemainderModalTimePickerAmPmSpinner).background =
                null
            mDialogView.findViewById<ImageView>(ViewIds.methodRemainderModalBottom)
                .setImageResource(0)
            mDialogView.findViewById<FrameLayout>(ViewIds.methodReminderModalBtn).background =
                null
            mDialogView.findViewById<ImageView>(ViewIds.methodRemainderModalClose)
                .setImageResource(0)
        } catch (e: Exception) {
            // do nothing
        }
    }
}
