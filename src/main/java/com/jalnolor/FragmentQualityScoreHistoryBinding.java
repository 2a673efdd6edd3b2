/*
 * Holds the views of the quality score history page and feeds the list whenever the view model's
 * items change. The constructor resolves each view once from the root. setViewModel moves a single
 * property callback from the old view model's items to the new one's, so only the current view
 * model drives the list.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnolor.m.qualityScore.QualityScoreView;

/**
 * Binding of layout fragment_quality_score_history.
 */
public class FragmentQualityScoreHistoryBinding extends ViewDataBinding {
    public final RecyclerView historyList;
    public final View backButton;
    public final View helpButton;
    public final QualityScoreView qualityScoreView;
    public final TextView noDataText;
    public final ViewBinding noDataLayout;
    protected QualityScoreViewModel viewModel;
    private Observable.OnPropertyChangedCallback itemsCallback;

    public FragmentQualityScoreHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The page's own list is the root's last child; findViewById would find QualityScoreView's hidden preview list first.
        historyList = (RecyclerView) ((ViewGroup) root).getChildAt(((ViewGroup) root).getChildCount() - 1);
        backButton = root.findViewById(R.id.back_button);
        helpButton = root.findViewById(R.id.help_button);
        qualityScoreView = root.findViewById(R.id.quality_score_view);
        noDataText = root.findViewById(R.id.no_data_text);
        View noData = root.findViewById(R.id.no_data_layout);
        // The no-data view is exposed as a ViewBinding whose getRoot returns the view found above,
        // which is null if the layout lacks that id.
        noDataLayout = () -> noData;
        // Tags the root with this binding so DataBindingUtil can return it for that view later.
        setRootTag(root);
    }

    public static FragmentQualityScoreHistoryBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller decides where the root
        // goes.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_quality_score_history, null, false);
    }

    /** The history list shows the view model's rows as they load; null lets the last view model go. */
    public void setViewModel(QualityScoreViewModel viewModel) {
        // The callback is detached from the previous view model first, so its later item changes
        // no longer reach this list.
        if (this.viewModel != null) this.viewModel.getItems().removeOnPropertyChangedCallback(itemsCallback);
        this.viewModel = viewModel;
        // Passing null only detaches, and the list keeps whatever rows it last received.
        if (viewModel == null) return;
        // The callback casts the list's adapter to QualityScoreAdapter, so that adapter must be
        // set before the items first change.
        itemsCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ((QualityScoreAdapter) historyList.getAdapter()).setItems(viewModel.getItems().get());
            }
        };
        // Adding a callback does not fire it, so items already loaded at this point reach the list
        // only on their next change.
        viewModel.getItems().addOnPropertyChangedCallback(itemsCallback);
    }
}
