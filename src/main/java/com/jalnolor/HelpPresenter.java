/*
 * Drives a help screen that shows a web page inside the HelpFragment it was built with, reaching
 * the fragment only through the weak view reference held by BasePresenter. The four bind methods
 * attach click handlers that call the static goBack, goForward, reload and openNavigation helpers.
 * setupWebView shows the start URL's host, hands the title to the fragment, installs page and
 * progress callbacks, enables scripts and DOM storage, and loads the page. Every step re-reads the
 * fragment and its binding and does nothing when either is gone, so calls made after the view is
 * released have no effect.
 */
package com.jalnolor;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.ui.help.HelpFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;

public final class HelpPresenter extends BasePresenter implements HelpContract {

    /**
     * Fixed screen title, passed to the fragment's openProviderFlow during setupWebView.
     */
    public final String title;

    /**
     * Page address loaded by setupWebView. It starts as a fixed help article and is later
     * overwritten through setUrl with every URL the WebViewClient sees in onLoadResource,
     * including sub-resources such as images and scripts.
     */
    public String url;

    /**
     * The Kotlin check throws on a null fragment, but it runs after the super call, so
     * BasePresenter receives the argument first.
     */
    public HelpPresenter(HelpFragment helpFragment) {
        super(helpFragment);
        Intrinsics.checkNotNullParameter(helpFragment, "helpFragment");
        this.title = "Help";
        this.url = "https://help.example/hc/en-us/articles/360009881054-How-do-I-change-my-password-";
    }

    @Override
    public void bindRefreshButton() {

        // The navigation button leaves the help screen by navigating up, rather than stepping back
        // through web history.
        Tools.Callback2 callback = () -> openNavigation(this);

        FragmentHelpBinding binding = null;
        // Reads the fragment anew from the weak reference; a collected fragment or a missing
        // binding leaves the button without a listener.
        HelpFragment fragment = (HelpFragment) this.getViewReference().get();
        if(fragment!=null)
            binding = fragment.getBinding();
        ImageView navButton_IV = null;
        if(binding!=null)
            navButton_IV = binding.navigationButton;
        // Clicks are routed through Tools.DebouncedClickListener together with the callback rather
        // than calling the callback directly.
        if (navButton_IV != null) navButton_IV.setOnClickListener(v -> Tools.DebouncedClickListener(v, callback));

    }
    /**
     * Same lookup as bindRefreshButton, but the back button steps back through the WebView history
     * via goBack.
     */
    @Override
    public void bindBackButton() {

        Tools.Callback2 callback = () -> goBack(this);

        FragmentHelpBinding binding = null;
        HelpFragment fragment = (HelpFragment) this.getViewReference().get();
        if(fragment!=null)
            binding = fragment.getBinding();
        ImageView back_IV = null;
        if(binding!=null)
            back_IV = binding.backButton;
        if (back_IV != null) back_IV.setOnClickListener(v -> Tools.DebouncedClickListener(v, callback));

    }

    /**
     * Wires the forward button to goForward, which acts only when the WebView has forward history.
     */
    @Override
    public void bindForwardButton() {
        Tools.Callback2 callback = () -> goForward(this);

        FragmentHelpBinding binding = null;
        HelpFragment fragment = (HelpFragment) this.getViewReference().get();
        if(fragment!=null)
            binding = fragment.getBinding();
        ImageView forward_IV = null;
        if(binding!=null)
            forward_IV = binding.forwardButton;
        if (forward_IV != null) forward_IV.setOnClickListener(v -> Tools.DebouncedClickListener(v, callback));

    }

    /**
     * Wires the reload button to reload, which reloads whatever page the WebView currently shows.
     */
    @Override
    public void bindReloadButton() {
        Tools.Callback2 callback = () -> reload(this);


        FragmentHelpBinding binding = null;
        HelpFragment fragment = (HelpFragment) this.getViewReference().get();
        if(fragment!=null)
            binding = fragment.getBinding();
        ImageView reload_IV = null;
        if(binding!=null)
            reload_IV = binding.reloadButton;
        if (reload_IV != null) reload_IV.setOnClickListener(v -> Tools.DebouncedClickListener(v, callback));

    }


