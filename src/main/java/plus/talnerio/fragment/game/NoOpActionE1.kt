/*
 * Shared function object that does nothing; fills a required callback slot.
 */
package plus.talnerio.fragment.game

object NoOpActionE1 : () -> Unit {
  override fun invoke(): Unit = Unit
}
