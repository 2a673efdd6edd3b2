// Stand-in for recyclerview-selection's ItemKeyProvider (androidx.recyclerview:recyclerview-selection is not served).
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
