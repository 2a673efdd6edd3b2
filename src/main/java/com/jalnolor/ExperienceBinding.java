package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import zendesk.messaging.R;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to every child view of one inflated layout. Every view is required: binding
 * fails unless all of them are found.
 */
public final class ExperienceBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageView avatarView;
    public final LinearLayout containerLayout;
    public final TextInputEditText nameEditText;
    public final TextInputLayout nameInputLayout;
    public final Button submitButton;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailInputLayout;
    public final TextInputEditText phoneEditText;
    public final TextInputLayout phoneInputLayout;
    public final TextView phoneLabel;
    public final Spinner countrySpinner;
    public final TextView countryLabel;
    public final LinearLayout detailsContainer;
    public final TextInputEditText detailsEditText;
    public final TextInputLayout detailsInputLayout;
    public final TextView detailsLabel;
    public final SwitchCompat enabledSwitch;
    public final ScrollView scrollView;
    public final TextView helpText;
    public final Button cancelButton;
    public final TextInputEditText addressEditText;
    public final TextInputLayout addressInputLayout;
    public final TextInputEditText cityEditText;
    public final TextInputLayout cityInputLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * References are stored as given. The parameter order must match the argument order in bind,
     * because many parameters share a type and a swap still compiles.
     */
    public ExperienceBinding(RelativeLayout root, ImageView avatarView, LinearLayout containerLayout, TextInputEditText nameEditText, TextInputLayout nameInputLayout, Button submitButton, TextInputEditText emailEditText, TextInputLayout emailInputLayout, TextInputEditText phoneEditText, TextInputLayout phoneInputLayout, TextView phoneLabel, Spinner countrySpinner, TextView countryLabel, LinearLayout detailsContainer, TextInputEditText detailsEditText, TextInputLayout detailsInputLayout, TextView detailsLabel, SwitchCompat enabledSwitch, ScrollView scrollView, TextView helpText, Button cancelButton, TextInputEditText addressEditText, TextInputLayout addressInputLayout, TextInputEditText cityEditText, TextInputLayout cityInputLayout, TextView titleText, TextView subtitleText, TextView footerText) {
        // The root is the view passed to bind, and getRoot returns it.
        this.rootLayout = root;
        this.avatarView = avatarView;
        this.containerLayout = containerLayout;
        this.nameEditText = nameEditText;
        this.nameInputLayout = nameInputLayout;
        this.submitButton = submitButton;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.phoneEditText = phoneEditText;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneLabel = phoneLabel;
        this.countrySpinner = countrySpinner;
        this.countryLabel = countryLabel;
        this.detailsContainer = detailsContainer;
        this.detailsEditText = detailsEditText;
        this.detailsInputLayout = detailsInputLayout;
        this.detailsLabel = detailsLabel;
        this.enabledSwitch = enabledSwitch;
        this.scrollView = scrollView;
        this.helpText = helpText;
        this.cancelButton = cancelButton;
        this.addressEditText = addressEditText;
        this.addressInputLayout = addressInputLayout;
        this.cityEditText = cityEditText;
        this.cityInputLayout = cityInputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Looks up each child by id in a fixed order and stops at the first lookup that returns null.
     * Before each lookup, id is set to the id being searched, so after a failure it holds exactly
     * the missing view's id.
     */
    public static ExperienceBinding bind(View view) {
        int id = 2131362035;
        // Each result is cast to its concrete type. A view of another type under the same id
        // throws ClassCastException, not the missing-view exception.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362035);
        if (imageView != null) {
            id = 2131362181;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362181);
            if (linearLayout != null) {
                id = 2131362368;
                TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362368);
                if (editText != null) {
                    id = 2131362370;
                    TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362370);
                    if (inputLayout != null) {
                        id = 2131362568;
                        Button button = (Button) ViewBindings.findChildViewById(view, 2131362568);
                        if (button != null) {
                            id = 2131362816;
                            TextInputEditText editText2 = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362816);
                            if (editText2 != null) {
                                id = 2131362817;
                                TextInputLayout inputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362817);
                                if (inputLayout2 != null) {
                                    id = 2131362823;
                                    TextInputEditText editText3 = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362823);
                                    if (editText3 != null) {
                                        id = 2131362824;
                                        TextInputLayout inputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362824);
                                        if (inputLayout3 != null) {
                                            id = 2131362842;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362842);
                                            if (textView != null) {
                                                id = 2131362944;
                                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, 2131362944);
                                                if (spinner != null) {
                                                    id = 2131362945;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362945);
                                                    if (textView2 != null) {
                                                        id = 2131363609;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363609);
                                                        if (linearLayout2 != null) {
                                                            // This id comes from the messaging library's R class
                                                            // rather than a literal. The layout must contain a
                                                            // view with that same id, or binding always stops
                                                            // here.
                                                            id = R.id.position;
                                                            TextInputEditText editText4 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.position);
                                                            if (editText4 != null) {
                                                                id = 2131363898;
                                                                TextInputLayout inputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131363898);
                                                                if (inputLayout4 != null) {
                                                                    id = 2131363899;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363899);
                                                                    if (textView3 != null) {
                                                                        id = 2131363910;
                                                                        // SwitchCompat is the AndroidX class, so the layout
                                                                        // must declare that widget here and not the platform
                                                                        // Switch.
                                                                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, 2131363910);
                                                                        if (switchCompat != null) {
                                                                            id = 2131364167;
                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131364167);
                                                                            if (scrollView != null) {
                                                                                id = 2131364369;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131364369);
                                                                                if (textView4 != null) {
                                                                                    id = 2131364373;
                                                                                    Button button2 = (Button) ViewBindings.findChildViewById(view, 2131364373);
                                                                                    if (button2 != null) {
                                                                                        id = 2131364442;
                                                                                        TextInputEditText editText5 = (TextInputEditText) ViewBindings.findChildViewById(view, 2131364442);
                                                                                        if (editText5 != null) {
                                                                                        id = 2131364443;
                                                                                        TextInputLayout inputLayout5 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131364443);
                                                                                        if (inputLayout5 != null) {
                                                                                            id = 2131364451;
                                                                                            TextInputEditText editText6 = (TextInputEditText) ViewBindings.findChildViewById(view, 2131364451);
                                                                                            if (editText6 != null) {
                                                                                                id = 2131364453;
                                                                                                TextInputLayout inputLayout6 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131364453);
                                                                                                if (inputLayout6 != null) {
                                                                                                    id = 2131364493;
                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131364493);
                                                                                                    if (textView5 != null) {
                                                                                                        id = 2131364699;
                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131364699);
                                                                                                        if (textView6 != null) {
                                                                                                            id = 2131364960;
                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131364960);
                                                                                                            if (textView7 != null) {
                                                                                                                // The bound view itself is cast to RelativeLayout,
                                                                                                                // so the layout root must be one. Arguments follow
                                                                                                                // the constructor's order: the name, email, and
                                                                                                                // phone groups, then country, details, switch,
                                                                                                                // scroll view, buttons, address, city, and the three
                                                                                                                // text views.
                                                                                                                return new ExperienceBinding((RelativeLayout) view, imageView, linearLayout, editText, inputLayout, button, editText2, inputLayout2, editText3, inputLayout3, textView, spinner, textView2, linearLayout2, editText4, inputLayout4, textView3, switchCompat, scrollView, textView4, button2, editText5, inputLayout5, editText6, inputLayout6, textView5, textView6, textView7);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the full package,
        // type and entry name, and it throws Resources.NotFoundException if this view's resources
        // do not know the id.
        String missingId = view.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException naming the resource, not as a null
        // return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root's layout_ attributes have no parent to generate LayoutParams from.
     * The root is returned unattached.
     */
    public static ExperienceBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    public static ExperienceBinding inflateAttached(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout root and
        // not the parent. The parent is still passed so the root gets LayoutParams suited to it.
        View root = inflater.inflate(2131558514, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws after the root has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Returns the same view that bind was given.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
