// Stand-in for recyclerview-selection's StableIdKeyProvider: keys are the adapter's stable item ids.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

public final class StableIdKeyProvider extends ItemKeyProvider<Long> {
    private final RecyclerView recyclerView;

    public StableIdKeyProvider(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public Long getKey(int position) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Any in-range position gets a key here, while the library's provider answers only for
        // attached views.
        return adapter == null || position < 0 || position >= adapter.getItemCount() ? null : adapter.getItemId(position);
    }

    @Override
    public int getPosition(Long key) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForItemId(key);
        return holder == null ? RecyclerView.NO_POSITION : holder.getAbsoluteAdapterPosition();
    }
}
