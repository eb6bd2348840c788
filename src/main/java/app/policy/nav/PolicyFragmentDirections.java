/*
 * Builds the action to the policy view for a module, passing null as the directions.
 */
package app.policy.nav;

public class PolicyFragmentDirections {

    public static ActionPolicyFragmentToPolicyViewFragment actionPolicyFragmentToPolicyViewFragment(String module) {
        return new ActionPolicyFragmentToPolicyViewFragment(module, null);
    }
}
