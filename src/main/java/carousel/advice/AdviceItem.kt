package carousel.advice

import app.advice3.Advice
import app.carousel.CarouselItem

/** One advice card of the advice carousel: the advice row, and the user's language for its "new" badge. */
class AdviceItem(val id: Long, val language: String, val carouselItem: Advice) : CarouselItem()

/** The text a card shows: the advice itself. */
val Advice.text: String?
    get() = advice
