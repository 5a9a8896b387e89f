// Stand-in for the data-binding runtime (android.databinding, not served here): the component
// interface. The app declares no binding adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
