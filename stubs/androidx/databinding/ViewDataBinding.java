// Stand-in for androidx.databinding's ViewDataBinding (the data-binding runtime is not served):
// the members the app's bindings use.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Finds the views of a layout by id: index 0 is the root, the others as viewsWithIds maps them. */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings, Object includes,
                                          SparseIntArray viewsWithIds) {
        // The includes argument is ignored, so views of included layouts are never filled in,
        // unlike the library's mapBindings.
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (viewsWithIds != null) {
            collect(root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = viewsWithIds.indexOfKey(view.getId());
        if (view.getId() != View.NO_ID && index >= 0) {
            bindings[viewsWithIds.valueAt(index)] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Bindings run at once on the caller's thread, while the library posts the rebind to the next
     * frame.
     */
    protected void requestRebind() {
        executeBindings();
    }

    public boolean hasPendingBindings() {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
    }
}
