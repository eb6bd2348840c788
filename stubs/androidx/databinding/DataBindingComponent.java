// A replacement for the androidx.databinding runtime (DataBindingComponent), written for this project: the
// app declares no binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
