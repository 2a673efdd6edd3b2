/*
 * Shows the tasks of one onboarding step in three sections: to-do, in review and completed. The
 * rows are fetched again by a form POST each time the screen resumes. The stepName extra from the
 * launching intent picks which step's tasks populateApplication renders. createDocumentRow builds
 * each row and wires its tap to an upload, detail, profile, work-history or reference screen.
 * Results from those screens update selectedIndex, retryCount, needsRefresh and
 * pendingGreatJobPopup, which the next reload and the back press read. When the last to-do row is
 * finished, the reload shows a popup whose button closes the screen.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalnolor.IntentExtraKey;
import com.android.volley.RequestQueue;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.FormPostRequest;
import kotlin.Lazy;
import com.android.volley.DefaultRetryPolicy;
import kotlin.TuplesKt;
import com.jalnolor.StepsRenderer;
import com.jalnolor.m.fragments.PopupDialogFragment;
import com.jalnolor.m.helper.ApplicationData;
import com.jalnolor.m.helper.DocumentListData;
import com.jalnolor.m.profile.ProfileActivity;
import kotlin.LazyKt;
import com.jalnolor.PrefKey;
import com.android.volley.toolbox.Volley;
import com.jalnolor.ApiEndpoint;
import kotlin.LazyThreadSafetyMode;
import com.android.volley.VolleyError;
import com.jalnolor.ApplicationDocumentsBinding;
import kotlin.Pair;
import com.jalnolor.ListUtils;
import com.jalnolor.DocumentRowBinding;
import com.android.volley.Request;
import com.lyft.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApplicationDocuments extends AppCompatActivity {

  /**
   * Built on the first getViewBinding call by ApplicationDocumentsBindingLoader; mode NONE does no
   * locking, so the binding must only be read from the main thread.
   */
  public final Lazy binding$delegate =
      LazyKt.lazy(
          LazyThreadSafetyMode.NONE,
          new ApplicationDocumentsBindingLoader(this));

  public String stepName = "";
  public String titleName = "";

  public String stepStatus = "";
  /**
   * Set when a child screen reports a change; onBackPressed then returns RESULT_OK.
   */
  public boolean needsRefresh;
  /**
   * Set when the only remaining to-do row was just finished; after the reload, populateApplication
   * shows the popup if the to-do section is empty, then clears the flag.
   */
  public boolean pendingGreatJobPopup;

  public int selectedIndex;
  /**
   * Request codes that route results in onActivityResult; this one also covers the address and wx
   * screens.
   */
  public final int uploadRequestCode = 3495;

  /**
   * Number of reference edits finished in the current run, sent to the reference screen as
   * completedSteps.
   */
  public int retryCount;
  /**
   * Read from the ref row's JSON; the reference screen is reopened until retryCount reaches it.
   */
  public int totalMissing;

  public final int referenceRequestCode = 3496;
  /**
   * Used for DocumentDetails, whose result always marks a refresh.
   */
  public final int profileRequestCode = 3497;

  public final ApplicationDocumentsBinding getViewBinding() {
    return (ApplicationDocumentsBinding)this.binding$delegate.getValue();
  }

  /**
   * Inflates one row from a task JSON object, appends it to the section matching its status and
   * returns its root; parseTasks ignores the return value because the row is already attached.
   */
  public final View createDocumentRow(JSONObject json) {
    DocumentRowBinding row = DocumentRowBinding.inflate(this.getLayoutInflater());
    Tools.setFont(this, row.docName, this.getString(2132017664));
    Tools.setFont(this, row.statusDescription, this.getString(2132017664));
    final DocumentListData docListData = (DocumentListData)(new Gson())
        .fromJson(json.toString(), DocumentListData.class);
    row.docName.setText(docListData.getDocName());
    // Map the server statuses to the labels shown to the user
    if (Intrinsics.areEqual(docListData.getDocStatus(), "Missing")) {
      // The status is rewritten on the data object itself, so the click listener below sees Not
      // Started rather than Missing.
      docListData.setDocStatus("Not Started");
    } else if (Intrinsics.areEqual(docListData.getDocStatus(), "Review")) {
      docListData.setDocStatus("Pending Review");
    }

    // Display label; a null status becomes Not Started.
    String status;
    if (!Intrinsics.areEqual(docListData.getDocStatus(), "Missing")) {
      if (Intrinsics.areEqual(docListData.getDocStatus(), "Review")) {
        status = "Pending Review";
      } else {
        status = docListData.getDocStatus();
        if (status == null) {
          status = "Not Started";
        }
      }
    } else {
      status = "Not Started";
    }

    // Pick the section the row belongs to
    final LinearLayout statusContainer;
    // Switches on the hash code and then confirms with equals. Pending Review goes to review,
    // Completed and Approved go to completed, and anything else goes to to-do. A failed equals in
    // the first case falls through to default.
    switch (status.hashCode()) {
      case 138864193:
        if (status.equals("Pending Review")) {
          statusContainer = this.getViewBinding().reviewContainer;
          break;
        }
      default:
        statusContainer = this.getViewBinding().todoContainer;
        break;
      case 601036331:
        if (!status.equals("Completed")) {
          statusContainer = this.getViewBinding().todoContainer;
        } else {
          statusContainer = this.getViewBinding().completedContainer;
        }
        break;
      case 1249888983:
        if (status.equals("Approved")) {
          statusContainer = this.getViewBinding().completedContainer;
        } else {
          statusContainer = this.getViewBinding().todoContainer;
        }
    }

    statusContainer.addView(row.getRoot());
    row.statusDescription.setText(status);
    StepsRenderer.Renderer renderer = StepsRenderer.instance;
    renderer.styleStatus(this, row.statusDescription, status);
    // A document row whose status is past Not Started gets the status icon; every other row hides
    // its check view.
    if (Intrinsics.areEqual(docListData.isDoc(), "Yes") && !Intrinsics.areEqual(status, "Not Started")) {
      row.statusIcon.setImageResource(2131231309);
    } else {
      row.statusCheck.setVisibility(View.GONE);
    }

    row.getRoot().setOnClickListener(new Tools.ActionClickListener(this) {
      @Override
      public void onAction(View view) {
        // Only to-do taps move selectedIndex, so Continue resumes from the last tapped to-do row.
        if (Intrinsics.areEqual(statusContainer, getViewBinding().todoContainer)) {
          selectedIndex = getViewBinding().todoContainer.indexOfChild(view);
        }

        if (Intrinsics.areEqual(docListData.isDoc(), "Yes")) {
          // Not-started documents open the upload screen, with a null list id or schema sent as an
          // empty string.
          if (Intrinsics.areEqual(docListData.getDocStatus(), "Not Started")) {
            String docListID = docListData.getDocListID();
            if (docListID == null) {
              docListID = "";
            }

            String docSchema = docListData.getDocSchema();
            if (docSchema == null) {
              docSchema = "";
            }

            openUploadDocument(docListID, docSchema);
          } else if (docListData.getDocStatus() != null && !Intrinsics.areEqual(docListData.getDocStatus(), "Missing")) {
            String docID = docListData.getDocID();
            String docListID = docListData.getDocListID();
            String docSchema = docListData.getDocSchema();
            AnkoInternals.internalStartActivityForResult(ApplicationDocuments.this, DocumentDetails.class, profileRequestCode, new Pair[]{TuplesKt.to("docID", docID == null ? "" : docID), TuplesKt.to("docListID", docListID == null ? "" : docListID), TuplesKt.to("schema", docSchema != null ? docSchema : ""), TuplesKt.to("onBoarding", Boolean.TRUE)});
          } else {
            String docListID = docListData.getDocListID();
            if (docListID == null) {
              docListID = "";
            }

            String docSchema = docListData.getDocSchema();
            if (docSchema == null) {
              docSchema = "";
            }

            openUploadDocument(docListID, docSchema);
          }
        } else {
          String name = docListData.getName();
          if (name == null) {
            return;
          }

          Intent intent;
          // Non-document rows are routed by name; any other name, or a null one, makes the tap do
          // nothing.
          switch (name.hashCode()) {
            case -1147692044:
              if (!name.equals("address")) {
                return;
              }

              intent = new Intent(ApplicationDocuments.this, ProfileActivity.class);
              intent.putExtra("destinationId", 2131364797);
              // The progress extras are sent only while the row still needs work.
              if (isActionable(docListData)) {
                intent.putExtra("completedSteps", getCompletedSteps());
                intent.putExtra("totalSteps", getTotalSteps());
              }
              break;
            case 3809:
              if (!name.equals("wx")) {
                return;
              }

              intent = new Intent(ApplicationDocuments.this, SignupWorkHistory.class);
              intent.putExtra(IntentExtraKey.UPDATE_PROFILE.getKey(), true);
              // Reports one step in total, counted as done only when the status is In Progress.
              intent.putExtra("completedSteps", Intrinsics.areEqual(docListData.getDocStatus(), "In Progress") ? 1 : 0);
              intent.putExtra("totalSteps", 1);
              break;
            case 112787:
              if (!name.equals("ref")) {
                return;
              }

              if (isActionable(docListData)) {
                // totalMissing keeps its previous value when the key is absent or null.
                if (json.has("totalMissing") && !json.isNull("totalMissing")) {
                  try {
                    totalMissing = json.getInt("totalMissing");
                  } catch (JSONException e) {
                    // A malformed count is rethrown unchecked and is not caught in this listener.
                    throw new RuntimeException(e);
                  }
                }

                // Restarting the count lets onActivityResult reopen the reference screen
                // totalMissing times.
                retryCount = 0;
                openReferenceEdit();
              } else {
                // A ref row that is no longer actionable opens the profile instead, without
                // waiting for a result.
                Intent profileIntent = new Intent(ApplicationDocuments.this, ProfileActivity.class);
                profileIntent.putExtra("destinationId", 2131363601);
                ApplicationDocuments.this.startActivity(profileIntent);
              }
              return;
            default:
              return;
          }

          ApplicationDocuments.this.startActivityForResult(intent, uploadRequestCode);
        }
      }
    });
    // A completed or approved non-document row named work experience loses its divider and its tap
    // handling.
    if ((Intrinsics.areEqual(docListData.getDocStatus(), "Completed") || Intrinsics.areEqual(docListData.getDocStatus(), "Approved"))
        && Intrinsics.areEqual(docListData.isDoc(), "No")) {
      String docName = docListData.getDocName();
      String lowerDocName;
      if (docName != null) {
        lowerDocName = docName.toLowerCase();
      } else {
        lowerDocName = null;
      }

      if (Intrinsics.areEqual(lowerDocName, "work experience")) {
        row.divider.setVisibility(View.GONE);
        // Must come after setOnClickListener, which marks the view clickable again.
        row.getRoot().setClickable(false);
      }
    }

    return row.getRoot();
  }

  /**
   * Taps the to-do row at selectedIndex, falling back to the first row when the index is past the
   * end. For example, two rows with selectedIndex 2 tap row 0. Nothing happens when the section is
   * empty.
   */
  public final void clickFirstItem() {
    if (this.getViewBinding().todoContainer.getChildCount() <= this.selectedIndex) {
      if (this.getViewBinding().todoContainer.getChildCount() <= 0) {
        return;
      }

      this.selectedIndex = 0;
    }

    this.getViewBinding().todoContainer.getChildAt(this.selectedIndex).performClick();
  }

  public final int getCompletedSteps() {
    return -1;
  }

  /**
   * Counts rows in all three sections, minus 2 for the headers kept as first child of review and
   * completed. For example, 3 to-do rows, review with a header plus 1 row and completed with a
   * header plus 2 rows give 3 + 2 + 3 - 2 = 6.
   */
  public final int getTotalSteps() {
    return this.getViewBinding().todoContainer.getChildCount()
        + this.getViewBinding().reviewContainer.getChildCount()
        + this.getViewBinding().completedContainer.getChildCount() - 2;
  }

  /**
   * True unless the status is Approved, Completed or Pending Review; a null status counts as
   * actionable.
   */
  public final boolean isActionable(DocumentListData data) {
    String docStatus = data.getDocStatus();
    if (docStatus == null) {
      docStatus = "";
    }

    return !Intrinsics.areEqual(docStatus, "Approved") && !Intrinsics.areEqual(docStatus, "Completed") && !Intrinsics.areEqual(docStatus, "Pending Review");
  }

  /**
   * Hides the content until populateApplication shows it again; runs on every resume, including
   * returns from child screens.
   */
  public final void resetViews() {
    this.getViewBinding().stepStatusDescription.setVisibility(View.INVISIBLE);
    this.getViewBinding().subTitleText.setVisibility(View.INVISIBLE);
    this.getViewBinding().bodyArea.setVisibility(View.INVISIBLE);
    this.getViewBinding().continueButton.setVisibility(View.INVISIBLE);
    this.loadDocuments();
  }

  public final void openReferenceEdit() {
    Intent intent = new Intent(this, ReferenceEditActivity.class);
    intent.putExtra("completedSteps", this.retryCount);
    intent.putExtra("totalSteps", this.totalMissing);
    this.startActivityForResult(intent, this.referenceRequestCode);
  }

  public final void openUploadDocument(String docListID, String docSchema) {
    Intent intent = new Intent(this, UploadDocumentActivity.class);
    intent.putExtra("pageType", "Documents");
    intent.putExtra("docListID", docListID);
    intent.putExtra("schema", docSchema);
    intent.putExtra("completedSteps", this.getCompletedSteps());
    intent.putExtra("totalSteps", this.getTotalSteps());
    this.startActivityForResult(intent, this.uploadRequestCode);
  }

  public final void loadDocuments() {
    // A new request queue is created on each load.
    RequestQueue queue = Volley.newRequestQueue(this);
    String url = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();
    Tools.showProgress(this, "", this.getString(2132017730));
    Map params = new HashMap<>();
    // A missing stored pid is sent as "0".
    String pid = Integer.toString(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0));
    params.put("pid", pid);
    params.put("section", "profile");
    // Both callbacks hide the progress shown above.
    Request request = new FormPostRequest(this, Request.Method.POST, url, params,
        response -> handleDocumentsResponse(this, (String) response),
        error -> handleRequestError(this, error));
    // Initial timeout of 60 seconds, at most 2 retries, backoff multiplier 2.
    request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
    queue.add(request);
  }

  public final void showError(String message) {
    Toast toast = Toast.makeText(this, message, 0);
    toast.show();
  }

  public final void showGreatJobPopup() {
    ArrayList texts = ListUtils.toArrayList(new String[]{this.getString(2132018107), this.getString(2132017982)});
    final PopupDialogFragment greatJobPopup = new PopupDialogFragment();
    greatJobPopup.layoutId = 2131558640;
    greatJobPopup.activity = this;
    greatJobPopup.texts = texts;
    greatJobPopup.setCancelable(false);
    // The popup cannot be cancelled; its primary action dismisses it and closes this screen.
    greatJobPopup.primaryListener = () -> dismissAndFinish(greatJobPopup, this);
    greatJobPopup.show(this.getSupportFragmentManager(), "PopupDialogFragment");
  }

  /**
   * Copies the array into a list first, then builds one row per task in array order.
   */
  public final void parseTasks(JSONArray tasks) throws JSONException {
    ArrayList list = new ArrayList<>();
    int length = tasks.length();
    for (int i = 0; i < length; i++) {
      list.add(tasks.getJSONObject(i));
    }

    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      this.createDocumentRow((JSONObject) iterator.next());
    }
  }

  /**
   * Rebuilds all three sections from the response's Application object, emptying the to-do section
   * completely.
   */
  public final void populateApplication(JSONObject json) throws JSONException {
    if (json.has("Application") && !json.isNull("Application")) {
      JSONObject taskInfo = json.getJSONObject("Application");
      ApplicationData applicationData = (ApplicationData)(new Gson()).fromJson(taskInfo.toString(), ApplicationData.class);
      this.getViewBinding().todoContainer.removeViews(0, this.getViewBinding().todoContainer.getChildCount());
      // The review and completed sections keep their header as first child
      this.getViewBinding().reviewContainer.removeViews(1, this.getViewBinding().reviewContainer.getChildCount() - 1);
      this.getViewBinding().completedContainer.removeViews(1, this.getViewBinding().completedContainer.getChildCount() - 1);
      // Stays empty when the step is in neither map. Then getJSONArray throws a JSONException,
      // which handleDocumentsResponse turns into an error toast.
      JSONObject task = new JSONObject();
      if (applicationData.getSteps().getCompleted() != null) {
        // The Gson model is converted to an org.json object so the step can be looked up by name.
        JSONObject completedSteps = new JSONObject((new Gson())
            .toJsonTree(applicationData.getSteps()
                .getCompleted()).getAsJsonObject().toString());
        if (completedSteps.has(this.stepName) && !completedSteps.isNull(this.stepName)) {
          task = completedSteps.getJSONObject(this.stepName);
        }
      }

      // Checked after completed, so an entry in remaining replaces one in completed.
      if (applicationData.getSteps().getRemaining() != null) {
        JSONObject remainingSteps = new JSONObject((new Gson())
            .toJsonTree(applicationData.getSteps()
                .getRemaining()).getAsJsonObject().toString());
        if (remainingSteps.has(this.stepName) && !remainingSteps.isNull(this.stepName)) {
          task = remainingSteps.getJSONObject(this.stepName);
        }
      }

      JSONArray tasks = task.getJSONArray("tasks");
      this.parseTasks(tasks);
      if (this.getViewBinding().todoContainer.getChildCount() > 0) {
        this.getViewBinding().todoContainer.setVisibility(View.VISIBLE);
      } else {
        this.getViewBinding().todoContainer.setVisibility(View.GONE);
      }

      // More than one child means at least one row besides the header.
      if (this.getViewBinding().reviewContainer.getChildCount() > 1) {
        this.getViewBinding().reviewContainer.setVisibility(View.VISIBLE);
        this.getViewBinding().reviewHeader.setVisibility(View.VISIBLE);
      } else {
        this.getViewBinding().reviewContainer.setVisibility(View.GONE);
        this.getViewBinding().reviewHeader.setVisibility(View.GONE);
      }

      if (this.getViewBinding().completedContainer.getChildCount() > 1) {
        this.getViewBinding().completedContainer.setVisibility(View.VISIBLE);
        this.getViewBinding().completedHeader.setVisibility(View.VISIBLE);
      } else {
        this.getViewBinding().completedContainer.setVisibility(View.GONE);
        this.getViewBinding().completedHeader.setVisibility(View.GONE);
      }

      // Without a status key, the previous stepStatus is kept.
      if (task.has("status")) {
        this.stepStatus = task.getString("status");
      }

      this.getViewBinding().stepStatusDescription.setText(this.stepStatus);
      StepsRenderer.Renderer renderer = StepsRenderer.instance;
      renderer.styleStatus(this, this.getViewBinding().stepStatusDescription, this.stepStatus);
      this.getViewBinding().stepStatusDescription.setVisibility(View.VISIBLE);
      this.getViewBinding().subTitleText.setVisibility(View.VISIBLE);
      this.getViewBinding().bodyArea.setVisibility(View.VISIBLE);
      AppUtilsKt.fadeOut(this.getViewBinding().stepStatusDescription);
      AppUtilsKt.fadeOut(this.getViewBinding().subTitleText);
      AppUtilsKt.fadeOut(this.getViewBinding().bodyArea);
      if (this.getViewBinding().todoContainer.getChildCount() <= 0) {
        this.getViewBinding().continueButton.setVisibility(View.GONE);
      } else {
        this.getViewBinding().continueButton.setVisibility(View.VISIBLE);
        AppUtilsKt.fadeOut(this.getViewBinding().continueButton);
      }
    }

    // Runs even when Application is absent; the flag is cleared either way, so one success yields
    // at most one popup.
    if (this.pendingGreatJobPopup && this.getViewBinding().todoContainer.getChildCount() == 0) {
      this.showGreatJobPopup();
    }

    this.pendingGreatJobPopup = false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == this.uploadRequestCode) {
      // -1 is RESULT_OK. Result code 1 moves Continue to the next to-do row; other codes change
      // nothing.
      if (resultCode != -1) {
        if (resultCode == 1) {
          ++this.selectedIndex;
        }
      } else {
        // A success while only one to-do row is left means the step should now be complete.
        if (this.getViewBinding().todoContainer.getChildCount() == 1) {
          this.pendingGreatJobPopup = true;
        }

        this.needsRefresh = true;
      }
    }

    // Each reference result counts one more edit, and the screen reopens until retryCount reaches
    // totalMissing. For example, with totalMissing 3 it opens three times in all.
    if (requestCode == this.referenceRequestCode) {
      if (resultCode != -1) {
        if (resultCode == 1) {
          ++this.retryCount;
          if (this.retryCount < this.totalMissing) {
            this.openReferenceEdit();
          } else {
            ++this.selectedIndex;
          }
        }
      } else {
        ++this.retryCount;
        if (this.retryCount < this.totalMissing) {
          this.openReferenceEdit();
        } else if (this.getViewBinding().todoContainer.getChildCount() == 1) {
          this.pendingGreatJobPopup = true;
        }

        this.needsRefresh = true;
      }
    }

    // Any result from the detail screen, even a cancel, counts as a change.
    if (requestCode == this.profileRequestCode) {
      if (this.getViewBinding().todoContainer.getChildCount() == 1) {
        this.pendingGreatJobPopup = true;
      }

      this.needsRefresh = true;
    }
  }

  @Override
  public void onBackPressed() {
    if (this.needsRefresh) {
      // Without a change, the result stays the default RESULT_CANCELED.
      this.setResult(-1);
    }

    this.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Tools.setStatusBarColor(this.getWindow().getDecorView(), this, R.color.white);
    this.setContentView(this.getViewBinding().getRoot());
    Tools.setFont(this, this.getViewBinding().titleText, this.getString(2132017664));

    // Missing extras leave stepName and titleName empty; stepName selects the step in
    // populateApplication and the icon below.
    try {
      Bundle bundle = this.getIntent().getExtras();
      if (bundle != null) {
        String value = bundle.getString("stepName");
        if (value == null) {
          value = "";
        }

        this.stepName = value;
        value = bundle.getString("titleName");
        if (value == null) {
          value = "";
        }

        this.titleName = value;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.getViewBinding().titleText.setText(this.titleName);
    this.getViewBinding().stepIcon.setImageDrawable(StepsRenderer.instance.getStepIcon(this, this.stepName));
    this.getViewBinding().backButton.setOnClickListener(view -> onBackButtonClick(this, view));
    this.getViewBinding().continueButton.setOnClickListener(view -> onContinueClick(this, view));
    Tools.trackScreen(this, ApplicationDocuments.class.getSimpleName(), null);
  }

  @Override
  public void onDestroy() {
    // Closes a progress indicator that a pending request may still have open.
    Tools.hideProgress();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.resetViews();
  }

  public static final void onBackButtonClick(ApplicationDocuments this$0, View it) {
    this$0.onBackPressed();
  }

  public static final void onContinueClick(ApplicationDocuments this$0, View it) {
    this$0.clickFirstItem();
  }

  /**
   * Parse or render failures, including a missing tasks array, end in an error toast.
   */
  public static final void handleDocumentsResponse(ApplicationDocuments this$0, String response) {
    try {
      Tools.hideProgress();
      this$0.populateApplication(new JSONObject(response));
    } catch (Exception e) {
      Tools.hideProgress();
      e.printStackTrace();
      String message = Tools.parseError(this$0, e.toString(), false);
      this$0.showError(message);
    }
  }

  public static final void handleRequestError(ApplicationDocuments this$0, VolleyError error) {
    Tools.hideProgress();
    error.printStackTrace();
    String message = Tools.parseError(this$0, error.toString(), true);
    this$0.showError(message);
  }

  public static final void dismissAndFinish(PopupDialogFragment greatJobPopup, ApplicationDocuments this$0) {
    greatJobPopup.dismiss();
    this$0.finish();
  }
}
