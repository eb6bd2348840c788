/*
 * Lists saved TelvoMexSave entries in a RecyclerView, each row showing the entry's name and its
 * date exactly as stored, with no formatting. It follows the quiz result list's pattern: one view
 * type 0, rows inflated from life_level_save_item, and a click that vibrates for 35 ms before
 * navigating through the activity's nav host, here passing only the entry's id to the step view
 * screen.
 */
package app.results.adapters

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.telvomex.db.TelvoMexSave
import java.util.ArrayList
import plus.talnerio.R

class TelvoMexResultAdapter(
    private var context: Context,
    private var activity: Activity,
    private var telvoMexResults: ArrayList<TelvoMexSave>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each row view is found once by id when the holder is created.
     */
    class TelvoMexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById(R.id.telvoMexSaveItemContainer)
        val label: TextView = itemView.findViewById(R.id.telvoMexSaveItemLabel)
        val time: TextView = itemView.findViewById(R.id.telvoMexSaveItemTime)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // getItemViewType returns 0 for every position, so only this branch runs and the throw is
        // reached only for some other type.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context!!).inflate(
                    R.layout.life_level_save_item,
                    parent,
                    false
                )
                TelvoMexViewHolder(view)
            }
            else -> throw IllegalArgumentException("viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return telvoMexResults.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            0 -> {
                // position is bounded by getItemCount, the current size of telvoMexResults.
                val item = telvoMexResults[position]
                val viewHolder = holder as TelvoMexViewHolder
                viewHolder.label.text = item.name
                // date is assigned as text directly, so the row shows whatever format the entry
                // was saved with.
                viewHolder.time.text = item.date
                // Rebinding replaces the click listener, so a recycled row opens the entry it
                // currently displays.
                viewHolder.container.setOnClickListener {
                    // Short haptic feedback before opening the saved entry
                    val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Same 35 ms pulse either way: a VibrationEffect on API 26 and later, the
                    // millisecond overload below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(
                            VibrationEffect.createOneShot(
                                35,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                    } else {
                        v.vibrate(35)
                    }
                    val bundle = Bundle()
                    // Only the entry's Long id is passed, under telvoMexSaveId.
                    bundle.putLong("telvoMexSaveId", item.id)
                    // Throws if the activity is not an AppCompatActivity or its nav_host_fragment
                    // has no NavController.
                    findNavController((activity as AppCompatActivity), R.id.nav_host_fragment)
                        .navigate(R.id.telvoMexStepViewFragment, bundle)
                }
            }
            else -> throw IllegalArgumentException("position: $position")
        }
    }
}
