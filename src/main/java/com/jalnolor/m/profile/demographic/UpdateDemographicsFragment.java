/*
 * Shows an editable demographics form and keeps it in step with a repository. onViewCreated reads
 * the emergencyContact preference into isEmergencyContact. That flag decides whether ethnicity or
 * race is shown, which race list is used and whether a state field can appear. onViewCreated then
 * fills the spinners, starts the load and wires the submit button. The load callbacks fill the
 * form, store savedDemographic and call setupEthnicityWatcher and addChangeListeners, in that
 * order. buildDemographic turns the current form into a Demographic for that snapshot, for the
 * change comparison on every edit and for the save.
 */
package com.jalnolor.m.profile.demographic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnolor.DemographicsRepository;
import com.jalnolor.FormBinding;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.AppUtilsKt;
import kotlin.collections.CollectionsKt;
import com.jalnolor.PrefKey;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import com.jalnolor.m.Tools;
import com.jalnolor.m.api.services.retrofit.data.Demographic;
import com.jalnolor.m.library.SpinnerBottomSheetInputErrorLayout;
import com.jalnolor.m.library.TextInputErrorLayout;
import com.jalnolor.m.library.spinnerbottomsheet.SpinnerBottomSheetData;
import com.lyft.sdk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class UpdateDemographicsFragment extends Fragment {
    /**
     * Set in onCreateView. Every method here reads it through a null check that throws
     * UninitializedPropertyAccessException, so none of them may run before the view is created.
     */
    public FormBinding binding;
    /**
     * Created in onViewCreated; while it is null, the load and the save are both skipped.
     */
    public DemographicsRepository demographicsRepository;
    /**
     * Holds the form values taken right after a successful load. It stays null if loading failed
     * or has not finished, and the change listeners compare each rebuilt Demographic against it.
     */
    public Demographic savedDemographic;
    /**
     * Replaced from the emergencyContact preference in onViewCreated. True shows ethnicity, keeps
     * race hidden until "Not Hispanic or Latino" is chosen and uses raceOptions. False hides
     * ethnicity, always shows race with legacyRaceOptions and lets the state field appear for a US
     * country.
     */
    public boolean isEmergencyContact = true;

    /**
     * In each option list the key and the label are equal, so the key buildDemographic sends is
     * the text the user saw. Loaded values are passed back to the spinners as keys after
     * capitalize.
     */
    public final List<SpinnerBottomSheetData> eyeColorOptions = CollectionsKt.listOf(
            new SpinnerBottomSheetData("Black", "Black"),
            new SpinnerBottomSheetData("Blue", "Blue"),
            new SpinnerBottomSheetData("Brown", "Brown"),
            new SpinnerBottomSheetData("Gray", "Gray"),
            new SpinnerBottomSheetData("Green", "Green"),
            new SpinnerBottomSheetData("Hazel", "Hazel"),
            new SpinnerBottomSheetData("Maroon", "Maroon")
    );
    public final List<SpinnerBottomSheetData> hairColorOptions = CollectionsKt.listOf(
            new SpinnerBottomSheetData("Bald", "Bald"),
            new SpinnerBottomSheetData("Black", "Black"),
            new SpinnerBottomSheetData("Blonde", "Blonde"),
            new SpinnerBottomSheetData("Blue", "Blue"),
            new SpinnerBottomSheetData("Brown", "Brown"),
            new SpinnerBottomSheetData("Green", "Green"),
            new SpinnerBottomSheetData("Gray", "Gray"),
            new SpinnerBottomSheetData("Orange", "Orange"),
            new SpinnerBottomSheetData("Purple", "Purple"),
            new SpinnerBottomSheetData("Pink", "Pink"),
            new SpinnerBottomSheetData("Red", "Red"),
            new SpinnerBottomSheetData("Sandy", "Sandy"),
            new SpinnerBottomSheetData("White", "White"),
            new SpinnerBottomSheetData("Unknown", "Unknown")
    );
    public final List<SpinnerBottomSheetData> ethnicityOptions = CollectionsKt.listOf(
            new SpinnerBottomSheetData("Hispanic or Latino", "Hispanic or Latino"),
            new SpinnerBottomSheetData("Not Hispanic or Latino", "Not Hispanic or Latino")
    );
    public final List<SpinnerBottomSheetData> raceOptions = CollectionsKt.listOf(
            new SpinnerBottomSheetData("White", "White"),
            new SpinnerBottomSheetData("Black or African American", "Black or African American"),
            new SpinnerBottomSheetData("Asian", "Asian"),
            new SpinnerBottomSheetData("Native American or Alaska Native", "Native American or Alaska Native"),
            new SpinnerBottomSheetData("Native Hawaiian or Other Pacific Islander", "Native Hawaiian or Other Pacific Islander"),
            new SpinnerBottomSheetData("Other", "Other")
    );
    /**
     * Used instead of raceOptions when isEmergencyContact is false, both for the race spinner and
     * in matchRaceOption.
     */
    public final List<SpinnerBottomSheetData> legacyRaceOptions = CollectionsKt.listOf(
            new SpinnerBottomSheetData("Asian or Pacific Islander", "Asian or Pacific Islander"),
            new SpinnerBottomSheetData("Black", "Black"),
            new SpinnerBottomSheetData("Asian", "Asian"),
            new SpinnerBottomSheetData("American Indian or Alaskan Native", "American Indian or Alaskan Native"),
            new SpinnerBottomSheetData("Unknown", "Unknown"),
            new SpinnerBottomSheetData("White", "White")
    );

    /**
     * Upper-cases only the first character and keeps the rest, so "hazel" becomes "Hazel" but
     * "BLACK" stays "BLACK"; an empty string is returned as it is.
     */
    public final String capitalize(String str) {
        return str.length() > 0 ? Character.toUpperCase(str.charAt(0)) + str.substring(1) : str;
    }

    /**
     * Reads the form into a new Demographic. Unselected spinners give 0 for the heights and null
     * for the text choices. Ethnicity, race and state are sent as null while their layout is
     * hidden, even if they still hold a selection.
     */
    public final Demographic buildDemographic() {
        FormBinding formBinding = this.binding;
        String state;
        if (formBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            formBinding = null;
        }
        // The id comes from the PID int preference, 0 when it is absent, widened to Long.
        Long pid = Long.valueOf(Tools.getIntPref(getContext(), PrefKey.PID.getKey(), 0));
        SpinnerBottomSheetData feetData = formBinding.fourthLayout.getSelectedSpinnerData();
        Object key = feetData != null ? feetData.getKey() : null;
        Integer num = key instanceof Integer ? (Integer) key : null;
        // A key that is not an Integer counts as unselected and gives 0.
        int heightFeet = num != null ? num.intValue() : 0;
        SpinnerBottomSheetData inchesData = formBinding.fifthLayout.getSelectedSpinnerData();
        Object key2 = inchesData != null ? inchesData.getKey() : null;
        Integer num2 = key2 instanceof Integer ? (Integer) key2 : null;
        int heightInches = num2 != null ? num2.intValue() : 0;
        String weightText = String.valueOf(formBinding.eighthInput.getText());
        // A blank or whitespace-only weight becomes null. Any other text goes to Integer.parseInt,
        // which throws NumberFormatException for text such as 70.5.
        if (StringsKt.isBlank(weightText)) {
            weightText = null;
        }
        Integer weight = weightText != null ? Integer.valueOf(Integer.parseInt(weightText)) : null;
        String ethnicity = null;
        // 0 is View.VISIBLE. A spinner counts only while shown, so hiding race after a different
        // ethnicity is picked drops the old race from the result.
        if (formBinding.firstLayout.getVisibility() == 0) {
            SpinnerBottomSheetData ethnicityData = formBinding.firstLayout.getSelectedSpinnerData();
            Object ethnicityKey = ethnicityData != null ? ethnicityData.getKey() : null;
            ethnicity = ethnicityKey instanceof String ? (String) ethnicityKey : null;
        }
        String race = null;
        if (formBinding.sixthLayout.getVisibility() == 0) {
            SpinnerBottomSheetData raceData = formBinding.sixthLayout.getSelectedSpinnerData();
            Object raceKey = raceData != null ? raceData.getKey() : null;
            race = raceKey instanceof String ? (String) raceKey : null;
        }
        SpinnerBottomSheetData eyeColorData = formBinding.secondLayout.getSelectedSpinnerData();
        Object key3 = eyeColorData != null ? eyeColorData.getKey() : null;
        String eyeColor = key3 instanceof String ? (String) key3 : null;
        SpinnerBottomSheetData hairColorData = formBinding.thirdLayout.getSelectedSpinnerData();
        Object key4 = hairColorData != null ? hairColorData.getKey() : null;
        String hairColor = key4 instanceof String ? (String) key4 : null;
        // Country is always sent as the field's text, which is an empty string when nothing is
        // typed.
        String country = String.valueOf(formBinding.nameInput.getText());
        // State is read only while seventhLayout is visible, and the country watcher in
        // onViewCreated controls that visibility.
        if (formBinding.seventhLayout.getVisibility() == 0) {
            state = String.valueOf(formBinding.seventhInput.getText());
        } else {
            state = null;
        }
        return new Demographic(pid, Integer.valueOf(heightFeet), Integer.valueOf(heightInches), weight, ethnicity, race, eyeColor, hairColor, country, state);
    }

    /**
     * Returns an option whose key is the given text, else the first option whose key contains it,
     * so "Asian" stays "Asian" in the legacy list while "Black" finds "Black or African American".
     * If nothing matches, the input comes back unchanged.
     */
    public final String matchRaceOption(String str) {
        // Uses the same list onViewCreated gives the race spinner, so a match found here is a key
        // that spinner holds.
        List<SpinnerBottomSheetData> options = this.isEmergencyContact ? this.raceOptions : this.legacyRaceOptions;
        for (SpinnerBottomSheetData option : options) {
            if (option.getKey().toString().equals(str)) return str;
        }
        // This pass runs only when no key is an exact match. It asks whether a key contains the
        // input, not the reverse. So in the legacy list "Black or African American" finds nothing
        // and is returned unchanged, while an empty input matches the first option.
        Iterator<SpinnerBottomSheetData> it = options.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SpinnerBottomSheetData spinnerBottomSheetData = (SpinnerBottomSheetData) it.next();
            // ignoreCase is false, so the match is case-sensitive.
            if (StringsKt.contains(spinnerBottomSheetData.getKey().toString(), str, false)) {
                str = spinnerBottomSheetData.getKey().toString();
                break;
            }
        }
        return str;
    }

    /**
     * Strips everything but ASCII letters, lower-cases with Locale.US and checks a fixed list.
     * "U.S.A." gives "usa" and "United States" gives "unitedstates", both true, while "Puerto
     * Rico" gives false.
     */
    public final boolean isUsCountry(String str) {
        String lowerCase = new Regex("[^A-Za-z]+").replace(str, "").toLowerCase(Locale.US);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return CollectionsKt.listOf("us", "usa", "unitedstatesofamerica", "unitedstates", "america").contains(lowerCase);
    }

    /**
     * Adds a new watcher on firstInput on each call; each load callback calls it once.
     */
    public final void setupEthnicityWatcher() {
        FormBinding formBinding = this.binding;
        if (formBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            formBinding = null;
        }
        formBinding.firstInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (UpdateDemographicsFragment.this.isAdded()) {
                    // Only the exact, case-sensitive text "Not Hispanic or Latino" shows the race
                    // field. Any other text, an empty one included, hides it, and buildDemographic
                    // then sends no race.
                    boolean isNotHispanic = Intrinsics.areEqual(String.valueOf(s), "Not Hispanic or Latino");
                    FormBinding formBinding = null;
                    if (isNotHispanic) {
                        FormBinding formBinding2 = UpdateDemographicsFragment.this.binding;
                        if (formBinding2 == null) {
                            Intrinsics.throwUninitializedProperty("binding");
                            formBinding2 = null;
                        }
                        formBinding2.sixthLayout.setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        UpdateDemographicsFragment updateDemographicsFragment = UpdateDemographicsFragment.this;
                        // opens the race picker once it has become visible
                        handler.postDelayed(() -> clickSixthInput(updateDemographicsFragment), 500L);
                        return;
                    }
                    // throwUninitializedProperty throws, so formBinding is used only once it holds
                    // the fragment's binding.
                    FormBinding formBinding3 = UpdateDemographicsFragment.this.binding;
                    if (formBinding3 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                    } else {
                        formBinding = formBinding3;
                    }
                    formBinding.sixthLayout.setVisibility(View.GONE);
                }
            }

            // Runs from the delayed post; it reads binding again at that moment and throws if it
            // was never set.
            public static final void clickSixthInput(UpdateDemographicsFragment updateDemographicsFragment) {
                Intrinsics.checkNotNullParameter(updateDemographicsFragment, "this$0");
                FormBinding formBinding = updateDemographicsFragment.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    formBinding = null;
                }
                formBinding.sixthInput.performClick();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Attaches one watcher to each of the nine inputs. Every edit rebuilds the form with
     * buildDemographic and shows group only while the result differs, by equals, from
     * savedDemographic. If this runs before savedDemographic is set, each edit compares against
     * null and shows group; the load callbacks set the snapshot first.
     */
    public final void addChangeListeners() {
        FormBinding formBinding = this.binding;
        if (formBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            formBinding = null;
        }
        Iterator<?> it = CollectionsKt.listOf(formBinding.fourthInput, formBinding.fifthInput, formBinding.eighthInput, formBinding.firstInput, formBinding.sixthInput, formBinding.secondInput, formBinding.thirdInput, formBinding.nameInput, formBinding.seventhInput).iterator();
        while (it.hasNext()) {
            // A per-iteration local, so the anonymous watcher can capture the binding.
            FormBinding watchedBinding = formBinding;
            ((TextInputEditText) it.next()).addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The 0 and 8 below are View.VISIBLE and View.GONE.
                    if (UpdateDemographicsFragment.this.isAdded()) {
                        // shown only while the form differs from the loaded values
                        watchedBinding.group.setVisibility(!Intrinsics.areEqual(UpdateDemographicsFragment.this.buildDemographic(), UpdateDemographicsFragment.this.savedDemographic) ? 0 : 8);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
    }

    /**
     * Returns false at the first layout that reports an error and true only when none does. The
     * checks rely on hasError alone, and ethnicity, race and state are skipped while hidden,
     * matching what buildDemographic would send.
     */
    public final boolean validateForm() {
        FormBinding formBinding = this.binding;
        if (formBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            formBinding = null;
        }
        SpinnerBottomSheetInputErrorLayout spinnerBottomSheetInputErrorLayout = formBinding.fourthLayout;
        Intrinsics.checkNotNullExpressionValue(spinnerBottomSheetInputErrorLayout, "heightFeetTextInputLayout");
        if (spinnerBottomSheetInputErrorLayout.hasError()) {
            return false;
        }
        SpinnerBottomSheetInputErrorLayout spinnerBottomSheetInputErrorLayout2 = formBinding.fifthLayout;
        Intrinsics.checkNotNullExpressionValue(spinnerBottomSheetInputErrorLayout2, "heightInchesTextInputLayout");
        if (spinnerBottomSheetInputErrorLayout2.hasError()) {
            return false;
        }
        TextInputErrorLayout textInputErrorLayout = formBinding.eighthLayout;
        Intrinsics.checkNotNullExpressionValue(textInputErrorLayout, "weightTextInputLayout");
        if (textInputErrorLayout.hasError()) {
            return false;
        }
        if (formBinding.firstLayout.getVisibility() == 0) {
            SpinnerBottomSheetInputErrorLayout spinnerBottomSheetInputErrorLayout3 = formBinding.firstLayout;
            Intrinsics.checkNotNullExpressionValue(spinnerBottomSheetInputErrorLayout3, "ethnicityTextInputLayout");
            if (spinnerBottomSheetInputErrorLayout3.hasError()) {
                return false;
            }
        }
        if (formBinding.sixthLayout.getVisibility() == 0) {
            SpinnerBottomSheetInputErrorLayout spinnerBottomSheetInputErrorLayout4 = formBinding.sixthLayout;
            Intrinsics.checkNotNullExpressionValue(spinnerBottomSheetInputErrorLayout4, "raceTextInputLayout");
            if (spinnerBottomSheetInputErrorLayout4.hasError()) {
                return false;
            }
        }
        // The nested checks below require secondLayout, thirdLayout and nameLayout all to be free
        // of errors; seventhLayout counts only while visible.
        SpinnerBottomSheetInputErrorLayout spinnerBottomSheetInputErrorLayout5 = formBinding.secondLayout;
        Intrinsics.checkNotNullExpressionValue(spinnerBottomSheetInputErrorLayout5, "eyeColorTextInputLayout");
        if (!spinnerBottomSheetInputErrorLayout5.hasError()) {
            SpinnerBottomSheetInputErrorLayout spinnerBottomSheetInputErrorLayout6 = formBinding.thirdLayout;
            Intrinsics.checkNotNullExpressionValue(spinnerBottomSheetInputErrorLayout6, "hairColorTextInputLayout");
            if (!spinnerBottomSheetInputErrorLayout6.hasError()) {
                TextInputErrorLayout textInputErrorLayout2 = formBinding.nameLayout;
                Intrinsics.checkNotNullExpressionValue(textInputErrorLayout2, "countryOfBirthTextInputLayout");
                if (!textInputErrorLayout2.hasError()) {
                    if (formBinding.seventhLayout.getVisibility() != 0) {
                        return true;
                    }
                    TextInputErrorLayout textInputErrorLayout3 = formBinding.seventhLayout;
                    Intrinsics.checkNotNullExpressionValue(textInputErrorLayout3, "stateOfBirthTextInputLayout");
                    if (textInputErrorLayout3.hasError()) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned root itself, and
     * stores binding before any other method can need it.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FormBinding inflate = FormBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedProperty("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Sets up the screen for each created view: it reads the layout mode, fills the spinners,
     * starts the load and wires the buttons. The load callbacks depend on the spinner data and the
     * country watcher set here, which is why both come before loadDemographic.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View rootView;
        Window window;
        View decorView;
        FormBinding formBinding;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Activity activity = getActivity();
        // If any link from the activity to the decor view is missing, setStatusBarColor receives
        // null.
        if (activity == null || (window = activity.getWindow()) == null || (decorView = window.getDecorView()) == null) {
            rootView = null;
        } else {
            rootView = decorView;
        }
        Tools.setStatusBarColor(rootView, requireActivity(), R.color.white);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        this.demographicsRepository = new DemographicsRepository(context);
        this.isEmergencyContact = Tools.getBooleanPref(getContext(), "emergencyContact", true);
        FormBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            formBinding = null;
        } else {
            formBinding = currentBinding;
        }
        // In the emergency-contact layout, race starts hidden and the ethnicity watcher reveals
        // it. In the other layout, ethnicity is hidden for good and race is shown with a different
        // hint.
        if (this.isEmergencyContact) {
            formBinding.sixthLayout.setVisibility(View.GONE);
        } else {
            formBinding.firstLayout.setVisibility(View.GONE);
            formBinding.sixthLayout.setVisibility(View.VISIBLE);
            formBinding.sixthLayout.setHint(getString(2132018317));
        }
        // State starts hidden in both layouts. Only the country watcher below can show it, and
        // only when isEmergencyContact is false.
        formBinding.seventhLayout.setVisibility(View.GONE);
        formBinding.imageView.setOnClickListener(clickedView -> {
            ComponentActivity hostActivity = getActivity();
            if (hostActivity != null) {
                OnBackPressedDispatcher onBackPressedDispatcher = hostActivity.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher != null) {
                    onBackPressedDispatcher.onBackPressed();
                }
            }
        });
        // setFilters replaces any filters these inputs already had with the single ASCII filter.
        formBinding.nameInput.setFilters(new InputFilter[]{AppUtilsKt.asciiInputFilter(requireContext())});
        formBinding.seventhInput.setFilters(new InputFilter[]{AppUtilsKt.asciiInputFilter(requireContext())});
        ArrayList arrayList = new ArrayList();
        int feet = 1;
        // The loop runs eleven times with feet going from 1 to 11, so the feet spinner offers 1 ft
        // to 11 ft; the inches spinner below offers 0 in to 11 in. The keys are Integers, which
        // both buildDemographic and the load callback rely on.
        for (int i = 1; i < 12; i++) {
            arrayList.add(new SpinnerBottomSheetData(Integer.valueOf(feet), feet + " ft"));
            feet++;
        }
        formBinding.fourthLayout.setSpinnerData(arrayList);
        ArrayList arrayList2 = new ArrayList();
        for (int inches = 0; inches < 12; inches++) {
            arrayList2.add(new SpinnerBottomSheetData(Integer.valueOf(inches), inches + " in"));
        }
        formBinding.fifthLayout.setSpinnerData(arrayList2);
        formBinding.firstLayout.setSpinnerData(this.ethnicityOptions);
        // This list has to be the same one matchRaceOption picks, and both follow
        // isEmergencyContact.
        formBinding.sixthLayout.setSpinnerData(this.isEmergencyContact ? this.raceOptions : this.legacyRaceOptions);
        formBinding.secondLayout.setSpinnerData(this.eyeColorOptions);
        formBinding.thirdLayout.setSpinnerData(this.hairColorOptions);
        // This watcher is registered before the load and before addChangeListeners. So when the
        // loaded country is written, it already controls state visibility. On each edit it also
        // runs before the change listeners rebuild the form, since watchers are called in the
        // order they were added.
        formBinding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int visibility;
                if (!UpdateDemographicsFragment.this.isEmergencyContact) {
                    View view = formBinding.seventhLayout;
                    if (UpdateDemographicsFragment.this.isUsCountry(String.valueOf(s))) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // group starts hidden and contentLayout visible; the load callbacks hide contentLayout,
        // and the change listeners show group.
        formBinding.group.setVisibility(View.GONE);
        formBinding.contentLayout.setVisibility(View.VISIBLE);
        DemographicsRepository demographicsRepository2 = this.demographicsRepository;
        if (demographicsRepository2 != null) {
            // 2 retries, the repository default
            demographicsRepository2.loadDemographic(new OnDemographicsLoaded(formBinding, this), new OnDemographicsLoadFailed(formBinding, this), 2);
        }
        // Submit does nothing when validateForm fails. Otherwise it shows progress, rebuilds the
        // form and saves every field except pid, and both update callbacks hide the progress
        // again.
        formBinding.submitButton.setOnClickListener(new Tools.ActionClickListener(getContext()) {
            @Override
            public void onAction(View view) {
                if (UpdateDemographicsFragment.this.validateForm()) {
                    Tools.showProgress(UpdateDemographicsFragment.this.getContext(), "", UpdateDemographicsFragment.this.getString(2132017755));
                    Demographic demographic = UpdateDemographicsFragment.this.buildDemographic();
                    DemographicsRepository repository = UpdateDemographicsFragment.this.demographicsRepository;
                    if (repository != null) {
                        // 0 retries, the repository default.
                        repository.saveDemographic(demographic.getHeightInFoot(), demographic.getHeightInInch(), demographic.getWeight(), demographic.getEthnicity(), demographic.getRace(), demographic.getEyeColor(), demographic.getHairColor(), demographic.getCountry(), demographic.getState(), new OnDemographicsUpdated(UpdateDemographicsFragment.this), new OnDemographicsUpdateFailed(UpdateDemographicsFragment.this), 0);
                    }
                }
            }
        });
        Tools.trackScreen(requireActivity(), "UpdateDemographics", (String) null);
    }
}
