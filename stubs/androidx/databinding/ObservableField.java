// Stand-in for androidx.databinding's ObservableField (the data-binding runtime is not served):
// the value a view model holds for its bound view, telling the binding when it changes.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class ObservableField<T> implements Observable {
    private T value;
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value == this.value) return;
        this.value = value;
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) callback.onPropertyChanged(this, 0);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
