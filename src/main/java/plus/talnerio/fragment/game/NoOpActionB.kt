/*
 * Singleton zero-argument callback whose invoke returns Unit and does nothing.
 */
package plus.talnerio.fragment.game

object NoOpActionB : Function0<Unit> {
    override fun invoke() {
        // no‐op
    }
}
