/*
 * A horizontal or vertical RecyclerView carousel that snaps to the item nearest its centre and can
 * advance on its own. Scrolling ends in onScrollStateChanged, which re-centres through
 * scrollByItems, flips the ping-pong direction at either end and restarts the Scheduler timer.
 * When that timer finishes, it moves one item forward or back, or jumps to the start. It requires
 * a CarouselLayoutManager: manager, getViewCenter and parentAnchor cast layoutManager to it.
 * Attaching and detaching the view pause and resume the timer.
 */
package plus.talnerio.components.slider

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselTouchListener
import app.carousel.CarouselUpdateListener

class CarouselView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    var currentPosition = 0
    private var scrollForward = true
    var autoScroll: Boolean = false
    /**
     * The timer is created on first access and keeps the delayMillis of that moment. Changing
     * delayMillis afterwards does not alter its period.
     */
    private val scheduler: Scheduler? by lazy { Scheduler(delayMillis, 1) }
    var delayMillis: Long = 5000
    private var autoRestart: Boolean = true
    var loopMode: Boolean = false
    var anchor: Int = 0
        set(value) {
            // The layout request happens only on an actual change. Setting the same value, such as
            // the 0 assigned in setAdapter on a fresh view, does nothing.
            if (field != value) {

                field = value

                // Fails fast when no CarouselLayoutManager is set
                manager
                requestLayout()
            }
        }

    @JvmField var swipeEnabled: Boolean = true

    val manager: CarouselLayoutManager
        get() = layoutManager as CarouselLayoutManager

    val isRtl: Boolean
        get() = (ViewCompat.getLayoutDirection(this) == 1)

    private val parentAnchor: Int
        get() = if (manager.orientation == RecyclerView.VERTICAL) height / 2 else width / 2


    var listener: CarouselUpdateListener? = null
    @JvmField var velocityTracker: VelocityTracker? = null
    private var resumeOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            scheduler?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Auto-scroll is remembered so that onAttachedToWindow can start the timer again.
        resumeOnAttach = autoScroll
        scheduler?.cancel()
        super.onDetachedFromWindow()
    }


    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)

        if (adapter != null && adapter.itemCount >= 0) {
            setClipToPadding(false)
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            anchor = 0
            addOnItemTouchListener(CarouselTouchListener(this))
            // resetAndSchedule is posted so that it runs after the adapter's items have been laid
            // out and visible positions exist.
            post { resetAndSchedule(this) }
        }
    }

    /**
     * Returns the visible item whose centre is closest to parentAnchor, or -1 when nothing is
     * visible. On a tie the earlier position wins, because only a strictly smaller distance
     * replaces it. Every visible position must have a laid-out view, or the !! throws.
     */
    fun findCenteredPosition(): Int {
        val parentCenter = parentAnchor
        val firstPost = manager.findFirstVisibleItemPosition()
        val lastPost = manager.findLastVisibleItemPosition()
        if (firstPost > -1) {
            var selectedItem = firstPost
            // With centre 540, a view at left 100 and width 300 has centre 250, so its distance is
            // 290.
            var distanceFromCenter = parentCenter - getViewCenter(manager.findViewByPosition(firstPost)!!)
            for (i in firstPost + 1..lastPost) {
                val child = manager.findViewByPosition(i)!!
                val center = getViewCenter(child)
                val currentDistanceFromCenter = parentCenter - center
                if (Math.abs(currentDistanceFromCenter) < Math.abs(distanceFromCenter)) {
                    distanceFromCenter = currentDistanceFromCenter
                    selectedItem = i
                }
            }

            return selectedItem
        }
        return -1
    }

    fun scrollToItem(position: Int) {
        if (!isLayoutSuppressed) {
            stopScroll()
            val layout = layoutManager
            if (layout == null) {
                Log.e("RecyclerView", "Cannot scroll to position a LayoutManager set. " + "Call setLayoutManager with a non-null argument.")
            } else {
                layout.scrollToPosition(position)
                awakenScrollBars()
            }
        }
        // This runs even while layout is suppressed. The posted smooth scroll follows the instant
        // jump so that snapping and listeners see a scroll to that same position.
        post { deferredScroll(this@CarouselView, position) }
    }

    fun getViewCenter(view: View?): Int {
        return if (manager.orientation == RecyclerView.VERTICAL) {
            view!!.top + view.height / 2
        } else {
            view!!.left + view.width / 2
        }
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // A step of 0 smoothly re-centres on the nearest item and reports it to listener as
            // the selected page.
            scrollByItems(0)
            if (autoScroll && scheduler != null) {
                scheduler?.start()
            }

            // At either end the direction flips, so loopMode moves back and forth between the
            // first and last items.
            if (currentPosition == 0) {
                scrollForward = true
            } else if (currentPosition == adapter!!.itemCount - 1) {
                scrollForward = false
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        if (listener != null) listener!!.onRangeChanged(dx, dy)
    }


    fun scrollByItems(step: Int) {

        if (findCenteredPosition() > -1) {
            // The target is kept within 0 to itemCount-1. With 5 items, centred item 4 and step 1,
            // the result is 5, clamped to 4.
            var newPosition = findCenteredPosition() + step

            if (newPosition <= 0) {
                newPosition = 0
            } else if (newPosition >= adapter!!.itemCount - 1) {
                newPosition = adapter!!.itemCount - 1
            }

            smoothScrollToPosition(newPosition)
            if (listener != null) {
                listener!!.onPageSelected(newPosition)
            }

            currentPosition = newPosition
        }
    }

    /**
     * This is a one-shot countdown of delayMillis. onTick is left empty, so only onFinish acts;
     * the 1 ms interval has no effect.
     */
    inner class Scheduler(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            if (loopMode) {
                if (scrollForward) {
                    scrollByItems(1)
                } else {
                    scrollByItems(-1)
                }
            } else {
                // Without loopMode, reaching the last item jumps back to the first item; otherwise
                // it moves one item forward.
                if (currentPosition >= adapter!!.itemCount - 1) {
                    scrollToItem(0)
                } else {
                    scrollByItems(1)
                }
            }

            // The timer restarts itself after each move while autoRestart is set, which gives a
            // repeating cycle.
            cancel()
            if (autoRestart) start()
        }
    }

    companion object {

        @JvmStatic
        fun isDirectionMismatch(view: CarouselView): Boolean {
            // Working through the cases, this returns true exactly when isRtl equals
            // reverseLayout: both true satisfy the first operand, and both false satisfy the
            // second.
            return view.isRtl && view.manager.reverseLayout || (view.isRtl || !view.manager.reverseLayout) && (!view.isRtl || view.manager.reverseLayout) && !view.isRtl && !view.manager.reverseLayout
        }

        fun resetAndSchedule(carousel: CarouselView) {
            // Centres the nearest item first, so currentPosition and the listener start from a
            // consistent page.
            carousel.scrollByItems(0)
            // Only creates the timer; it is started once scrolling settles
            if (carousel.autoScroll)
                carousel.scheduler
        }

        fun deferredScroll(carousel: CarouselView, position: Int) {
            carousel.smoothScrollToPosition(position)
        }
    }
}
