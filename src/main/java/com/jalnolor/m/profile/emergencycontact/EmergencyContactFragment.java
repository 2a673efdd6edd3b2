/*
 * Shows the user's emergency contacts as a list of inflated rows and routes to add or edit screens
 * through the navigation controller. onCreateView stores the view binding in the binding field,
 * which onViewCreated and loadContacts both read, so those methods must run after it.
 * onViewCreated creates the repository, wires the back and add buttons, hides the unused form
 * widgets and calls loadContacts. loadContacts either fills contactsContainer with one row per
 * contact or, when none come back, navigates straight to the add destination with HAS_CONTACT_ARG
 * false. Each row passes its contact as a serializable argument to an edit destination.
 */
package com.jalnolor.m.profile.emergencycontact;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jalnolor.AppUtilsKt;
import androidx.core.os.BundleKt;
import com.jalnolor.EmergencyContactBinding;
import com.jalnolor.EmergencyContactRepository;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import com.jalnolor.m.Tools;
import com.jalnolor.m.api.services.retrofit.data.EmergencyContact;
import com.jalnolor.m.api.services.retrofit.data.EmergencyContactData;
import com.lyft.sdk.R;

import java.util.List;

public final class EmergencyContactFragment extends Fragment {
    /**
     * Set in onCreateView; each reader throws an uninitialized-property exception while it is
     * still null, so code touching the views must not run before the view exists.
     */
    public EmergencyContactBinding binding;
    /**
     * Created in onViewCreated from the fragment's context; loadContacts does nothing while it is
     * null.
     */
    public EmergencyContactRepository contactLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        EmergencyContactBinding inflate = EmergencyContactBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        // Tints the status bar white through the shared helper, passing the window's decor view.
        Tools.setStatusBarColor(window != null ? window.getDecorView() : null, requireActivity(), R.color.white);
        EmergencyContactBinding binding = null;
        // A new repository is built each time the view is created, replacing any earlier one.
        this.contactLoader = new EmergencyContactRepository(requireContext());
        EmergencyContactFragment emergencyContactFragment = this;
        EmergencyContactBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // Both listeners go through static helpers that receive the fragment as an explicit
        // argument.
        binding2.backButton.setOnClickListener((v) -> onBackClicked(emergencyContactFragment, v));
        EmergencyContactBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding3;
        }
        binding.addButton.setOnClickListener((v) -> onAddContactClicked(emergencyContactFragment, v));
        // The layout also holds AddEmergencyContactFragment's form.
        binding.contactForm.setVisibility(View.GONE);
        // The save button is hidden too, leaving the list, the add button and the back button in
        // use.
        binding.saveButton.setVisibility(View.GONE);
        loadContacts();
    }

    /**
     * Shows the loader, clears old rows and starts an asynchronous fetch; clearing first keeps
     * repeated calls from duplicating rows. The two callbacks below handle success and failure and
     * return Unit as the callback contract expects.
     */
    public final void loadContacts() {
        EmergencyContactBinding emergencyContactBinding = this.binding;
        EmergencyContactBinding binding = null;
        if (emergencyContactBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emergencyContactBinding = null;
        }
        emergencyContactBinding.loadingIndicator.setVisibility(View.VISIBLE);
        EmergencyContactBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding2;
        }
        binding.contactsContainer.removeAllViews();

        EmergencyContactRepository contactRepository = contactLoader;
        if (contactRepository != null) {
            // 2 retries, the repository default
            contactRepository.fetchContacts(
                    (Object result) -> {
                        // The result arrives untyped and is cast; a null result is treated like an
                        // empty list.
                        EmergencyContactData data = (EmergencyContactData) result;
                        List<EmergencyContact> contacts = data != null ? data.getData() : null;
                        // With no contacts the list is never shown: the user goes to the same
                        // destination as the add button but with HAS_CONTACT_ARG false, and this
                        // branch does not hide the loader.
                        if (contacts == null || contacts.isEmpty()) {
                            NavHostFragment.findNavController(this).navigate(2131361876,
                                    BundleKt.bundleOf(new Pair("HAS_CONTACT_ARG", Boolean.FALSE)));
                        } else {
                            EmergencyContactBinding currentBinding = this.binding;
                            if (currentBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                currentBinding = null;
                            }
                            currentBinding.loadingIndicator.setVisibility(View.GONE);
                            // data is non-null here because contacts was non-empty; getData() is
                            // read again rather than reusing contacts.
                            if (data != null) {
                                for (EmergencyContact contact : data.getData()) {
                                    // Rows are appended in the order the list returns them.
                                    View contactView = buildContactRow(EmergencyContactFragment.this, contact);
                                    EmergencyContactBinding binddingContainer = this.binding;
                                    if (binddingContainer == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        binddingContainer = null;
                                    }
                                    binddingContainer.contactsContainer.addView(contactView);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    },
                    (Object error) -> {
                        // Failure only hides the loader; the container stays empty and no message
                        // is shown.
                        EmergencyContactBinding currentBinding = this.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding = null;
                        }
                        currentBinding.loadingIndicator.setVisibility(View.GONE);
                        return Unit.INSTANCE;
                    },
                    2);
        }
    }

    /**
     * Inflates one row with no parent, fills in the name and formatted phone, and makes a view
     * inside the row open the edit destination for this contact.
     */
    public final View createContactRow(final EmergencyContact emergencyContact) {
        View row = View.inflate(getContext(), 2131558744, null);
        ((TextView) row.findViewById(2131362264)).setText(emergencyContact.getName());
        // A null phone number is formatted as an empty string rather than passed through.
        String phoneNumber = emergencyContact.getPhoneNumber();
        ((TextView) row.findViewById(2131362257)).setText(AppUtilsKt.formatPhoneNumber(
                phoneNumber == null ? "" : phoneNumber));

        row.findViewById(2131362255).setOnClickListener((v) -> openContactEdit(emergencyContact, this, v));
        return row;
    }

    /**
     * Delegates to the activity's back dispatcher so any back callbacks registered there run; does
     * nothing when the fragment is detached.
     */
    public static final void onBackClicked(EmergencyContactFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getActivity() != null) {
            OnBackPressedDispatcher backPressedDispatcher = this$0.getActivity().getOnBackPressedDispatcher();
            if (backPressedDispatcher != null) {
                backPressedDispatcher.onBackPressed();
            }
        }
    }

    /**
     * Tapping add from a shown list navigates with HAS_CONTACT_ARG true, whereas the empty-list
     * path in loadContacts uses false for the same destination.
     */
    public static final void onAddContactClicked(EmergencyContactFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navigator = NavHostFragment.findNavController(this$0);
        navigator.navigate(2131361876, BundleKt.bundleOf(new Pair("HAS_CONTACT_ARG", Boolean.TRUE)));
    }

    /**
     * Static accessor for the binding field; it performs no null check.
     */
    public static final EmergencyContactBinding getBinding(EmergencyContactFragment object) {
        return object.binding;
    }

    /**
     * Static bridge that the success callback uses to build each row.
     */
    public static final View buildContactRow(EmergencyContactFragment object, EmergencyContact emergencyContact) {
        return object.createContactRow(emergencyContact);
    }

    /**
     * Stores the contact under EMR_CONTACT_ARG as a Serializable before navigating to the edit
     * destination.
     */
    public static final void openContactEdit(EmergencyContact emergencyContact, EmergencyContactFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(emergencyContact, "$emergencyContact");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bundle bundle = new Bundle();
        bundle.putSerializable("EMR_CONTACT_ARG", emergencyContact);
        NavHostFragment.findNavController(this$0).navigate(2131361877, bundle);
    }
}
