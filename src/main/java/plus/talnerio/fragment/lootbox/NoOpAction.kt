/*
 * A callable that returns Unit and does nothing when invoked.
 */
package plus.talnerio.fragment.lootbox

object NoOpAction : () -> Unit {

    override fun invoke(): Unit = Unit
}
