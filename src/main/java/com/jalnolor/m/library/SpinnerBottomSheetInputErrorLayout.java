/*
 * A text input that acts as a single-choice picker. setSpinnerData stores the options, indexes
 * them by key, and makes a tap on the edit text open a bottom sheet listing them. The sheet's
 * callback and setSelectedSpinnerDataByKey both set selectedData and copy its label into the edit
 * text, or clear the text when nothing is chosen. Because dataByKey starts empty, setSpinnerData
 * must run before a key lookup can match.
 */
package com.jalnolor.m.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalnolor.AppUtilsKt;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.jalnolor.m.library.spinnerbottomsheet.SpinnerBottomSheet;
import com.jalnolor.m.library.spinnerbottomsheet.SpinnerBottomSheetData;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SpinnerBottomSheetInputErrorLayout extends TextInputErrorLayout {
    public SpinnerBottomSheetData selectedData;
    public List dataList;
    /**
     * Starts empty, so keys looked up before setSpinnerData find nothing and clear the selection.
     */
    public Map dataByKey = new HashMap<>();

    public SpinnerBottomSheetInputErrorLayout(Context context) {
        super(context);
    }

    public SpinnerBottomSheetInputErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerBottomSheetInputErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final SpinnerBottomSheetData getSelectedSpinnerData() {
        return selectedData;
    }

    public final void setSelectedSpinnerDataByKey(Object key) {
        SpinnerBottomSheetData data;
        if (dataByKey != null) {
            data = (SpinnerBottomSheetData) dataByKey.get(key);
        } else {
            data = null;
        }

        // An unknown key clears both the selection and the shown text instead of keeping the
        // previous choice.
        if (data != null) {
            selectedData = data;
            TextView editText = this.getEditText();
            if (editText != null) {
                SpinnerBottomSheetData selected = selectedData;
                editText.setText(selected != null ? selected.getLabel() : null);
            }
        } else {
            selectedData = null;
            TextView editText = this.getEditText();
            if (editText != null) {
                editText.setText(null);
            }
        }

    }

    public final void setSpinnerData(final List<SpinnerBottomSheetData> data) {
        dataList = data;
        Iterable iterable = data;
        // Kotlin's map sizing: a list of 10 options gives a capacity of 14 from mapCapacity, which
        // is then raised to the minimum of 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
        Map destination = new LinkedHashMap(capacity);
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            SpinnerBottomSheetData it = (SpinnerBottomSheetData) element;
            Object key = it.getKey();
            // Options sharing a key overwrite each other, so the last one wins in lookups, while
            // dataList still holds all of them.
            destination.put(key, element);
        }

        dataByKey = destination;
        TextView editText = this.getEditText();
        if (editText != null) {
            // New data replaces the earlier click listener, so the sheet shows the list captured
            // by the latest call.
            editText.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    SpinnerBottomSheetInputErrorLayout.this.showSpinnerSheet(data);
                }
            });
        }

    }

    private void showSpinnerSheet(List data) {
        // Focus is cleared across the whole window before the sheet opens.
        this.getRootView().clearFocus();
        // The sheet receives the hint as text (a null hint becomes the string "null"), the option
        // list, the current selection and a true flag. It is shown through the fragment manager
        // obtained from this view's context.
        SpinnerBottomSheet.Companion.newInstance(new Function1() {
            @Override
            public Object invoke(Object selection) {
                this.invoke((List) selection);
                return Unit.INSTANCE;
            }

            public final void invoke(List selectedDataList) {
                SpinnerBottomSheetData selection;
                // The sheet reports a list; only its first element becomes the selection, and an
                // empty list clears it.
                if (selectedDataList.isEmpty()) {
                    selection = null;
                } else {
                    selection = (SpinnerBottomSheetData) CollectionsKt.first(selectedDataList);
                }

                selectedData = selection;
                TextView editText = SpinnerBottomSheetInputErrorLayout.this.getEditText();
                if (editText != null) {
                    SpinnerBottomSheetData selected = SpinnerBottomSheetInputErrorLayout.this.getSelectedSpinnerData();
                    String label = selected != null ? selected.getLabel() : null;
                    editText.setText(label);
                }

            }
        }, String.valueOf(this.getHint()), data, this.selectedData, true)
                .show(AppUtilsKt.getFragmentManager(this.getContext()));
    }
}
