/*
 * Runs the wrapped lambda each time it is invoked, then returns Unit.
 */
package plus.talnerio.fragment.game

class InvokeWrappedAction(
  private val action: () -> Unit
) : () -> Unit {
  override fun invoke(): Unit {
    action()
    return Unit
  }
}
