/*
 * A callable that navigates the given NavController to the mainFragment destination with no
 * arguments.
 */
package plus.talnerio.fragment.main

import androidx.navigation.NavController
import plus.talnerio.R

class NavigateToMainAction(
    private val controller: NavController
) : () -> Unit {
    override fun invoke() = controller.navigate(
        R.id.mainFragment,
        null
    )
}
