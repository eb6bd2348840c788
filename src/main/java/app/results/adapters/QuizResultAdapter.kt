/*
 * Shows saved quiz results in a RecyclerView, one row per QuizResult with its name and its
 * creation time as day.month.year/hour:minute. Every position reports view type 0, so
 * onCreateViewHolder always inflates the same row layout and onBindViewHolder always takes the
 * same branch. Tapping a row gives a 35 ms vibration, then navigates through the activity's nav
 * host to the quiz result screen with the row's ids in a Bundle.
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.quiz.result.QuizResult
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import plus.talnerio.R

/**
 * context is used only to reach the vibrator service and activity only to find the NavController;
 * quizResults is read by position at bind time.
 */
class QuizResultAdapter(
    private var context: Context,
    private var activity: Activity,
    private var quizResults: ArrayList<QuizResult>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The three row views are looked up once per holder, so binding only sets text and the click
     * listener.
     */
    class QuizResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: RelativeLayout = itemView.findViewById(R.id.quizSaveResultContainerRecyclerItem)
        val label: TextView = itemView.findViewById(R.id.quizSaveResultContainerRecyclerItemName)
        val time: TextView = itemView.findViewById(R.id.quizSaveResultContainerRecyclerItemDateTime)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // getItemViewType only ever returns 0, so the throw is reached only if that method starts
        // returning another type.
        return when (viewType) {
            0 -> {
                // attachToRoot false lets RecyclerView add the row itself while still using the
                // parent's layout params.
                val view = LayoutInflater.from(parent.context!!).inflate(
                    R.layout.quiz_save_result_recycler,
                    parent,
                    false
                )
                QuizResultViewHolder(view)
            }
            else -> throw IllegalArgumentException("viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return quizResults.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            0 -> {
                val item = quizResults[position]
                val viewHolder = holder as QuizResultViewHolder
                viewHolder.label.text = item.name
                // createdAt is stored in seconds
                val formatter = SimpleDateFormat("dd.MM.yyyy/HH:mm")
                // toLong comes before the multiply, so the product is a Long and cannot overflow
                // Int; createdAt 86400 becomes 86400000 ms, shown as 02.01.1970/00:00 in UTC, with
                // the device's default time zone shifting the hour.
                val formatterDate = formatter.format(Date(item.createdAt.toLong() * 1000))
                viewHolder.time.text = formatterDate
                // The listener is replaced on every bind, so a recycled row opens the item it now
                // shows.
                viewHolder.container.setOnClickListener {
                    // Short haptic feedback before opening the saved result
                    val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // API 26 and later take a VibrationEffect; older versions use the plain
                    // millisecond overload for the same 35 ms.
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
                    // The row's quizId and resultId go under quizId and extendResultId, while its
                    // own Long id goes under resultId, alongside saveEnable set to false.
                    bundle.putInt("quizId", item.quizId)
                    bundle.putInt("extendResultId", item.resultId)
                    bundle.putLong("resultId", item.id)
                    bundle.putBoolean("saveEnable", false)
                    // The cast requires the activity to be an AppCompatActivity, and the
                    // NavController is looked up from its nav_host_fragment view.
                    findNavController((activity as AppCompatActivity), R.id.nav_host_fragment)
                        .navigate(R.id.quizQuestionResultFragment, bundle)
                }
            }
            else -> throw IllegalArgumentException("position: $position")
        }
    }
}
