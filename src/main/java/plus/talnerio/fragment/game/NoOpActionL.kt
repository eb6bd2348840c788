/*
 * Shared function object whose invoke does nothing, for callers needing a callback.
 */
package plus.talnerio.fragment.game

object NoOpActionL : () -> Unit {
  override fun invoke(): Unit = Unit
}
