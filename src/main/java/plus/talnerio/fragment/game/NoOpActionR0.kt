/*
 * Stateless singleton callback; invoking it has no effect and returns Unit.
 */
package plus.talnerio.fragment.game

object NoOpActionR0 : () -> Unit {
  override fun invoke(): Unit = Unit
}
