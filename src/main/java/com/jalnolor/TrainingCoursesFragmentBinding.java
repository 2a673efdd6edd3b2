/*
 * Holds the training courses views and pushes the view model's guidelines into the list adapter
 * whenever they change. The constructor looks up each view once. setViewModel moves a single
 * callback between view models, so only the latest one updates the list.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalnolor.app.fragments.trainings.TrainingsAdapter;


/**
 * Binding of layout training_courses_fragment.
 */
public class TrainingCoursesFragmentBinding extends ViewDataBinding {
    public final View closeButton;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final View emptyMessageTextView;
    private TrainingCoursesViewModel viewModel;
    private Observable.OnPropertyChangedCallback guidelinesCallback;

    public TrainingCoursesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        closeButton = root.findViewById(R.id.close_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        tabLayout = root.findViewById(R.id.tab_layout);
        emptyMessageTextView = root.findViewById(R.id.empty_message_text_view);
        // Tags the root with this binding so DataBindingUtil can return it for that view later.
        setRootTag(root);
    }

    public TrainingCoursesViewModel getViewModel() {
        return viewModel;
    }

    /** The list shows the view model's guidelines each time they are loaded; null lets the last view model go. */
    public void setViewModel(TrainingCoursesViewModel viewModel) {
        // Detaching from the old guidelines first stops a replaced view model from still writing
        // into this list.
        if (this.viewModel != null) this.viewModel.getGuidelines().removeOnPropertyChangedCallback(guidelinesCallback);
        this.viewModel = viewModel;
        // Null only detaches, and getViewModel then returns null.
        if (viewModel == null) return;
        // The recycler view's adapter must already be a TrainingsAdapter when the guidelines
        // change, since the callback casts it.
        guidelinesCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ((TrainingsAdapter) recyclerView.getAdapter()).setData(viewModel.getGuidelines().getData());
            }
        };
        // Registration does not fire the callback, so guidelines loaded before this call show only
        // after their next change.
        viewModel.getGuidelines().addOnPropertyChangedCallback(guidelinesCallback);
    }

    public static TrainingCoursesFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent or attaching, and leaves placement to the caller.
        return DataBindingUtil.inflate(inflater, R.layout.training_courses_fragment, null, false);
    }
}
