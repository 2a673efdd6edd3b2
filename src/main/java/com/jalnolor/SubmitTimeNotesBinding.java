/*
 * Binds the submit_time_notes layout, a LinearLayout root holding cancel and save buttons, date
 * and location texts, start and end time texts and an editable note. inflate produces the view and
 * passes it to bind. bind resolves the seven children in declaration order and returns a binding
 * only when all of them exist; otherwise it throws with the first missing id's resource name.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the submit_time_notes layout. */
public final class SubmitTimeNotesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button cancelButton;

  public final TextView dateText;

  public final TextView locationText;

  public final TextView checkInOutStartTime;

  public final TextView checkInOutEndTime;

  /**
   * The only editable view here; the others are display texts or buttons.
   */
  public final EditText noteEdit;

  public final Button saveButton;

  public SubmitTimeNotesBinding(LinearLayout rootView, Button cancelButton, TextView dateText,
      TextView locationText, TextView checkInOutStartTime, TextView checkInOutEndTime,
      EditText noteEdit, Button saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dateText = dateText;
    this.locationText = locationText;
    this.checkInOutStartTime = checkInOutStartTime;
    this.checkInOutEndTime = checkInOutEndTime;
    this.noteEdit = noteEdit;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubmitTimeNotesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubmitTimeNotesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false because with true the inflater returns parent rather than the new layout,
    // and bind would then search parent's tree. parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.submit_time_notes, parent, false);
    // When attachToParent is true, parent must be non-null for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubmitTimeNotesBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing view, skipping the
    // constructor.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // If this view were absent, the message would read Missing required view with ID:
      // com.jalnolor:id/check_in_out_start_time, and the views after it would not be searched.
      id = R.id.check_in_out_start_time;
      TextView checkInOutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (checkInOutStartTime == null) {
        break missingId;
      }

      id = R.id.check_in_out_end_time;
      TextView checkInOutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (checkInOutEndTime == null) {
        break missingId;
      }

      id = R.id.note_edit;
      EditText noteEdit = ViewBindings.findChildViewById(rootView, id);
      if (noteEdit == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast requires the top element of submit_time_notes to be a LinearLayout.
      return new SubmitTimeNotesBinding((LinearLayout) rootView, cancelButton, dateText,
          locationText, checkInOutStartTime, checkInOutEndTime, noteEdit, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
