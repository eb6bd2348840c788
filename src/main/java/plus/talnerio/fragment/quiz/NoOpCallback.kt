/*
 * Callback object that does nothing when it is invoked.
 */
package plus.talnerio.fragment.quiz

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
