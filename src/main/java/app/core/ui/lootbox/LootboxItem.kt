package app.core.ui.lootbox

import app.carousel.CarouselItem

/** One unopened lootbox of the lootbox screen's carousel, by its kind (the box's type). */
class LootboxItem(val kind: Int) : CarouselItem()
