/*
 * Describes a single navigation action whose only argument is a non-null module string. The
 * navigation library reads getActionId to find the destination and getArguments for the Bundle to
 * deliver. equals, hashCode and toString all work from the module value and the fixed action id.
 */
package app.policy.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import plus.talnerio.R;

public class ActionPolicyFragmentToPolicyViewFragment implements NavDirections {

     /**
      * Raw map keyed by argument name, and the shown code puts only "module" into it. It is
      * public, so code outside this class can change or remove that entry.
      */
     public final HashMap arguments = new HashMap();

      // The second argument is not used.
      public ActionPolicyFragmentToPolicyViewFragment(
             String module, PolicyFragmentDirections directions) {

           // The module is rejected before it is stored, so a map filled by this constructor
           // always holds a non-null module.
           if (module == null) {
               throw new IllegalArgumentException(
                       "Argument \"module\" is marked as non-null but was "
                               + "passed a null value.");
           }

           this.arguments.put("module", module);
     }


     @SuppressWarnings("unchecked")
     @Override
     public Bundle getArguments() {
           Bundle __result = new Bundle();

           // If the key is absent, the Bundle comes back empty rather than holding a null "module"
           // entry.
           if (arguments.containsKey("module")) {
               String module = (String) arguments.get("module");
               __result.putString("module", module);
          }

           return __result;
     }


     @Override
     public int getActionId() {
           return R.id.action_policyFragment_to_policyViewFragment;
       }

     @SuppressWarnings("unchecked")
       public String getModule() {
           return (String) arguments.get("module");
       }


     @Override
     public boolean equals(Object object) {
           if (this == object) {
               return true;
           }
           // The exact class is compared, so an instance of a subclass is never equal to one of
           // this class.
           if (object == null || ActionPolicyFragmentToPolicyViewFragment.class != object.getClass()) {
               return false;
           }

           ActionPolicyFragmentToPolicyViewFragment that = (ActionPolicyFragmentToPolicyViewFragment) object;
           // Key presence is checked first because a missing key and a null value both make
           // getModule return null.
           if (arguments.containsKey("module") != that.arguments.containsKey("module")) {
               return false;
          }
           if (getModule() != null ? !getModule().equals(that.getModule()) : that.getModule() != null) {
               return false;
           }

           return true;
     }

     @Override
     public int hashCode() {
           // The hash starts at 1 and folds in the module hash and then the action id, each step
           // multiplied by 31. For example, a null module gives 961 + actionId.
           int __result = 1;
           __result = 31 * __result + (getModule() != null ? getModule().hashCode() : 0);
           __result = 31 * __result + getActionId();
           return __result;
     }

     @Override
     public String toString() {
           // For module "a" this gives
           // "ActionPolicyFragmentToPolicyViewFragment(actionId=<id>){module=a}".
           return "ActionPolicyFragmentToPolicyViewFragment(actionId=" + getActionId() + "){module=" + getModule() + "}";
     }
}
