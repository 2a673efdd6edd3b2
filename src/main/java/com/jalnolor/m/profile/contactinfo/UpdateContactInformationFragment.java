/*
 * Loads the user's phone and email from a profile endpoint, lets the user edit them, and posts the
 * new values back. onViewCreated wires the listeners and attaches a ContactFieldWatcher to both
 * fields, then calls fetchProfile. Its success handler fills the fields and records phoneDigits
 * and email as the baseline the watchers compare against. The submit button runs canSubmit, and if
 * that passes, confirmUpdate sends pid, uid, mobile and email; on success it stores the values in
 * preferences and leaves the screen. Each request builds its own Volley queue and reports failures
 * in a snackbar on the activity's content view.
 */
package com.jalnolor.m.profile.contactinfo;

import com.android.volley.Request;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.AppUtilsKt;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import kotlin.collections.ArraysKt;
import com.jalnolor.PhoneNumberFormatWatcher;
import com.jalnolor.PrefKey;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalnolor.m.Global;
import com.jalnolor.m.Tools;
import com.jalnolor.m.library.TextInputErrorLayout;
import com.jalnolor.UpdateContactInformationBinding;
import com.lyft.sdk.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Update Contact Information screen.
 * <p>
 * Pre-fills phone and email from the profile API, allows editing,
 * and submits updates to the server. Shows the save group only when changes
 * are detected and validates required fields before submitting.
 */
public final class UpdateContactInformationFragment extends Fragment {

    // Original values used to detect changes
    public String phoneDigits;
    /**
     * Together with phoneDigits above, this is set only when the profile response holds a value.
     * Otherwise it stays null, and any typed entry counts as a change.
     */
    public String email;

    // Lateinit-like nullable storage for binding; accessed after onCreateView
    public UpdateContactInformationBinding binding;

