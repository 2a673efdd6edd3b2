// Stand-in for androidx.databinding's DataBindingComponent (the data-binding runtime is not served).
package androidx.databinding;

public interface DataBindingComponent {
}
