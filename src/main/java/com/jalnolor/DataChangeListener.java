/*
 * A single-method callback that receives the DataItem reported as changed.
 */
package com.jalnolor;

public interface DataChangeListener {
    void onDataChanged(DataItem dataItem);
}
