/*
 * Lists the user's references, fetched by a form POST to the reference endpoint, and offers edit
 * and add actions that open ReferenceEditActivity. onCreateView stores the view binding, and each
 * step that touches views later reads it. Loading starts in onResume, so the list is fetched again
 * each time the fragment resumes; the Volley queue created lazily there is stopped in onDestroy.
 * The response callback parses the JSON and hands it to showReferences, which rebuilds the
 * container with one row per reference and may append add buttons depending on canAdd, the list
 * size and the response code. Network and parse errors hide the loader and show a snackbar.
 */
package com.jalnolor.m.profile.reference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.facebook.share.R;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.AppUtilsKt;
import androidx.core.content.ContextCompat;
import com.android.volley.DefaultRetryPolicy;
import androidx.core.content.res.ResourcesCompat;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.MyReferencesBinding;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.jalnolor.PrefKey;
import kotlin.text.Regex;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.jalnolor.m.Global;
import com.jalnolor.m.ReferenceEditActivity;
import com.jalnolor.m.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MyReferencesFragment extends Fragment {
    /**
     * Set in onCreateView; reads throw an uninitialized-property exception while it is null.
     */
    public MyReferencesBinding binding;
    /**
     * One queue per fragment instance: created on the first load, reused by later loads, then
     * stopped and cleared in onDestroy.
     */
    private RequestQueue referencesQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MyReferencesBinding inflate = MyReferencesBinding.inflate(inflater, container, false);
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
        // Tints the status bar white through the shared helper.
        Tools.setStatusBarColor(window != null ? window.getDecorView() : null, requireActivity(), com.lyft.sdk.R.color.white);
        MyReferencesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.backButton.setOnClickListener((v) -> onBackClicked(MyReferencesFragment.this, v));
        // Reports the screen under the name References with no extra data.
        Tools.trackScreen(requireActivity(), "References", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list when the user returns from
        // ReferenceEditActivity.
        loadReferences();
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers and drops the reference so no queue outlives the fragment.
        if (this.referencesQueue != null) {
            this.referencesQueue.stop();
            this.referencesQueue = null;
        }
        super.onDestroy();
    }

    public final void loadReferences() {
        if (this.referencesQueue == null) {
            this.referencesQueue = Volley.newRequestQueue(requireContext());
        }
        RequestQueue requestQueue = this.referencesQueue;
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(...)");

        // The URL is the global base URL followed by the endpoint's path.
        String string_url = Global.getBaseUrl() + ApiEndpoint.MY_REFERENCE.getPath();

        MyReferencesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The loader stays visible until one of the two callbacks hides it.
        binding.loadingIndicator.setVisibility(View.VISIBLE);

        Map<String, String> postParam = new HashMap<>();
        // pid is read from stored preferences and defaults to 0 when absent; section is fixed to
        // get.
        postParam.put("pid", String.valueOf(Tools.getIntPref(requireContext(), PrefKey.PID.getKey(), 0)));
        postParam.put("section", "get");

        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // Both listeners route through static helpers that take the fragment explicitly.
        Response.Listener responseListener = response -> onReferencesLoaded(this, (String) response);
        Response.ErrorListener errorListener = error -> onReferencesError(this, error);
        FormPostRequest postRequest = new FormPostRequest(
                requireContext,
                Request.Method.POST, string_url,
                postParam,
                responseListener,
                errorListener
        );
        // 60,000 ms initial timeout, 2 retries, backoff multiplier 2.0. Each retry adds timeout ×
        // 2.0, so the timeout goes from 60 s to 180 s and then to 540 s.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        requestQueue.add(postRequest);
    }

    /**
     * Rebuilds the container from the parsed response. The add-button rules below read canAdd, the
     * data array and code. A JSONException from a missing field propagates to onReferencesLoaded,
     * which reports it.
     */
    public final void showReferences(JSONObject jObj) throws JSONException {
        MyReferencesBinding binding = this.binding;
        MyReferencesBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.referencesContainer.removeAllViews();
        // The holder keeps the array reachable from the click listeners created below after this
        // method returns; it stays null when data is absent or empty.
        ObjectRef ref = new ObjectRef();
        if (jObj.has("data") && jObj.getJSONArray("data").length() > 0) {
            ref.element = jObj.getJSONArray("data");
        }

        JSONArray references = (JSONArray) ref.element;
        if (references != null) {
            int len = references.length();
            // The loop index becomes that row's completedSteps, so the first reference opens the
            // editor with 0 and the second with 1.
            for (int n = 0; n < len; n++) {
                JSONObject dataObject = references.getJSONObject(n);
                Intrinsics.checkNotNull(dataObject);
                View refLayout = createReferenceRow(dataObject, n);
                MyReferencesBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding3 = null;
                }
                binding3.referencesContainer.addView(refLayout);
            }
        }


        // When canAdd is true, an add button is appended whatever the list length, and its click
        // passes the number of listed references as completedSteps. When canAdd is false, no add
        // button is added.
        if (Intrinsics.areEqual(AppUtilsKt.getBooleanOrNull(jObj, "canAdd"), Boolean.TRUE)) {
            TextView addBtn = createAddButton();
            MyReferencesBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.referencesContainer.addView(addBtn);
            Context context = getContext();
            addBtn.setOnClickListener(new Tools.ActionClickListener(context) {
                @Override
                public void onAction(View view) {
                    JSONArray jsonArray = (JSONArray) ref.element;
                    MyReferencesFragment.this.startActivity(new Intent(MyReferencesFragment.this.requireContext(), ReferenceEditActivity.class)
                            .putExtra("completedSteps", jsonArray != null ? jsonArray.length() : null)
                            .putExtra("totalSteps", 0));
                }
            });
        } else if (AppUtilsKt.getBooleanOrNull(jObj, "canAdd") == null) {
            // When canAdd is absent, fallback rules apply. A non-empty list with fewer than 2
            // entries gets an add button: one reference yields a button with completedSteps 1,
            // while two references yield none.
            JSONArray jsonArray = (JSONArray) ref.element;
            if (jsonArray != null) {
                if (jsonArray.length() < 2) {
                    TextView addBtn = createAddButton();
                    MyReferencesBinding binding3 = this.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding3 = null;
                    }
                    binding3.referencesContainer.addView(addBtn);
                    Context context2 = getContext();
                    addBtn.setOnClickListener(new Tools.ActionClickListener(context2) {
                        @Override
                        public void onAction(View view) {
                            JSONArray jsonArray = (JSONArray) ref.element;
                            MyReferencesFragment.this.startActivity(new Intent(MyReferencesFragment.this.requireContext(), ReferenceEditActivity.class)
                                    .putExtra("completedSteps", jsonArray.length())
                                    .putExtra("totalSteps", 0));
                        }
                    });
                }
            }
            // Separately, a code of 400 adds a button that opens the editor with no extras.
            // getString throws when code is missing, so the caller shows a snackbar after the rows
            // are already built.
            if (jObj.getString("code").equals("400")) {
                TextView addBtn = createAddButton();
                MyReferencesBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding2 = binding3;
                }
                binding2.referencesContainer.addView(addBtn);
                Context context2 = getContext();
                addBtn.setOnClickListener(new Tools.ActionClickListener(context2) {
                    @Override
                    public void onAction(View view) {
                        MyReferencesFragment.this.startActivity(new Intent(MyReferencesFragment.this.requireContext(), ReferenceEditActivity.class));
                    }
                });
            }
        }
    }

    /**
     * Inflates one row. getString throws if name, phone, facility, role or status is missing,
     * which aborts the rest of the list build.
     */
    public final View createReferenceRow(final JSONObject dataObject, final int completedSteps) throws JSONException {
        View refLayout = View.inflate(getContext(), 2131558763, null);
        ((TextView) refLayout.findViewById(2131363608)).setText(dataObject.getString("name"));

        String actualPhoneS = dataObject.getString("phone");
        Intrinsics.checkNotNull(actualPhoneS);
        // Groups the digits as 3, 3 and the rest: 5551234567 becomes (555) 123-4567. Text with
        // fewer than seven consecutive digits is left unchanged.
        String formatedPhone = new Regex("(\\d{3})(\\d{3})(\\d+)").replace(actualPhoneS, "($1) $2-$3");
        ((TextView) refLayout.findViewById(2131363846)).setText(formatedPhone);

        ((TextView) refLayout.findViewById(2131362946)).setText(dataObject.getString("facility"));
        ((TextView) refLayout.findViewById(2131364131)).setText(dataObject.getString("role"));
        ((TextView) refLayout.findViewById(2131364473)).setText(dataObject.getString("status"));

        Button editBtn = refLayout.findViewById(2131362774);
        // Only Entered and Rejected references show the edit button, and Rejected also relabels it
        // with a different string resource. Any other status hides the button.
        if (Intrinsics.areEqual(dataObject.getString("status"), "Entered") || Intrinsics.areEqual(dataObject.getString("status"), "Rejected")) {
            editBtn.setVisibility(View.VISIBLE);
            editBtn.setOnClickListener((v) -> openReferenceEdit(MyReferencesFragment.this, dataObject, completedSteps, v));
            if (Intrinsics.areEqual(dataObject.getString("status"), "Rejected")) {
                editBtn.setText(getString(2132017337));
            }
        } else {
            editBtn.setVisibility(View.GONE);
        }
        return refLayout;
    }

    /**
     * Builds the add action in code as a styled TextView: 17 sp text, a left icon, a white
     * background, 16 dp horizontal and 12 dp vertical padding, and 8 dp between the icon and the
     * text.
     */
    public final TextView createAddButton() {
        TextView addBtn = new TextView(getContext());
        addBtn.setId(R.id.button);
        addBtn.setText(getString(2132017187));
        addBtn.setTextSize(17);
        addBtn.setTextColor(ContextCompat.getColor(requireContext(), zendesk.messaging.R.color.colorPrimary));
        addBtn.setCompoundDrawablesWithIntrinsicBounds(2131231193, 0, 0, 0);
        addBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), com.lyft.sdk.R.color.white));
        // Each dp value is converted to pixels for the current display density.
        int paddingHorizontal = AppUtilsKt.dpToPx(requireContext(), 16);
        int paddingTop = AppUtilsKt.dpToPx(requireContext(), 12);
        int paddingRight = AppUtilsKt.dpToPx(requireContext(), 16);
        int paddingBottom = AppUtilsKt.dpToPx(requireContext(), 12);
        addBtn.setPadding(paddingHorizontal, paddingTop, paddingRight, paddingBottom);
        addBtn.setPadding(AppUtilsKt.dpToPx(requireContext(), 16),
                AppUtilsKt.dpToPx(requireContext(), 12),
                AppUtilsKt.dpToPx(requireContext(), 16),
                AppUtilsKt.dpToPx(requireContext(), 12));
        addBtn.setCompoundDrawablePadding(AppUtilsKt.dpToPx(requireContext(), 8));
        // Style 0 applies the font resource at normal weight.
        addBtn.setTypeface(ResourcesCompat.getFont(requireContext(), 2131296260), 0);
        return addBtn;
    }

    /**
     * Delegates to the activity's back dispatcher so registered back callbacks run; does nothing
     * when the fragment is detached.
     */
    public static final void onBackClicked(MyReferencesFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getActivity() != null) {
            OnBackPressedDispatcher backPressedDispatcher = this$0.getActivity().getOnBackPressedDispatcher();
            if (backPressedDispatcher != null) {
                backPressedDispatcher.onBackPressed();
            }
        }
    }

    /**
     * Passes the whole reference as a JSON string plus its list index as completedSteps;
     * totalSteps is 0 here.
     */
    public static final void openReferenceEdit(MyReferencesFragment this$0, JSONObject dataObject, int completedSteps, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dataObject, "$dataObject");
        this$0.startActivity(new Intent(this$0.requireContext(), ReferenceEditActivity.class)
                .putExtra("refJson", dataObject.toString())
                .putExtra("completedSteps", completedSteps)
                .putExtra("totalSteps", 0));
    }

    /**
     * Ignores the response once the fragment is no longer added, because its activity and views
     * may be gone. Any exception from parsing or row building hides the loader, is logged, and is
     * shown as a snackbar on the activity's content view; rows added before the failure stay in
     * place.
     */
    public static final void onReferencesLoaded(MyReferencesFragment fragment, String response) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!fragment.isAdded()) {
            return;
        }
        try {
            MyReferencesBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.loadingIndicator.setVisibility(View.GONE);
            fragment.showReferences(new JSONObject(response));
        } catch (Exception ex) {
            MyReferencesBinding binding3 = fragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.loadingIndicator.setVisibility(View.GONE);
            AppUtilsKt.logError(ex);
            View content = fragment.requireActivity().findViewById(android.R.id.content);
            Intrinsics.checkNotNullExpressionValue(content, "findViewById(...)");
            // mask 4 leaves the third argument at its default value
            AppUtilsKt.showSnackbar(content, Tools.parseError(fragment.requireActivity(), ex.toString(), false));
        }
    }

    /**
     * Hides the loader and logs the error, then shows a snackbar only if the fragment is still
     * added. The flag passed to parseError is true here but false for parse failures.
     */
    public static final void onReferencesError(MyReferencesFragment fragment, VolleyError error) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MyReferencesBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.loadingIndicator.setVisibility(View.GONE);
        // Throws if Volley delivered a null error, before logging and before error.toString()
        // below.
        Intrinsics.checkNotNull(error);
        AppUtilsKt.logError(error);
        if (!fragment.isAdded()) {
            return;
        }
        View content = fragment.requireActivity().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(content, "findViewById(...)");
        // mask 4 leaves the third argument at its default value
        AppUtilsKt.showSnackbar(content, Tools.parseError(fragment.requireActivity(), error.toString(), true));
    }
}
