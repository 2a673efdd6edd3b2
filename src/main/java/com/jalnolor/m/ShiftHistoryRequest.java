/*
 * Lets the user pick a start and an end date and request a payroll PDF for that range. Tapping
 * either date view opens a DatePickerFragment tied to that view. Submit reads both views, rejects
 * empty values, converts each date with formatDate, and posts them with the stored profile id. The
 * response's "message" is shown as a toast, and the screen closes on code 200. Failures are
 * written to messageView at the bottom of the scroll view. Touches outside a focused EditText hide
 * the soft keyboard.
 */
package com.jalnolor.m;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApiEndpoint;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.fragments.DatePickerFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShiftHistoryRequest extends AppCompatActivity {
    public Button closeButton, helpButton, submitButton;
    public TextView startDateView, endDateView, messageView, startLabel, endLabel;
    public ScrollView scrollView;

    /**
     * These static forwarders take the activity as a parameter and reach its field or instance
     * method; the click listeners in onCreate go through them.
     */
    public static TextView getEndDateView(ShiftHistoryRequest request) {
        return request.endDateView;
    }

    public static TextView getStartDateView(ShiftHistoryRequest request) {
        return request.startDateView;
    }

    public static void launchDatePicker(ShiftHistoryRequest request, TextView view) {
        request.showDatePicker(view);
    }

    public static void submitFromButton(ShiftHistoryRequest request) {
        request.submitRequest();
    }

    public static void openHelpFromButton(ShiftHistoryRequest request) {
        request.openHelpPage();
    }

    public static void showMessageFrom(ShiftHistoryRequest request, String str) {
        request.showMessage(str);
    }

    // Turns month/day/year into year-month-day.
    public final String formatDate(String str) {
        // Splitting "m/d/y" gives [m, d, y], so the result is "y-m-d". Each part keeps the digits
        // as typed, with no zero padding. Text with fewer than three slash-separated parts throws
        // ArrayIndexOutOfBoundsException.
        String[] split = str.split("/");
        return split[2] + "-" + split[0] + "-" + split[1];
    }

    public final void showDatePicker(TextView view) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDateTextView(view);
        // The given TextView is handed to the picker, and submitRequest later reads the date text
        // from these same two views. The picker uses the framework fragment manager under the
        // "datePicker" tag.
        datePickerFragment.show(getFragmentManager(), "datePicker");
    }

    public final void submitRequest() {
        String startDate = startDateView.getText().toString();
        String endDate = endDateView.getText().toString();
        // Both dates are required; if either is empty, the resource message is shown and no
        // request is made.
        if (startDate.length() == 0 || endDate.length() == 0) {
            showMessage(getString(2132017577));
        } else {
            // Clears any earlier error before sending. Both texts must be in the m/d/y form, or
            // formatDate throws before the request is built.
            showMessage("");
            fetchPayrollPdf(formatDate(startDate), formatDate(endDate));
        }
    }

    public final void openHelpPage() {
        Intent intent = new Intent(this, WebBrowser.class);
        intent.putExtra(IntentExtraKey.SIGN_DOC_URL.getKey(), "https://support.example/hc/en-us/categories/360000450114-Applicants");
        startActivity(intent);
    }

    public final void fetchPayrollPdf(String str, String str2) {
        RequestQueue queue = Volley.newRequestQueue((Context) this);
        final String benchmark = ApiEndpoint.PAYROLL_PDF.getPath();

        String baseURL = Global.getBaseUrl();
        String apiUrl = baseURL + benchmark;

        // Both listeners below call hideProgress, so this dialog closes on success, on a parse
        // failure and on a network error.
        Tools.showProgress((Context) this, "", getString(2132017738));
        Map params = new HashMap<>();
        // The profile id defaults to 0 when the preference is missing, and is sent as the string
        // "0".
        params.put("pid", Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0)));
        params.put("startTime", str);
        params.put("endTime", str2);
        
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                try {
                    // Every parseable response shows its "message" as a long toast, centered
                    // because gravity 17 is Gravity.CENTER, whatever its code. Only code 200 also
                    // finishes the screen.
                    Tools.hideProgress();
                    JSONObject jSONObject = new JSONObject(str);
                    String string = jSONObject.getString("message");
                    Toast makeText = Toast.makeText(getApplicationContext(), string, 1);
                    makeText.setGravity(17, 0, 0);
                    makeText.show();
                    if (jSONObject.getInt("code") == 200) {
                        finish();
                    }
                } catch (Exception e) {
                    Tools.hideProgress();
                    e.printStackTrace();
                    showMessage(Tools.parseError((Context) ShiftHistoryRequest.this, e.toString(), false));
                }
            }
        };
        
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.hideProgress();
                volleyError.printStackTrace();
                // The flag is true here but false in the parse-failure path; what it changes is
                // decided inside parseError.
                String p0 = Tools.parseError((Context) ShiftHistoryRequest.this, volleyError.toString(), true);
                showMessage(p0);
            }
        };
        FormPostRequest request = new FormPostRequest(this, Request.Method.POST, apiUrl, params, listener, errorListener);
    
        // The timeout is 60 seconds with up to two retries. Under Volley's backoff each retry adds
        // current timeout × 2.0, giving 60 s, then 180 s, then 540 s, so a single submit can post
        // up to three times.
        DefaultRetryPolicy retryPolicy =  new DefaultRetryPolicy(60000, 2, 2.0f);
        request.setRetryPolicy(retryPolicy);
        queue.add((Request) request);
    }

    public final void showMessage(String str) {
        messageView.setText(str);
        // 130 is View.FOCUS_DOWN, which scrolls to the bottom so the message is in view.
        scrollView.fullScroll(130);
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        View currentFocus = getCurrentFocus();
        // Only ACTION_UP (1) and ACTION_MOVE (2) events are checked, and only when the focused
        // view is an EditText whose class is outside android.webkit.
        if (currentFocus != null && (motionEvent.getAction() == 1 || motionEvent.getAction() == 2) && (currentFocus instanceof EditText) && !currentFocus.getClass().getName().startsWith("android.webkit.")) {
            int[] iArr = new int[2];
            currentFocus.getLocationOnScreen(iArr);
            // Moves the screen touch point into the coordinates of the focused view's parent.
            // Example: with the view at screen x 100 and left 20, a touch at raw x 50 gives 50 +
            // 20 - 100 = -30, which is below left 20, so the touch counts as outside.
            float rawX = motionEvent.getRawX() + currentFocus.getLeft() - iArr[0];
            float rawY = motionEvent.getRawY() + currentFocus.getTop() - iArr[1];
            if (rawX < currentFocus.getLeft() || rawX > currentFocus.getRight() || rawY < currentFocus.getTop() || rawY > currentFocus.getBottom()) {
                // A touch outside the focused field hides the soft keyboard; the event is still
                // passed on to super either way.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                IBinder windowToken = getWindow().getDecorView().getApplicationWindowToken();
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        // Every view field is null until these lookups run, and the listeners and submitRequest
        // depend on them, so the lookups must stay ahead of the listener setup below.
        setContentView(2131558508);
        this.startLabel = (TextView) findViewById(2131364284);
        this.endLabel = (TextView) findViewById(2131364282);
        this.messageView = (TextView) findViewById(2131362842);
        this.startDateView = (TextView) findViewById(2131364283);
        this.endDateView = (TextView) findViewById(2131364281);
        this.closeButton = (Button) findViewById(2131362035);
        this.helpButton = (Button) findViewById(2131362554);
        this.submitButton = (Button) findViewById(2131364496);
        this.scrollView = (ScrollView) findViewById(2131364167);
        Tools.setFont(this, this.startLabel, getString(2132017664));
        Tools.setFont(this, this.endLabel, getString(2132017663));
        Tools.setFont(this, this.startDateView, getString(2132017663));
        Tools.setFont(this, this.endDateView, getString(2132017663));
        Tools.setFont(this, this.messageView, getString(2132017663));
        Tools.setFont(this, this.closeButton, getString(2132017664));
        Tools.setFont(this, this.helpButton, getString(2132017664));
        Tools.setFont(this, this.submitButton, getString(2132017664));
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Close finishes the screen without setting a result and sends no request.
                ShiftHistoryRequest.this.finish();
            }
        });
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShiftHistoryRequest.openHelpFromButton(ShiftHistoryRequest.this);
            }
        });
        this.startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShiftHistoryRequest.launchDatePicker(ShiftHistoryRequest.this, ShiftHistoryRequest.this.startDateView);
            }
        });
        this.endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShiftHistoryRequest.launchDatePicker(ShiftHistoryRequest.this, ShiftHistoryRequest.this.endDateView);
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShiftHistoryRequest.submitFromButton(ShiftHistoryRequest.this);
            }
        });
        // The screen is reported under the name "WorkHistoryRequest", not the class name.
        Tools.trackScreen(this, "WorkHistoryRequest", null);
    }
}
