/*
 * Stateless singleton callback; invoking it has no effect and returns Unit.
 */
package plus.talnerio.fragment.game

object NoOpActionP : () -> Unit {
  override fun invoke(): Unit = Unit
}
