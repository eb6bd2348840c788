/*
 * A callable that sets the given LootboxFragment's itemOpened flag back to false.
 */
package plus.talnerio.fragment.lootbox

class ResetFlagAction(
    private val fragment: LootboxFragment
) : () -> Unit {

    override fun invoke() {
        fragment.itemOpened = false
    }
}
