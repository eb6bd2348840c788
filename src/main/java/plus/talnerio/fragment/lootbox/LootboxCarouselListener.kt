package plus.talnerio.fragment.lootbox

import app.carousel.CarouselUpdateListener

class LootboxCarouselListener : CarouselUpdateListener {

    override fun onRangeChanged(from: Int, to: Int) {}

    override fun onPageSelected(position: Int) {}
}
