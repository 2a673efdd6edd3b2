// Stand-in for recyclerview-selection's SelectionTracker: keeps the selected keys, toggles them on taps, tells observers and the adapter.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SelectionTracker<K> {
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;

    private SelectionTracker(Builder<K> builder) {
        recyclerView = builder.recyclerView;
        keyProvider = builder.keyProvider;
        predicate = builder.predicate;
        ItemDetailsLookup<K> lookup = builder.detailsLookup;
        GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ItemDetailsLookup.ItemDetails<K> item = lookup.getItemDetails(e);
                if (item == null || item.getSelectionKey() == null || !(hasSelection() || item.inSelectionHotspot(e))) {
                    return false;
                }
                K key = item.getSelectionKey();
                return isSelected(key) ? deselect(key) : select(key);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ItemDetailsLookup.ItemDetails<K> item = lookup.getItemDetails(e);
                if (item != null && item.getSelectionKey() != null) {
                    select(item.getSelectionKey());
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return selection.size() > 0;
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return selection.keys.contains(key);
    }

    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            if (selected && !predicate.multiple && !isSelected(key)) {
                clearKeys();
            }
            if (selected ? selection.keys.add(key) : selection.keys.remove(key)) {
                itemChanged(key);
                changed = true;
            }
        }
        if (changed) {
            notifySelectionChanged();
        }
        return changed;
    }

    public boolean clearSelection() {
        if (!hasSelection()) {
            return false;
        }
        clearKeys();
        notifySelectionChanged();
        return true;
    }

    private boolean select(K key) {
        return setItemsSelected(Collections.singletonList(key), true);
    }

    private boolean deselect(K key) {
        return setItemsSelected(Collections.singletonList(key), false);
    }

    private void clearKeys() {
        List<K> old = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : old) {
            itemChanged(key);
        }
    }

    private void itemChanged(K key) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            // The item is notified with no payload, while the library passes
            // SelectionTracker.SELECTION_CHANGED_MARKER so the adapter can rebind only the
            // selection state.
            adapter.notifyItemChanged(position);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    /**
     * Only onSelectionChanged is ever called here, while the library's observer also gets
     * onItemStateChanged for each key.
     */
    public abstract static class SelectionObserver<K> {
        public void onSelectionChanged() {
        }
    }

    /**
     * This holds only whether many keys may be selected, while the library's predicate can also
     * veto each key or position through canSetStateForKey and canSetStateAtPosition.
     */
    public static final class SelectionPredicate<K> {
        final boolean multiple;

        SelectionPredicate(boolean multiple) {
            this.multiple = multiple;
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * The selectionId and storage are ignored, and the tracker has no onSaveInstanceState or
         * onRestoreInstanceState, unlike the library's.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }
}
