// A replacement for the androidx.databinding runtime (the DataBinderMapperImpl its compiler generates),
// written for this project: names the binding class of each layout the app inflates through
// DataBindingUtil, by the layout's resource name. A layout without a binding gets null, as in the real one.
package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import app.core.databinding.Onboarding3FragmentBinding;
import app.core.databinding.PaywallSubsFragment2Binding;
import app.ui.binding.CoinFragmentBindingImpl;
import app.ui.binding.OnboardingFourBinding;
import app.ui.binding.Paywall3Binding;
import app.ui.binding.Paywall4Binding;
import app.ui.binding.ScriptUnlockCodeModalBindingImpl;
import app.ui.binding.ScriptLockLevelInfoModalBinding;
import app.ui.binding.ScriptLockLevelModalBindingImpl;
import app.ui.binding.ScriptUnlockGraduateModalBindingImpl;
import app.ui.binding.ScriptUnlockLevelModalBindingImpl;
import app.ui.binding.SplashOnboardingPredictBinding;

class DataBinderMapperImpl {
    private static final Map<String, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put("coin_fragment", CoinFragmentBindingImpl::new);
        BINDINGS.put("onboarding3_fragment", Onboarding3FragmentBinding::new);
        BINDINGS.put("onboarding4_fragment", OnboardingFourBinding::new);
        BINDINGS.put("paywall3_1_fragment", Paywall3Binding::new);
        BINDINGS.put("paywall4_fragment", Paywall4Binding::new);
        BINDINGS.put("paywall_subs_fragment2", PaywallSubsFragment2Binding::new);
        BINDINGS.put("script_unlock_code_modal", ScriptUnlockCodeModalBindingImpl::new);
        BINDINGS.put("script_lock_level_info_modal", ScriptLockLevelInfoModalBinding::new);
        BINDINGS.put("script_unlock_graduate_modal", ScriptUnlockGraduateModalBindingImpl::new);
        BINDINGS.put("script_unlock_level_modal", ScriptUnlockLevelModalBindingImpl::new);
        BINDINGS.put("splash_fragment", SplashOnboardingPredictBinding::new);
        BINDINGS.put("script_lock_level_modal", ScriptLockLevelModalBindingImpl::new);
    }

    /**
     * Picks the binding by the layout's resource entry name alone and never reads the root view's
     * tag; the generated mapper checks that tag and throws when it is missing or does not match
     * the layout.
     */
    static ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding =
                BINDINGS.get(root.getResources().getResourceEntryName(layoutId));
        return binding == null ? null : binding.apply(bindingComponent, root);
    }
}
