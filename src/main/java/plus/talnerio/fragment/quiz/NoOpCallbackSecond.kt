/*
 * Second callback object that does nothing when it is invoked.
 */
package plus.talnerio.fragment.quiz

object NoOpCallbackSecond : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
