// Stand-in for android.databinding.DataBindingComponent of the pre-AndroidX data-binding runtime
// (not served by a registry). The app declares no binding adapters, so the component has no members.
package android.databinding;

public interface DataBindingComponent {
}