    /**
     * Must run after the fragment's binding exists. Each stage below fetches the WebView again and
     * skips itself when it is absent, so an early call configures nothing and loads nothing.
     */
    @Override
    public void setupWebView() {
        // new URL can throw the checked MalformedURLException, which this method does not declare;
        // the catch rethrows it, and any other failure, unchanged through sneakyThrow.
        try {
            TextView textView;

            FragmentHelpBinding binding = null;
            HelpFragment fragment = (HelpFragment) this.getViewReference().get();
            if(fragment!=null)
                binding = fragment.getBinding();
            textView  = null;
            if(binding!=null)
                textView = binding.hostText;
            if (textView != null) {
                // Only the host part of the stored URL is shown; the scheme, path and query are
                // dropped.
                textView.setText(new URL(this.url).getHost());
            }
            Reference fragmentReference = this.getViewReference();
            String screenTitle;
            if (fragmentReference != null) {
                HelpFragment helpFragment = (HelpFragment) fragmentReference.get();
                if (helpFragment != null) {

                    screenTitle = this.title;
                    // Hands the fixed title to the fragment before any WebView setup, provided
                    // both the reference and the fragment are present.
                    helpFragment.openProviderFlow(screenTitle);
                }
            }

            HelpFragment fragment1 = (HelpFragment) this.getViewReference().get();

            WebView webView = null;
            if(fragment1!=null)
            {
                 binding = fragment1.getBinding();
                 if(binding!=null)
                     webView = binding.webView;
            }
            if (webView != null) {
                // The client is installed before the final loadUrl, so the first page load already
                // reports into it.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);
                        HelpPresenter presenter = HelpPresenter.this;
                        Intrinsics.checkNotNull(url);
                        // Records every URL the WebView loads as the current url, then lets the
                        // fragment refresh its navigation icons.
                        HelpPresenter.setUrl(presenter, url);
                        HelpFragment fragment1 = (HelpFragment) HelpPresenter.getFragmentRef(HelpPresenter.this).get();
                        if (fragment1 != null) {

                            fragment1.updateNavigationIcons();
                        }

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(request, "request");
                        // Loads the requested address in this same WebView and returns true, so
                        // the WebView does not handle the navigation itself.
                        view.loadUrl(request.getUrl().toString());
                        HelpFragment fragment1 = (HelpFragment) HelpPresenter.getFragmentRef(HelpPresenter.this).get();
                        FragmentHelpBinding binding = null;
                        TextView  hostTextView = null;
                        if(fragment1 != null)
                        {
                             binding = fragment1.getBinding();

                             if(binding!=null)
                                 hostTextView = binding.hostText;
                        }
                        if (hostTextView != null) {

                            // The host label follows the navigation target at once, before the new
                            // page reports any loaded resource.
                            hostTextView.setText(request.getUrl().getHost());
                        }
                        return true;
                    }
                });
            }

            fragment1 = (HelpFragment) this.getViewReference().get();

            webView = null;
            if(fragment1!=null) {
                 binding = fragment1.getBinding();
                if(binding!=null)
                    webView = binding.webView;
            }
            if (webView != null) {
                // Progress updates drive the binding's progress bar: it is shown on every update,
                // set to the new value, and hidden again once progress reaches 100.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        HelpFragment fragment1 = (HelpFragment) HelpPresenter.getFragmentRef(HelpPresenter.this).get();
                        FragmentHelpBinding binding = null;
                        View progress_bar =null;
                        if(fragment1!=null)
                        {
                            binding = fragment1.getBinding();
                            if(binding!=null)
                                progress_bar = binding.progressBar;
                        }
                        if (progress_bar != null) {


                            progress_bar.setVisibility(View.VISIBLE);
                        }

                        fragment1 = (HelpFragment) HelpPresenter.getFragmentRef(HelpPresenter.this).get();

                        ProgressBar progressBar = null;
                        if(fragment1!=null) {
                             binding = fragment1.getBinding();
                            if(binding!=null)
                                progressBar = binding.progressBar;
                        }
                        if (progressBar != null) {

                            progressBar.setProgress(newProgress);
                        }

                        if (newProgress == 100) {
                            fragment1 = (HelpFragment) HelpPresenter.getFragmentRef(HelpPresenter.this).get();

                            progress_bar = null;
                            if(fragment1!=null) {
                                binding = fragment1.getBinding();
                                if(binding!=null)
                                    progress_bar = binding.progressBar;
                            }
                            if (progress_bar != null) {

                                // INVISIBLE rather than GONE keeps the bar's space in the layout,
                                // so the page does not shift when loading ends.
                                progress_bar.setVisibility(View.INVISIBLE);
                            }

                        }

                    }
                });
            }

            fragment1 = (HelpFragment) this.getViewReference().get();

            WebSettings webSettings = null;
            if(fragment1!=null) {
                 binding = fragment1.getBinding();
                if(binding!=null) {
                    webView = binding.webView;
                    if(webView!=null)
                        webSettings=  webView.getSettings();
                }
            }
            if (webSettings != null) {
                // Scripts and DOM storage are both enabled on the same settings object before the
                // page load below.
                webSettings.setJavaScriptEnabled(true);
            }
            if (webSettings != null) {
                webSettings.setDomStorageEnabled(true);
            }

            HelpFragment fragment2 = (HelpFragment) this.getViewReference().get();

            webView = null;
            if(fragment2!=null)
            {
                 binding = fragment2.getBinding();
                if(binding!=null)
                    webView = binding.webView;

            }

            if (webView != null) {

                // Loads the current url. Because onLoadResource rewrites that field, a later call
                // to setupWebView loads the last URL recorded rather than the fixed start page.
                webView.loadUrl(this.url);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword here only tells the compiler that this
            // path ends.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the click lambdas can call it with the presenter. It moves back only when
     * canGoBack is true, so a tap on the first page does nothing.
     */
    public static final void goBack( HelpPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        HelpFragment fragment = (HelpFragment) this$0.getViewReference().get();
        FragmentHelpBinding binding = null;
        WebView webView = null;
        if(fragment!=null)
            binding = fragment.getBinding();
        if(binding!=null)
            webView = binding.webView;
        if (webView != null ? webView.canGoBack() : false) {

           // The fragment and WebView are fetched again before goBack, so a reference cleared
           // between the two reads just skips the call.
           fragment = (HelpFragment) this$0.getViewReference().get();
           webView = null;
           if(fragment!=null)
           {
               binding = fragment.getBinding();
               if(binding!=null)
                   webView = binding.webView;
            }
           if (webView != null) {

               webView.goBack();
           }

        }

    }

    /**
     * Navigates up with the fragment's NavController, leaving the help screen; nothing happens
     * when the fragment has already been released.
     */
    public static final void openNavigation( HelpPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        HelpFragment fragment = (HelpFragment) this$0.getViewReference().get();

        if(fragment != null) {
            NavController navHostFragment = NavHostFragment.findNavController(fragment);

            if(navHostFragment != null) {
                navHostFragment.navigateUp();
            }
        }

    }

    /**
     * Mirror of goBack: steps forward only when canGoForward reports history ahead of the current
     * page.
     */
    public static final void goForward( HelpPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        HelpFragment fragment = (HelpFragment) this$0.getViewReference().get();
        FragmentHelpBinding binding = null;
        WebView webView = null;
        if(fragment!=null)
            binding = fragment.getBinding();
        if(binding!=null)
            webView = binding.webView;
        if (webView != null ? webView.canGoForward() : false) {

            fragment = (HelpFragment) this$0.getViewReference().get();
             webView = null;
            if(fragment!=null) {
                binding = fragment.getBinding();
                if(binding!=null)
                    webView = binding.webView;

            }
            if (webView != null) {
                webView.goForward();
            }

        }

    }


    /**
     * Reloads the WebView's current page; with no fragment or binding it does nothing.
     */
    public static final void reload( HelpPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        HelpFragment fragment = (HelpFragment) this$0.getViewReference().get();
        WebView webView = null;
        if(fragment!=null) {
            FragmentHelpBinding binding = fragment.getBinding();

            if(binding!=null)
                webView = binding.webView;

        }

        if (webView != null) {

           webView.reload();
        }

    }

    /**
     * The cast to the type parameter is erased at run time, so the original throwable, checked or
     * not, is thrown unwrapped without being declared. The RuntimeException return type only lets
     * callers write throw sneakyThrow(t).
     */
    private static  <T extends  Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T {
        throw  (T) thrown;
    }


    /**
     * Accessor used by the anonymous WebView clients to reach the same weak fragment reference as
     * the presenter's own methods.
     */
    public static final WeakReference getFragmentRef( HelpPresenter presenter) {
        return presenter.getViewReference();


    }

    /**
     * Setter used by the WebViewClient's onLoadResource to replace the stored page URL.
     */
    public static final void setUrl( HelpPresenter presenter,  String url) {
        presenter.url = url;
    }
}
