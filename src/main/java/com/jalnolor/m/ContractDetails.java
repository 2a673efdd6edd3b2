/*
 * Shows one contract's details, a map of its facility and a toggle for registering interest in it.
 * onCreate reads the Contract from the launching intent. bindContract then fills the text views
 * from it, and the MapView is started so onMapReady can centre on the facility. The shared
 * contract field must be set before bindContract, onMapReady, submitInterest or the map click run,
 * because each of them throws an uninitialized-property exception while it is unset. Tapping the
 * toggle runs submitInterest, which calls ContractsService and, on success, returns the updated
 * contract to the caller as an OK result and closes the screen.
 */
package com.jalnolor.m;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.jalnolor.ActivityContractDetailsBinding;
import com.jalnolor.AssignmentStatus;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.ContractFormatter;
import com.jalnolor.ContractsService;
import com.jalnolor.DateFormatUtil;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.maps.GoogleMap;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import kotlin.Unit;
import com.jalnolor.ViewExtensions;
import com.jalnolor.m.contracts.data.Contract;
import com.jalnolor.m.contracts.data.ContractShowInterestError;
import com.jalnolor.m.contracts.data.ContractShowInterestResponse;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Receives map readiness through onMapReady, because onCreate passes this activity to getMapAsync.
 */
public final class ContractDetails extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Created in onCreate before bindContract runs; submitInterest throws if it is still unset.
     */
    public ContractsService contractsService;
    /**
     * Set only from the intent extra in onCreate. On successful interest it is changed in place,
     * with its assignment status set to interested, before it is sent back.
     */
    public Contract contract;
    /**
     * Inflates the layout on the first getBinding call. NONE mode does no locking, so the binding
     * must only be touched from the main thread.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContractDetailsBindingFactory(this));

    /**
     * Lets the InterestClick callback built in onCreate reach submitInterest.
     */
    public static final void accessSubmitInterest(ContractDetails details) {
        details.submitInterest();
    }

    /**
     * Lets the interest callbacks inside submitInterest reach the view binding.
     */
    public static final ActivityContractDetailsBinding accessBinding(ContractDetails details) {
        return details.getBinding();
    }

    /**
     * Lets the success callback read and update the shared contract.
     */
    public static final Contract accessContract(ContractDetails details) {
        return details.contract;
    }

    /**
     * Back button handler; it goes through the back-pressed dispatcher so registered back
     * callbacks get the event before the default handling.
     */
    public static final void onBackClicked(ContractDetails this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Map click handler. The tapped point is ignored: directions always use the facility
     * coordinates captured in onMapReady, passed as strings together with the contract's facility.
     */
    public static final void onMapClicked(ContractDetails this$0, double lat, double lng, LatLng it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        String latText = String.valueOf(lat);
        String lngText = String.valueOf(lng);
        Contract current = this$0.contract;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            current = null;
        }
        Tools.openMapDirections(this$0, latText, lngText, current.getFacility());
    }

    /**
     * Button handler for the not-interested dialog; it only closes the dialog.
     */
    public static final void onDialogButtonClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Sends interest only when the agreement box is checked. If the box is unchecked, the toggle
     * is reset and a dialog is shown. If the box is checked but the contract has no id, nothing
     * happens: no progress is shown and the toggle is left as it is.
     */
    public final void submitInterest() {
        if (getBinding().agreementCheckBox.isChecked()) {
            Contract current = contract;
            ContractsService service = null;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contract");
                current = null;
            }
            Number contractId = current.getContractId();
            if (contractId != null) {
                // intValue drops any fraction, so an id held as 12.9 would be sent as 12.
                int intValue = contractId.intValue();
                // The progress indicator stays up until one of the two callbacks below hides it.
                Tools.showProgress(this, "", getString(2132017722));
                ContractsService existing = this.contractsService;
                if (existing == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contractsService");
                } else {
                    service = existing;
                }
                // Success callback. A response with null data counts as a refusal: the toggle is
                // reset and a generic message is shown. Otherwise the toggle is locked on, the
                // contract is marked interested and handed back to the caller.
                final class ShowInterestSuccess extends Lambda implements Function1 {
                    public ShowInterestSuccess() {
                        super(1);
                    }

                    public final void onSuccess(ContractShowInterestResponse contractShowInterestResponse) {
                        Intrinsics.checkNotNullParameter(contractShowInterestResponse, "contractShowInterestResponse");
                        Tools.hideProgress();
                        if (contractShowInterestResponse.getData() == null) {
                            ContractDetails.accessBinding(ContractDetails.this).interestedButton.setChecked(false);
                            Context context = ContractDetails.this;
                            Tools.showMessage(context, context.getString(2132018397));
                        } else {
                            ContractDetails.accessBinding(ContractDetails.this).interestedButton.setChecked(true);
                            ContractDetails.accessBinding(ContractDetails.this).interestedButton.setEnabled(false);
                            Contract interested = ContractDetails.accessContract(ContractDetails.this);
                            Contract result = null;
                            if (interested == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("contract");
                                interested = null;
                            }
                            // Updates the shared contract in place, so the object put into the
                            // result already carries the new status.
                            interested.setAssignmentStatus("interested");
                            Activity activity = ContractDetails.this;
                            Intent intent = new Intent();
                            String key = IntentExtraKey.CONTRACT.getKey();
                            Contract updated = ContractDetails.accessContract(ContractDetails.this);
                            if (updated == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("contract");
                            } else {
                                result = updated;
                            }
                            // -1 is RESULT_OK; the updated contract travels under the CONTRACT
                            // extra key.
                            activity.setResult(-1, intent.putExtra(key, result));
                            ContractDetails.this.finish();
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        onSuccess((ContractShowInterestResponse) o);
                        return Unit.INSTANCE;
                    }
                }
                // Failure callback. The response may be null; the message falls back to the
                // generic string when the response, its error or the error's message is missing.
                final class ShowInterestFailure extends Lambda implements Function1 {
                    public ShowInterestFailure() {
                        super(1);
                    }

                    public final void onFailure(ContractShowInterestResponse response) {
                        Tools.hideProgress();
                        ContractDetails.accessBinding(ContractDetails.this).interestedButton.setChecked(false);
                        ContractDetails details = ContractDetails.this;
                        ContractShowInterestError error;
                        String message;
                        if (response == null || (error = response.getError()) == null
                                || (message = error.getMessage()) == null) {
                            message = ContractDetails.this.getString(2132018397);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        }
                        Tools.showMessage(details, message);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onFailure((ContractShowInterestResponse) o);
                        return Unit.INSTANCE;
                    }
                }
                // The outcome is handled only inside the two callbacks, which hide the progress
                // and set the toggle state.
                service.showInterest(intValue, new ShowInterestSuccess(), new ShowInterestFailure());
            }
        } else {
            // Keeps the toggle off while the agreement is not accepted.
            getBinding().interestedButton.setChecked(false);
            showNotInterestedDialog();
        }
    }

    /**
     * The first call inflates the view hierarchy through the lazy delegate; later calls return the
     * same binding.
     */
    public final ActivityContractDetailsBinding getBinding() {
        return (ActivityContractDetailsBinding) binding$delegate.getValue();
    }

    /**
     * Fills the views from the contract. A contract already marked interested gets a checked,
     * disabled toggle and no agreement box, so the toggle cannot start a second submission. Any
     * other status shows the box and an unchecked toggle. Dates, hours and pay whose source fields
     * are null keep the layout's own text.
     */
    public final void bindContract() {
        AssignmentStatus.Companion companion = AssignmentStatus.Companion;
        Contract current = contract;
        Contract scheduleContract = null;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            current = null;
        }
        AssignmentStatus status = companion.fromValue(current.getAssignmentStatus());
        AssignmentStatus interested = AssignmentStatus.INTERESTED;
        // Always 1; it is the "blank" value used when the schedule text is null or blank.
        int blankFlag = 1;
        if (status == interested) {
            getBinding().interestedButton.setChecked(true);
            getBinding().interestedButton.setEnabled(false);
            // Style 2 is Typeface.ITALIC.
            getBinding().interestedButton.setTypeface(ResourcesCompat.getFont(this, 2131296256), 2);
            getBinding().agreementCheckBox.setVisibility(View.GONE);
        } else {
            getBinding().agreementCheckBox.setVisibility(View.VISIBLE);
            getBinding().interestedButton.setChecked(false);
        }
        TextView titleText = getBinding().titleText;
        Contract titleContract = contract;
        if (titleContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            titleContract = null;
        }
        titleText.setText(ContractFormatter.formatTitle(titleContract));
        TextView addressText = getBinding().addressText;
        Contract streetContract = contract;
        if (streetContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            streetContract = null;
        }
        String street = streetContract.getStreet();
        // Null address parts become empty strings, so with every part null the text is a newline,
        // a comma and two spaces.
        String empty = "";
        if (street == null) {
            street = "";
        }
        Contract cityContract = contract;
        if (cityContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            cityContract = null;
        }
        String city = cityContract.getCity();
        if (city == null) {
            city = "";
        }
        Contract stateContract = contract;
        if (stateContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            stateContract = null;
        }
        String state = stateContract.getState();
        if (state == null) {
            state = "";
        }
        Contract zipContract = contract;
        if (zipContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            zipContract = null;
        }
        String zip = zipContract.getZip();
        // The layout is the street, then on a new line "city, state zip".
        addressText.setText(street + "\n" + city + ", " + state + " " + (zip != null ? zip : empty));
        TextView distanceText = getBinding().distanceText;
        Contract distanceContract = contract;
        if (distanceContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            distanceContract = null;
        }
        distanceText.setText(ViewExtensions.formatDistance(distanceContract.getDistanceInMiles()));
        Contract startContract = contract;
        if (startContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            startContract = null;
        }
        // Dates arrive as yyyy-MM-dd and are shown as a short month and day. If either end fails
        // to parse or format, the dates line is left untouched rather than half filled.
        Date startDate = Tools.parseDate(startContract.getStartDate(), "yyyy-MM-dd");
        if (startDate != null) {
            String startText = DateFormatUtil.format(startDate, "MMM d");
            if (startText != null) {
                Contract endContract = contract;
                if (endContract == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contract");
                    endContract = null;
                }
                Date endDate = Tools.parseDate(endContract.getEndDate(), "yyyy-MM-dd");
                if (endDate != null) {
                    Intrinsics.checkNotNull(endDate);
                    String endText = DateFormatUtil.format(endDate, "MMM d");
                    if (endText != null) {
                        getBinding().datesText.setText(startText + " - " + endText);
                    }
                }
            }
        }
        Contract hoursContract = contract;
        if (hoursContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            hoursContract = null;
        }
        Number guaranteedHoursPerWeek = hoursContract.getGuaranteedHoursPerWeek();
        if (guaranteedHoursPerWeek != null) {
            // intValue drops any fraction, so 37.5 guaranteed hours shows as 37.
            int intValue = guaranteedHoursPerWeek.intValue();
            getBinding().hoursText.setText(getString(2132017677, String.valueOf(intValue)));
        }
        Contract weeklyContract = contract;
        if (weeklyContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            weeklyContract = null;
        }
        Number payRatePerWeek = weeklyContract.getPayRatePerWeek();
        if (payRatePerWeek != null) {
            double doubleValue = payRatePerWeek.doubleValue();
            TextView weeklyPayText = getBinding().weeklyPayText;
            Object[] formatArgs = new Object[1];
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // The US locale makes the decimal separator always a dot, then a trailing .00 is
            // stripped: 1500.0 becomes "1500.00" and then "1500", while 1500.5 stays "1500.50".
            String formatted = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(doubleValue)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
            formatArgs[0] = StringsKt.replace(formatted, ".00", "", false);
            weeklyPayText.setText(getString(2132018563, formatArgs));
        }
        Contract hourlyContract = contract;
        if (hourlyContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            hourlyContract = null;
        }
        Number payRatePerHour = hourlyContract.getPayRatePerHour();
        if (payRatePerHour != null) {
            double doubleValue = payRatePerHour.doubleValue();
            TextView hourlyPayText = getBinding().hourlyPayText;
            Object[] formatArgs = new Object[1];
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Hourly pay keeps two decimals, so 42.5 is shown as "42.50".
            String formatted = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(doubleValue)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
            formatArgs[0] = formatted;
            hourlyPayText.setText(getString(2132018562, formatArgs));
        }
        Contract detailsContract = contract;
        if (detailsContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            detailsContract = null;
        }
        String scheduleDetails = detailsContract.getScheduleDetails();
        // 0 means there is schedule text to show; null or whitespace-only text gives blankFlag and
        // hides the whole schedule section.
        int scheduleBlank = scheduleDetails != null && !StringsKt.isBlank(scheduleDetails) ? 0 : blankFlag;
        ActivityContractDetailsBinding binding = getBinding();
        if (scheduleBlank != 0) {
            binding.scheduleLayout.setVisibility(View.GONE);
        } else {
            TextView scheduleText = binding.scheduleText;
            Contract latest = contract;
            if (latest == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contract");
            } else {
                scheduleContract = latest;
            }
            scheduleText.setText(scheduleContract.getScheduleDetails());
            getBinding().scheduleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown when interest is attempted without accepting the agreement; its single button only
     * dismisses it.
     */
    public final void showNotInterestedDialog() {
        new AlertDialog.Builder(this).setTitle(getString(2132017442)).setMessage(getString(2132018560))
                .setPositiveButton(2132017297, (dialog, which) -> onDialogButtonClicked(dialog, which)).show();
    }

    /**
     * Runs once the map is ready. It needs both facility coordinates; if either is null, the map
     * keeps its default camera and gets no click listener.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        // Initializes the Maps SDK before CameraUpdateFactory is used.
        MapsInitializer.initialize(this);
        Contract current = contract;
        Contract longContract = null;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contract");
            current = null;
        }
        Number facilityLat = current.getFacilityLat();
        if (facilityLat != null) {
            double lat = facilityLat.doubleValue();
            Contract latest = contract;
            if (latest == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contract");
            } else {
                longContract = latest;
            }
            Number facilityLong = longContract.getFacilityLong();
            if (facilityLong != null) {
                double lng = facilityLong.doubleValue();
                // Centres the camera on the facility at zoom level 13.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), Float.parseFloat("13")));
                // 1 is GoogleMap.MAP_TYPE_NORMAL.
                googleMap.setMapType(1);
                ContractDetails details = this;
                // Captures lat and lng, so every tap opens directions to the facility rather than
                // to the tapped spot.
                googleMap.setOnMapClickListener(latLng -> onMapClicked(details, lat, lng, latLng));
            }
        }
    }

    /**
     * Order matters here. The contract must be taken from the intent and contractsService created
     * before bindContract runs, and the MapView must get onCreate before getMapAsync. Without a
     * Contract extra the field stays unset and bindContract throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(this, 2131100878);
        setContentView(getBinding().getRoot());
        Bundle extras = getIntent().getExtras();
        Contract received;
        if (extras != null) {
            String key = IntentExtraKey.CONTRACT.getKey();
            Serializable serializable;
            // From API 33 the typed getSerializable overload is used; older versions read the
            // value untyped and drop it if it is not a Contract.
            if (Build.VERSION.SDK_INT >= 33) {
                serializable = extras.getSerializable(key, Contract.class);
            } else {
                Serializable legacy = extras.getSerializable(key);
                serializable = (Contract) (!(legacy instanceof Contract) ? null : legacy);
            }
            received = (Contract) serializable;
        } else {
            received = null;
        }
        if (!(received instanceof Contract)) {
            received = null;
        }
        if (received != null) {
            contract = received;
        }
        ContractDetails details = this;
        getBinding().backButton.setOnClickListener(view -> onBackClicked(details, view));
        this.contractsService = new ContractsService(this);
        bindContract();
        MapView mapView = getBinding().mapView;
        // A null bundle means the map restores no saved state when the activity is recreated.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
        MapView preparedMapView = getBinding().mapView;
        Intrinsics.checkNotNullExpressionValue(preparedMapView, "mapView");
        AppUtilsKt.styleGoogleWatermark(preparedMapView);
        ToggleButton interestedButton = getBinding().interestedButton;
        Intrinsics.checkNotNullExpressionValue(interestedButton, "interestedButton");
        // Click action for the toggle: every tap goes to submitInterest, which decides between
        // sending and showing the dialog.
        final class InterestClick extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                ContractDetails.accessSubmitInterest(ContractDetails.this);
            }

            public InterestClick() {
                super(0);
            }
        }
        AppUtilsKt.setOnClickAction(interestedButton, new InterestClick());
    }

    /**
     * The MapView needs each activity lifecycle event forwarded to it. Start and resume are
     * forwarded after super.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getBinding().mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().mapView.onResume();
    }

    /**
     * Pause, stop and destroy are forwarded to the map before super, the reverse order of start
     * and resume.
     */
    @Override
    protected void onPause() {
        getBinding().mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        getBinding().mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getBinding().mapView.onDestroy();
        super.onDestroy();
    }
}
