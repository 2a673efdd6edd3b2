// Stand-in for androidx.databinding's DataBindingUtil (the data-binding runtime is not served):
// inflates a layout and asks the app's mapper, then the mappers it depends on, for its binding.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

public final class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new com.jalnolor.m.DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        Deque<DataBinderMapper> mappers = new ArrayDeque<>();
        mappers.add(MAPPER);
        while (!mappers.isEmpty()) {
            DataBinderMapper mapper = mappers.poll();
            ViewDataBinding binding = mapper.getDataBinder(null, view, layoutId);
            if (binding != null) {
                return (T) binding;
            }
            mappers.addAll(mapper.collectDependencies());
        }
        // A layout that no mapper binds throws here, while the library's DataBindingUtil returns
        // null.
        throw new IllegalArgumentException("No binding for layout " + inflater.getContext().getResources()
                .getResourceName(layoutId));
    }
}