    /**
     * Inflate view using ViewBinding and return its root.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = UpdateContactInformationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Wire interactions, status bar, text watchers, and fetch initial profile.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Status bar color
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        // When the window is unavailable, a null decor view is passed instead of being
        // dereferenced, while requireActivity still throws if there is no activity.
        Tools.setStatusBarColor(window != null ? window.getDecorView() : null,
                requireActivity(), R.color.white);

        // Back button to exit the screen
        binding.backButton.setOnClickListener(v -> {
            if (getActivity() != null) getActivity().getOnBackPressedDispatcher().onBackPressed();
        });

        // Phone number formatter
        binding.mobileNumberEditText.addTextChangedListener(new PhoneNumberFormatWatcher(binding.mobileNumberEditText));
        // setFilters replaces any filters the field already had, so the ASCII filter becomes the
        // only one.
        binding.emailEditText.setFilters(new InputFilter[]{AppUtilsKt.asciiInputFilter(requireContext())});

        // Submit button validates and sends profile update
        binding.submitButton.setOnClickListener(new Tools.ActionClickListener(getContext()) {
            @Override
            public void onAction(View v) {
                if (canSubmit()) {
                    // The confirmed flag is written before the request is sent, so it stays set
                    // even if the update later fails.
                    Tools.setBooleanPreference(requireContext(), PrefKey.PHONE_NUM_CONFIRMED.getKey(), true);
                    String phoneDigits = String.valueOf(binding.mobileNumberEditText.getText()).replaceAll("\\D", "");
                    confirmUpdate(
                            phoneDigits,
                            String.valueOf(binding.emailEditText.getText())
                    );
                }
            }
        });

        // Hide save group at start; it appears after user edits values
        binding.saveGroup.setVisibility(View.GONE);
        // The watchers are attached before fetchProfile, so the setText calls in its response also
        // trigger them.
        attachTextWatchers();
        fetchProfile();
        Tools.trackScreen(requireActivity(), "UpdateProfile", null);
    }

    /**
     * Load current contact info from profile API and prefill views.
     */
    public final void fetchProfile() {
        binding.progressBar.setVisibility(View.VISIBLE);

        // Each call creates a new request queue instead of sharing one across the fragment.
        RequestQueue queue = Volley.newRequestQueue(requireContext());
        String url = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();

        Map<String, String> params = new HashMap<>();
        // A missing pid or uid preference falls back to 0 and is sent as the string "0".
        params.put("pid", String.valueOf(Tools.getIntPref(requireContext(), PrefKey.PID.getKey(), 0)));
        params.put("uid", String.valueOf(Tools.getIntPref(requireContext(), PrefKey.UID.getKey(), 0)));

        FormPostRequest request = new FormPostRequest(
                requireContext(),
                Request.Method.POST,
                url,
                params,
                response1 -> {
                    try {
                        binding.progressBar.setVisibility(View.GONE);
                        JSONObject json = new JSONObject(response1);
                        if (json.has("PROFILE")) {
                            JSONArray profileArray = AppUtilsKt.getJsonArrayOrWrap(json, "PROFILE");
                            // Only the first profile entry is read, and an empty array leaves the
                            // fields and baseline untouched.
                            if (profileArray.length() >= 1) {
                                JSONObject profileData = profileArray.getJSONObject(0);
                                String phone = AppUtilsKt.getStringValueOrNull(profileData, "tel");
                                if (phone != null) {
                                    binding.mobileNumberEditText.setText(phone);
                                    // setText fires the watcher before this baseline is assigned,
                                    // so the watcher compares against the previous value and may
                                    // show the save group; it is hidden again below.
                                    phoneDigits = phone.replaceAll("\\D", "");
                                }
                                String mail = AppUtilsKt.getStringValueOrNull(profileData, "email");
                                if (mail != null) {
                                    binding.emailEditText.setText(mail);
                                    email = mail;
                                }
                                // Resets any visibility the watchers switched on while the fields
                                // were being prefilled.
                                binding.saveGroup.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // Catches parse failures such as a body that is not JSON, so the spinner
                        // is hidden before the error is reported.
                        binding.progressBar.setVisibility(View.GONE);
                        AppUtilsKt.logError(e);
                        View parentLayout = requireActivity().findViewById(android.R.id.content);
                        // Mask 4 leaves the snackbar duration at its default
                        AppUtilsKt.showSnackbar(parentLayout, Tools.parseError(requireActivity(), e.toString(), false));
                    }
                },
                volleyError -> {
                    binding.progressBar.setVisibility(View.GONE);
                    AppUtilsKt.logError(volleyError);
                    // requireActivity throws once the fragment is detached, so the snackbar is
                    // skipped in that case.
                    if (!isAdded()) return;
                    View parentLayout = requireActivity().findViewById(android.R.id.content);
                    AppUtilsKt.showSnackbar(parentLayout, Tools.parseError(requireActivity(), volleyError.toString(), false));
                }
        );
        // Sets a 60 s timeout with 2 retries and a 2.0 multiplier. Volley adds timeout ×
        // multiplier on each retry, so the attempts wait 60 s, then 180 s, then 540 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        queue.add(request);
    }

    /**
     * Submit updated contact information to the server.
     */
    public final void confirmUpdate(String phone, String email) {
        RequestQueue queue = Volley.newRequestQueue(requireContext());
        String url = Global.getBaseUrl() + ApiEndpoint.UPDATE_PROFILE.getPath();

        // Every callback path below (success, parse failure and network error) calls hideProgress.
        Tools.showProgress(requireContext(), "", getString(R.string.txt_please_wait));

        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(Tools.getIntPref(requireContext(), PrefKey.PID.getKey(), 0)));
        params.put("uid", String.valueOf(Tools.getIntPref(requireContext(), PrefKey.UID.getKey(), 0)));
        // The caller has already stripped the phone to digits only.
        params.put("mobile", phone);
        params.put("email", email);

        FormPostRequest request = new FormPostRequest(
                requireContext(),
                Request.Method.POST,
                url,
                params,
                response12 -> {
                    try {
                        Tools.hideProgress();
                        JSONObject json = (response12 != null) ? new JSONObject(response12) : null;
                        // A null body or any code other than 200 counts as failure. A body without
                        // a code key makes getInt throw, which reaches the catch.
                        boolean isSuccess = json != null && json.getInt("code") == 200;
                        if (isSuccess) {
                            // These preference writes happen only on confirmed success, before the
                            // screen is closed.
                            Tools.putStringPref(requireContext(), PrefKey.PROVIDER_PHONE_NUMBER.getKey(), phone);
                            Tools.putStringPref(requireContext(), PrefKey.EMAIL.getKey(), email);
                            View parentLayout = requireActivity().findViewById(android.R.id.content);
                            AppUtilsKt.showSnackbar(parentLayout, getString(R.string.profile_updated));
                            if (getActivity() != null) getActivity().getOnBackPressedDispatcher().onBackPressed();
                        } else {
                            String errorMessage = AppUtilsKt.getStringValueOrNull(json, "message");
                            // Falls back to a generic error string when the response carries no
                            // message.
                            if (errorMessage == null)
                                errorMessage = getString(R.string.txt_error_message);
                            View parentLayout = requireActivity().findViewById(android.R.id.content);
                            AppUtilsKt.showSnackbar(parentLayout, errorMessage);
                        }
                    } catch (Exception e) {
                        Tools.hideProgress();
                        AppUtilsKt.logError(e);
                        View parentLayout = requireActivity().findViewById(android.R.id.content);
                        AppUtilsKt.showSnackbar(parentLayout, Tools.parseError(requireActivity(), e.toString(), true));
                    }
                },
                volleyError -> {
                    Tools.hideProgress();
                    volleyError.printStackTrace();
                    // The spinner is hidden before this check, so it disappears even if the
                    // fragment is already detached.
                    if (!isAdded()) return;
                    try {
                        Object json = JSONObject.NULL;
                        // Reads the server's message from the error body. With no network
                        // response, as on a timeout, or with a body lacking a message, the
                        // exception lands in the catch and its text is shown instead.
                        String jsonString = new String(volleyError.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject j = new JSONObject(jsonString);
                        String errorMsg = j.getString("message");

                        View parentLayout = requireActivity().findViewById(android.R.id.content);
                        AppUtilsKt.showSnackbar(parentLayout, Tools.parseError(requireActivity(), errorMsg, false));
                    } catch (Exception e) {

                        View parentLayout = requireActivity().findViewById(android.R.id.content);
                        AppUtilsKt.showSnackbar(parentLayout, Tools.parseError(requireActivity(), e.toString(), false));

                    }

                }
        );
        // Zero retries means Volley sends the update at most once, with a single 60 s timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0f));
        queue.add(request);
    }

    /**
     * Attach watchers to detect changes and toggle the save group.
     */
    public final void attachTextWatchers() {
        for (TextInputEditText e : ArraysKt.asList(new TextInputEditText[]{
                binding.mobileNumberEditText,
                binding.emailEditText
        })) {
            // Each field gets its own watcher instance, and each one reads both fields on every
            // change.
            e.addTextChangedListener(new ContactFieldWatcher(binding, this));
        }
    }

    /**
     * Validate required inputs before submission.
     * Also sets specific error messages per field.
     */
    public final boolean canSubmit() {
        // An error already set on either layout blocks submission before any re-validation runs.
        if (binding.mobileNumberTextInputLayout.hasError() || binding.emailAddressTextInputLayout.hasError()) {
            return false;
        }

        String enteredPhone = String.valueOf(binding.mobileNumberEditText.getText()).replaceAll("\\D", "");

        // Both checks run on the digits-only phone string.
        if (!Tools.isValidPhoneNumber(enteredPhone) || !Tools.isValidPhoneLength(enteredPhone)) {
            binding.mobileNumberTextInputLayout.setError(requireContext().getString(R.string.valid_mobile_number));
            return false;
        }

        // The phone check returns first, so one tap marks at most one field with an error.
        if (!Tools.isValidEmail(String.valueOf(binding.emailEditText.getText()))) {
            binding.emailAddressTextInputLayout.setError(requireContext().getString(R.string.valid_email_address));
            return false;
        }

        // Reaching here means neither layout had an error and both fields passed validation.
        return true;
    }
}
