/*
 * A RecyclerView adapter that shows one tile per MethodParams entry and turns a tap into either
 * navigation or a modal. Binding sets each tile's background drawable and name string from
 * resource ids on the item. A tap first runs the listener callback, then vibrates and branches on
 * the item's id. Id 1 always navigates to the quiz screen. Ids 2 and 3 look up their artifact in
 * the Room database and navigate only when it is both bought and unlocked, otherwise showing
 * MethodModalDialog. Any other id always shows that dialog, whose open and close callbacks toggle
 * modalOverlay's visibility.
 */
package app.ui.modal

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.method.MethodParams
import app.settings.model.User
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase
import app.ui.modal.MethodModalDialog as MethodLauncher

internal class MethodLockBlockAdapter(
        private val context: Context,
        private var methodList: ArrayList<MethodParams>,
        private val activity: Activity,
        private val mainActivity: MainActivity,
        isLocked: Boolean,
        isPurchased: Boolean,
        private val modalOverlay: FrameLayout,
        private val user: User,
        private val listener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fetched once when the adapter is built and shared by every tap on ids 2 and 3; those
     * branches dereference it with !!.
     */
    private var database: AppDatabase? = AppDatabase.getInstance(context)

    /**
     * Caches the tile's frame and label from method_modal_lock_item so binding avoids repeated
     * findViewById calls.
     */
    class MethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val blockLayout: FrameLayout = itemView.findViewById(R.id.methodModalLockItemBlock)
        val blockText: TextView = itemView.findViewById(R.id.methodModalLockItemBlockText)
    }

    /**
     * Every item reports type 0, so the else branches in onCreateViewHolder and onBindViewHolder
     * only run if this is changed.
     */
    override fun getItemViewType(position: Int) = 0

    override fun getItemCount() = methodList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.method_modal_lock_item, parent, false)
                MethodViewHolder(view)
            }
            else -> throw IllegalArgumentException("viewType: $viewType")
        }
    }

    /**
     * The click listener is replaced on every bind and captures the method at the current
     * position, so a recycled holder never routes a tap to the item it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            0 -> {
                val method: MethodParams = methodList.get(position)

                val viewHolder = holder as MethodViewHolder

                val blockLayout = viewHolder.blockLayout
                val blockText = viewHolder.blockText

                // backgroundSmall and name are resource ids, resolved here into a drawable and a
                // string.
                blockLayout.background = ContextCompat.getDrawable(context, method.backgroundSmall)
                blockText.text = context.getString(method.name)

                blockLayout.setOnClickListener {
                    onItemClick(method, it)
                }

            }
            else -> throw IllegalArgumentException("position: $position")
        }
    }

    /**
     * The parameter methodList is the single tapped item and shadows the adapter's list field of
     * the same name.
     */
    private fun onItemClick(methodList: MethodParams, it: View) {
        // The callback runs before any navigation or modal, and an exception it throws is caught
        // so the tap handling below still proceeds.
        try {
            listener()
        }catch (e: Exception) {
            "mAlertDialog dismiss -  ${e.message}"
        }

        when(methodList.id) {
            1 -> {
                vibrate(context)
                val navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                navController.navigate(R.id.quizFragment, null)
            }
            2 -> {
                vibrate(context)

                // Both flags must be exactly true: an artifact with isBuy = true and isUnlock =
                // false, or no row at all, leaves currentStatus false and opens the modal instead
                // of navigating.
                val artifact = database!!.artifactDao().findByMethodId(2)
                var currentStatus = false
                if (artifact != null && artifact.isBuy == true && artifact.isUnlock == true) {
                    currentStatus = true
                }

                if (currentStatus) {
                    val navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                    navController.navigate(R.id.telvoMexFragment, null)
                } else {
                    // The modal receives method id 2, a premium flag that is true only when
                    // user.isPremium equals 1, true as its seventh argument, and callbacks that
                    // show the overlay on open and hide it on close.
                    val methodLauncher = MethodLauncher()
                    methodLauncher.showMethodModal(
                            activity as AppCompatActivity,
                            activity as AppCompatActivity,
                            activity as MainActivity,
                            2,
                            user,
                            user.isPremium == 1,
                            true,
                            modalOverlay,
                            listenerOpen = {
                                modalOverlay.visibility = View.VISIBLE
                            },
                            listenerClose = {
                                modalOverlay.visibility = View.GONE
                            }
                    )
                }
            }

            3 -> {
                vibrate(context)

                // Same check as id 2, but against the artifact row for method 3; on success it
                // navigates to methodResultFragment instead.
                val artifact = database!!.artifactDao().findByMethodId(3)
                var currentStatus = false
                if (artifact != null && artifact.isBuy == true && artifact.isUnlock == true) {
                    currentStatus = true
                }

                if (currentStatus) {

                    val navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                    navController.navigate(R.id.methodResultFragment, null)
                } else {
                    val methodLauncher = MethodLauncher()
                    methodLauncher.showMethodModal(
                            activity as AppCompatActivity,
                            activity as AppCompatActivity,
                            activity as MainActivity,
                            3,
                            user,
                            user.isPremium == 1,
                            true,
                            modalOverlay,
                            listenerOpen = {
                                modalOverlay.visibility = View.VISIBLE
                            },
                            listenerClose = {
                                modalOverlay.visibility = View.GONE
                            }
                    )
                }
            }
            else -> {
                // Ids other than 1, 2 and 3 skip the database entirely and always open the modal,
                // passing false where ids 2 and 3 pass true.
                vibrate(context)
                val methodLauncher = MethodLauncher()
                methodLauncher.showMethodModal(
                        activity as AppCompatActivity,
                        activity as AppCompatActivity,
                        activity as MainActivity,
                        methodList.id,
                        user,
                        user.isPremium == 1,
                        false,
                        modalOverlay,
                        listenerOpen = {
                            modalOverlay.visibility = View.VISIBLE
                        },
                        listenerClose = {
                            modalOverlay.visibility = View.GONE
                        }
                )
            }
        }
    }

    /**
     * Gives a 35 ms buzz by default: on API 26 or newer it builds a one-shot VibrationEffect at
     * default amplitude, and on older devices it uses the plain duration overload.
     */
    private fun vibrate(ctx: Context, milliseconds: Long = 35) {
        val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(milliseconds)
        }
    }
}
