/*
 * Shared function object that does nothing; fills a required callback slot.
 */
package plus.talnerio.fragment.game

object NoOpActionP0 : () -> Unit {
  override fun invoke(): Unit = Unit
}
