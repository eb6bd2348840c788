package plus.talnerio.fragment.lootbox

import app.carousel.CarouselUpdateListener

open class LootboxCarouselListener : CarouselUpdateListener {

    override fun onRangeChanged(from: Int, to: Int) {}

    override fun onPageSelected(position: Int) {}

    /** The lootbox screen listens for a scroll to [position]; by default nothing happens. */
    open fun onScroll(position: Int) {}
}
