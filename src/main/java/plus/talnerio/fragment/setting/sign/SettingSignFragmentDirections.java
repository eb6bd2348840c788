/*
 * Holds the one navigation action from the sign settings screen: a NavDirections for the action to
 * settingFragment, carrying no arguments.
 */
package plus.talnerio.fragment.setting.sign;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import plus.talnerio.R;

// The directions Safe Args generates for settingSignFragment (nav_graph.xml).
public class SettingSignFragmentDirections {
    private SettingSignFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSettingSignFragmentToSettingFragment() {
        return new ActionOnlyNavDirections(R.id.action_settingSignFragment_to_settingFragment);
    }
}
