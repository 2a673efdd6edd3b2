// Stand-in for androidx.databinding's ObservableField (the data-binding runtime is not served):
// the value a view model holds for its bound view.
package androidx.databinding;

public class ObservableField<T> {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
