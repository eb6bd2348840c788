/*
 * Binds advice texts into carousel cards and adds a language-specific "new" badge to the card at
 * position 0. Every item gets the advice view type, so onCreateViewHolder takes its advice-layout
 * branch and onBindViewHolder casts each item to AdviceItem. currentHolder is set both when a
 * holder is created and when one is bound, so it refers to whichever of those happened last.
 */
package carousel.advice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import app.carousel.CarouselAdapter
import plus.talnerio.R

class CarouselAdviceAdapter(): CarouselAdapter() {
    private val adviceViewType = 1
    private var currentHolder: CarouselAdapter.CarouselViewHolder? = null

    /**
     * Returns adviceViewType for every item whatever its class, because the when has only an else
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item) {
            else -> adviceViewType
        }
    }

    /**
     * The icon is hidden first on every bind because a recycled holder may still show the badge
     * from position 0; only position 0 turns it on again. A language of "ru" picks the Russian
     * image, and any other value picks the English one.
     */
    override fun onBindViewHolder(holder: CarouselAdapter.CarouselViewHolder, position: Int) {
        if (holder is AdviceViewHolder) {
            currentHolder = holder as CarouselViewHolder
            val advice = items[position] as AdviceItem

            (currentHolder as AdviceViewHolder).adviceIcon.visibility = View.INVISIBLE
            // only the first card carries the "new" badge
            if(position == 0) {
                if (advice.language == "ru") {
                    (currentHolder as AdviceViewHolder).adviceIcon.setImageResource(R.drawable.advice_new_ru)
                } else {
                    (currentHolder as AdviceViewHolder).adviceIcon.setImageResource(R.drawable.advice_new_en)
                }
                (currentHolder as AdviceViewHolder).adviceIcon.visibility = View.VISIBLE
            }
            (currentHolder as AdviceViewHolder).adviceText.text = advice.carouselItem.text
        }
    }

    /**
     * Any viewType other than adviceViewType gets the empty layout, whose holder has no bound
     * views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: CarouselViewHolder = if(viewType == adviceViewType) {
            val view = inflater.inflate(R.layout.advice_item_carousel, parent, false)
            AdviceViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.advice_item_empty_carousel, parent, false)
            EmptyAdviceViewHolder(view)
        }
        currentHolder = holder
        return holder
    }

    /**
     * The badge starts hidden, so a new card shows none until bind decides.
     */
    inner class AdviceViewHolder(itemView: View): CarouselViewHolder(itemView) {
        var adviceIcon: ImageView = itemView.findViewById(ViewIds.adviceNew)
        var adviceText: TextView  = itemView.findViewById(ViewIds.adviceText)
        init {
            adviceIcon.visibility = View.INVISIBLE
        }
    }

    inner class EmptyAdviceViewHolder(itemView: View): CarouselViewHolder(itemView)

}
