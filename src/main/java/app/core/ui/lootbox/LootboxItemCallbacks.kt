/*
 * Adapts the carousel to lootbox items: each row inflates lootbox_item_carousel and wires its
 * button to the listener, with the item bound at that position.
 */
package app.core.ui.lootbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.carousel.CarouselAdapter
import app.resources.ViewIds
import plus.talnerio.R

/** The lootbox screen's carousel: a bag with an "Open" button per unopened box; a tap on it goes to [listener]. */
class LootboxItemCallbacks : CarouselAdapter() {

    interface LootboxItemListener {
        fun onItemClick(model: LootboxItem)
    }

    var listener: LootboxItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder =
        LootboxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lootbox_item_carousel, parent, false))

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // The cast throws ClassCastException if items holds anything but LootboxItem. listener is
        // read at click time, so a listener set after binding still gets taps, and with none set a
        // tap does nothing.
        val item = items[position] as LootboxItem
        (holder as LootboxViewHolder).openButton.setOnClickListener { listener?.onItemClick(item) }
    }

    inner class LootboxViewHolder(itemView: View) : CarouselViewHolder(itemView) {
        val openButton: View = itemView.findViewById(ViewIds.lootboxBtn)
    }
}
