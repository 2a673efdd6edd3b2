/*
 * Looks up the help screen's web view, its navigation controls, host text and progress bar once in
 * the constructor and exposes them as final fields. setViewModel only stores the HelpViewModel, so
 * this binding does not itself connect any view to the model.
 */
package com.jalnolor;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_help: the help web page with its navigation bar.
 */
public class FragmentHelpBinding extends ViewDataBinding {
    public final TextView toolbar;
    public final WebView webView;
    public final ImageView navigationButton;
    public final ImageView backButton;
    public final ImageView backIcon;
    public final ImageView forwardButton;
    public final ImageView forwardIcon;
    public final ImageView reloadButton;
    public final TextView hostText;
    public final ProgressBar progressBar;
    protected HelpViewModel viewModel;

    public FragmentHelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Unlike the bind methods of the view-binding classes, these findViewById lookups are not
        // checked. A view missing from the layout leaves its field null instead of failing here.
        toolbar = root.findViewById(R.id.toolbar);
        webView = root.findViewById(R.id.web_view);
        navigationButton = root.findViewById(R.id.navigation_button);
        backButton = root.findViewById(R.id.back_button);
        backIcon = root.findViewById(R.id.back_icon);
        forwardButton = root.findViewById(R.id.forward_button);
        forwardIcon = root.findViewById(R.id.forward_icon);
        reloadButton = root.findViewById(R.id.reload_button);
        hostText = root.findViewById(R.id.host_text);
        progressBar = root.findViewById(R.id.progress_bar);
        setRootTag(root);
    }

    public void setViewModel(HelpViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
