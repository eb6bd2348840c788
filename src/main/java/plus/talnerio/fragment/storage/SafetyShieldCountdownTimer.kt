/*
 * Runs a one-second countdown for the storage safety shield: each tick writes the remaining time
 * into the fragment's timer text and restyles its progress bar by level, and the finish shows
 * zeros. The shared totalMillis reference sets the timer length and the bar's level.
 */
package plus.talnerio.fragment.storage

import android.os.CountDownTimer
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import plus.talnerio.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * totalMillis is read with !! at construction, so it must be non-null before this object is
 * created.
 */
class SafetyShieldCountdownTimer(
    private val fragment: StorageFragment,
    private val totalMillis: AtomicReference<Long?>
) : CountDownTimer(totalMillis.get()!!, 1000) {
    override fun onFinish() {
        if (fragment.view?.findViewById<TextView>(ViewIds.storageSafetyShieldTimerText) != null) {
            fragment.view?.findViewById<TextView>(ViewIds.storageSafetyShieldTimerText)?.text = "00:00:00"
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // The view may already be gone while the timer runs, so text is set only when the view
        // lookup succeeds.
        if (fragment.view?.findViewById<TextView>(ViewIds.storageSafetyShieldTimerText) != null) {
            fragment.view?.findViewById<TextView>(ViewIds.storageSafetyShieldTimerText)?.text =
                StorageFragment.formatCountdown(fragment, millisUntilFinished)
        }
        // Progress comes from the total length, not the remaining time, as a percentage of one
        // day: 12 hours gives 43,200,000 × 100 / 86,400,000 = 50.
        val progress = (totalMillis.get()!! * 100 / TimeUnit.DAYS.toMillis(1)).toInt()
        // 0–20 uses level1, 21–70 level2 and 71 or more level3. A negative value matches no branch
        // and leaves the bar unchanged.
        when (progress) {
            in 0..20 -> {
                // In the lowest band the bar shows at least 15: two hours gives 8, which is shown
                // as 15.
                fragment.view?.findViewById<ProgressBar>(ViewIds.storageSafetyProgressProgressBar)!!
                    .progress = if (progress < 15) 15 else progress
                (fragment.activity as AppCompatActivity).let {
                    fragment.view?.findViewById<ProgressBar>(ViewIds.storageSafetyProgressProgressBar)!!
                        .progressDrawable = ContextCompat.getDrawable(it, R.drawable.progressbar_lucky_level1)
                }
            }
            in 21..70 -> {
                fragment.view?.findViewById<ProgressBar>(ViewIds.storageSafetyProgressProgressBar)!!.progress =
                    progress
                (fragment.activity as AppCompatActivity).let {
                    fragment.view?.findViewById<ProgressBar>(ViewIds.storageSafetyProgressProgressBar)!!
                        .progressDrawable = ContextCompat.getDrawable(it, R.drawable.progressbar_lucky_level2)
                }
            }
            in 71..Int.MAX_VALUE -> {
                fragment.view?.findViewById<ProgressBar>(ViewIds.storageSafetyProgressProgressBar)!!.progress =
                    progress
                (fragment.activity as AppCompatActivity).let {
                    fragment.view?.findViewById<ProgressBar>(ViewIds.storageSafetyProgressProgressBar)!!
                        .progressDrawable = ContextCompat.getDrawable(it, R.drawable.progressbar_lucky_level3)
                }
            }
        }
    }
}
