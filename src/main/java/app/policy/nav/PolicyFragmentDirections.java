package app.policy.nav;

public class PolicyFragmentDirections {
}
