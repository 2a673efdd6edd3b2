/*
 * Shows the summary of a block booking and decides whether the user may continue or must first
 * resolve a conflict. onAttach parses the shift from the host activity's intent extras,
 * onViewCreated uses its block id to fetch the block through a Retrofit service, and a successful
 * response is stored in requestData before updateViews fills dates, shift total and schedule.
 * Conflict buttons lead to openConflictLink, while the next button hands shift and request data as
 * JSON to the next navigation destination. The binding from onCreateView must exist before
 * updateViews runs, and blockShift must be set in onAttach before onViewCreated reads it.
 */
package com.jalnolor.m.blockBooking.summaryBlockBookingFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.ApiClient;
import com.jalnolor.AuthApiKt;
import androidx.core.os.BundleKt;
import com.jalnolor.DateFormatUtil;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import com.jalnolor.IntentExtraKey;
import kotlin.Pair;
import kotlin.text.StringsKt;
import com.jalnolor.SummaryBlockBookingFragmentBinding;
import kotlin.Unit;
import com.jalnolor.m.RequiredDocs;
import com.jalnolor.m.ServerDrivenUI.DynamicActivity;
import com.jalnolor.m.Tools;
import com.jalnolor.m.api.services.retrofit.BlockBookingService;
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift;
import com.jalnolor.m.blockBooking.customViews.Conflict;
import com.jalnolor.m.blockBooking.data.BlockBookingRequest;
import com.jalnolor.m.blockBooking.data.BlockBookingRequestData;
import com.jalnolor.m.blockBooking.data.BlockBookingRequestWrapperData;
import com.jalnolor.m.blockBooking.data.Metadata;
import com.jalnolor.m.blockBooking.data.Schedule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SummaryBlockBookingFragment extends Fragment {
   /**
    * Assigned in onCreateView; getBinding returns it without a null check, so view updates are
    * only valid after the view exists.
    */
   public SummaryBlockBookingFragmentBinding binding;
   /**
    * Null until the first successful fetch; onResume also treats a non-null value as a sign the
    * block was already shown.
    */
   public BlockBookingRequestData requestData;
   /**
    * Stays null when the intent extra is missing or fails to parse, in which case no block is ever
    * loaded.
    */
   public BlockBookingShift blockShift;

   private SummaryBlockBookingFragmentBinding getBinding() {
      return this.binding;
   }

   /**
    * Shows a progress dialog, then fetches the block asynchronously; the callback replaces
    * requestData and redraws only on success.
    */
   public final void loadBlock(int blockId) {
      Tools.showProgress(this.requireContext(), "", this.getString(2132017722));
      BlockBookingService service = ApiClient.Companion.getRetrofit(this.requireContext()).create(BlockBookingService.class);
      service.getBlock(blockId).enqueue(new Callback<BlockBookingRequestData>() {
         @Override
         public void onResponse(Call<BlockBookingRequestData> call, Response<BlockBookingRequestData> response) {
            // Only status 200 counts as success. A 200 with an empty body leaves the previous data
            // and views untouched, and any other status, including other 2xx codes, shows a
            // generic toast.
            if (response.code() == 200) {
               BlockBookingRequestData svReq = (BlockBookingRequestData)response.body();
               if (svReq != null) {
                  SummaryBlockBookingFragment.this.setRequestData(svReq);
                  SummaryBlockBookingFragment.this.updateViews();
               }
            } else if (SummaryBlockBookingFragment.this.isAdded() && SummaryBlockBookingFragment.this.getContext() != null) {
               Context context = SummaryBlockBookingFragment.this.requireContext();
               AuthApiKt.showToast(context, "Something went wrong! Please try again.");
            }

            // Reached on both branches, so the progress dialog closes whatever the status.
            Tools.hideProgress();
         }

         @Override
         public void onFailure(Call<BlockBookingRequestData> call, Throwable t) {
            // Hidden before the attachment check so the dialog is dismissed even when the fragment
            // is already gone.
            Tools.hideProgress();
            if (SummaryBlockBookingFragment.this.isAdded() && SummaryBlockBookingFragment.this.getContext() != null) {
               Context context = SummaryBlockBookingFragment.this.requireContext();
               // The Throwable is wrapped because getErrorMessage takes an Exception.
               String message = AppUtilsKt.getErrorMessage(SummaryBlockBookingFragment.this.requireContext(), new Exception(t), false);
               AuthApiKt.showToast(context, message);
            }
         }
      });
   }

   /**
    * Does nothing when the conflict or its unlock URL is null.
    */
   public final void openConflictLink(Conflict blockConflict) {
      if (blockConflict != null) {
         String unlockUrl = blockConflict.getUnlockUrl();
         if (unlockUrl != null) {
            // Special-form links open the required documents screen, anything else goes to the server-driven UI
            if (StringsKt.startsWith(unlockUrl, "app:facilitySpecialForm", false)) {
               // Removes the prefix to leave the client id, e.g. "app:facilitySpecialForm?cid=42"
               // yields "42"; a URL with the scheme but without "?cid=" is passed on unchanged.
               String clientId = StringsKt.replace(unlockUrl, "app:facilitySpecialForm?cid=", "", false);
               Intent intent = new Intent(this.requireContext(), RequiredDocs.class);
               intent.putExtra(IntentExtraKey.CLIENT_ID.getKey(), clientId);
               intent.putExtra(IntentExtraKey.PAGE_TYPE.getKey(), "ComputerAccessForm");
               intent.putExtra(IntentExtraKey.SEND_SPECIAL_FORM_TO_API.getKey(), true);
               this.startActivity(intent);
            } else {
               Intent intent = new Intent(this.requireContext(), DynamicActivity.class);
               intent.putExtra("apiPathArg", unlockUrl);
               this.startActivity(intent);
            }
         }
      }

   }

   /**
    * Each section re-reads requestData and null-checks it separately, so partial data still fills
    * whatever parts are present.
    */
   public final void updateViews() {
      BlockBookingRequestData current = this.requestData;
      BlockBookingRequestWrapperData data;
      Conflict blockConflict;
      // True only when every link in the chain is non-null and the conflict reports hasConflict.
      boolean isConflict = current != null && (data = current.getData()) != null
            && (blockConflict = data.getBlockConflict()) != null && blockConflict.getHasConflict();

      if (isConflict) {
         // On this path isConflict was true, so the conflict fetched here is non-null.
         BlockBookingRequestData latest = this.requestData;
         BlockBookingRequestWrapperData latestData;
         final Conflict conflict;
         if (latest != null && (latestData = latest.getData()) != null) {
            conflict = latestData.getBlockConflict();
         } else {
            conflict = null;
         }

         // Hiding the next button keeps the user from moving on while the conflict is unresolved.
         this.getBinding().nextButton.setVisibility(View.GONE);
         ConstraintLayout conflictButton;
         Function0<Unit> action;
         // A lock type of "pending" shows the pending layout; any other value, including null,
         // shows the missing layout. Both buttons open the same conflict link.
         if ("pending".equals(conflict != null ? conflict.getLockType() : null)) {
            this.getBinding().pendingLayout.setVisibility(View.VISIBLE);
            this.getBinding().missingLayout.setVisibility(View.GONE);
            conflictButton = this.getBinding().pendingButton;
            action = () -> {
               SummaryBlockBookingFragment.this.openConflictLink(conflict);
               return Unit.INSTANCE;
            };
         } else {
            this.getBinding().missingLayout.setVisibility(View.VISIBLE);
            this.getBinding().pendingLayout.setVisibility(View.GONE);
            conflictButton = this.getBinding().missingButton;
            action = () -> {
               SummaryBlockBookingFragment.this.openConflictLink(conflict);
               return Unit.INSTANCE;
            };
         }
         AppUtilsKt.setOnClickAction(conflictButton, action);
      } else {
         this.getBinding().nextButton.setVisibility(View.VISIBLE);
         this.getBinding().pendingLayout.setVisibility(View.GONE);
         this.getBinding().missingLayout.setVisibility(View.GONE);
      }

      BlockBookingRequestData dateSource = this.requestData;
      if (dateSource != null) {
         BlockBookingRequestWrapperData wrapperData = dateSource.getData();
         if (wrapperData != null) {
            TextView startDateView = this.getBinding().startDateText;
            // Server dates are expected as yyyy-MM-dd, then reformatted as month name, day and
            // year.
            Date startDate = Tools.parseDate(wrapperData.getStartDate(), "yyyy-MM-dd");
            String startText = DateFormatUtil.format(startDate, "MMMM dd, yyyy");
            Locale locale = Locale.US;
            // Upper-casing with Locale.US keeps case rules independent of the device locale.
            startDateView.setText(startText.toUpperCase(locale));
            TextView endDateView = this.getBinding().endDateText;
            Date endDate = Tools.parseDate(wrapperData.getEndDate(), "yyyy-MM-dd");
            String endText = DateFormatUtil.format(endDate, "MMMM dd, yyyy");
            endDateView.setText(endText.toUpperCase(locale));
         }
      }

      TextView totalView = this.getBinding().totalShiftsText;
      BlockBookingRequestData shiftsSource = this.requestData;
      Metadata metadata;
      Integer totalNumberOfShifts;
      // Falls back to 0 when metadata or the count is missing, giving "0 Total Shifts Requested".
      int total;
      if (shiftsSource != null && (metadata = shiftsSource.getMetadata()) != null
            && (totalNumberOfShifts = metadata.getTotalNumberOfShifts()) != null) {
         total = totalNumberOfShifts;
      } else {
         total = 0;
      }
      Object[] args = new Object[]{total};
      // copyOf builds the one-element varargs array, and %s prints the integer as plain decimal.
      String totalText = String.format("%s Total Shifts Requested", Arrays.copyOf(args, 1));
      totalView.setText(totalText);

      BlockBookingRequestData scheduleSource = this.requestData;
      if (scheduleSource != null) {
         Metadata scheduleMetadata = scheduleSource.getMetadata();
         if (scheduleMetadata != null) {
            Iterable<Schedule> schedule = scheduleMetadata.getSchedule();
            if (schedule != null) {
               // Each entry adds its days, a line break, a bold time range and a blank line, e.g.
               // "Mon, Wed<br><b>7:00 - 15:00</b><br><br>". If the schedule is null, the text view
               // keeps its previous content.
               StringBuilder str = new StringBuilder();
               for (Schedule item : schedule) {
                  str.append(item.getDays());
                  str.append("<br>");
                  str.append("<b>" + item.getShiftStartTime() + " - " + item.getShiftEndTime() + "</b>");
                  str.append("<br><br>");
               }

               this.getBinding().scheduleText.setText(Tools.fromHtml(str.toString()));
            }
         }
      }

   }

   private void setRequestData(BlockBookingRequestData value) {
      this.requestData = value;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Replaces the fragment's arguments with the launching intent's extras; without extras the
      // arguments become null and blockShift stays unset.
      this.setArguments(this.requireActivity().getIntent().getExtras());
      Bundle b = this.getArguments();
      if (b != null) {
         try {
            // A missing key gives a null string, which Gson turns into null; malformed JSON is
            // caught and logged, leaving blockShift as it was.
            this.blockShift = (BlockBookingShift)(new Gson()).fromJson(b.getString("blockBookingArg"), BlockBookingShift.class);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The container is passed only for layout parameters; the fragment manager attaches the view
      // itself.
      SummaryBlockBookingFragmentBinding inflated = SummaryBlockBookingFragmentBinding.inflate(inflater, container, false);
      this.binding = inflated;
      ConstraintLayout root = this.getBinding().getRoot();
      return root;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Reload the block once it has been shown, so returning to this screen refreshes it
      if (this.requestData != null) {
         BlockBookingShift shift = this.blockShift;
         if (shift != null) {
            String blockId = shift.getBlockId();
            if (blockId != null) {
               // A non-numeric block id throws NumberFormatException here.
               this.loadBlock(Integer.parseInt(blockId));
            }
         }
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ImageButton closeButton = this.getBinding().closeButton;
      AppUtilsKt.setOnClickAction(closeButton, () -> {
         // Going through the back dispatcher lets any registered back callbacks run before the
         // screen closes.
         SummaryBlockBookingFragment.this.requireActivity().getOnBackPressedDispatcher().onBackPressed();
         return Unit.INSTANCE;
      });
      LinearLayout nextButton = this.getBinding().nextButton;
      AppUtilsKt.setOnClickAction(nextButton, () -> {
         BlockBookingRequestData current = SummaryBlockBookingFragment.this.requestData;
         if (current != null) {
            BlockBookingRequestWrapperData data = current.getData();
            if (data != null) {
               ArrayList<BlockBookingRequest> shifts = data.getShifts();
               if (shifts != null) {
                  // Navigation happens only with at least one shift; otherwise tapping next does
                  // nothing.
                  if (shifts.size() > 0) {
                     // Both objects are serialized to JSON under the same argument keys this
                     // screen reads, so the destination can rebuild them.
                     NavHostFragment.findNavController(SummaryBlockBookingFragment.this).navigate(2131361904, BundleKt.bundleOf(new Pair<>("blockBookingArg", (new Gson()).toJson(SummaryBlockBookingFragment.this.blockShift)), new Pair<>("blockBookingReqData", (new Gson()).toJson(SummaryBlockBookingFragment.this.requestData))));
                  }
               }
            }
         }
         return Unit.INSTANCE;
      });
      // Initial load; without a parsed shift or block id the screen keeps its layout defaults.
      BlockBookingShift shift = this.blockShift;
      if (shift != null) {
         String blockId = shift.getBlockId();
         if (blockId != null) {
            this.loadBlock(Integer.parseInt(blockId));
         }
      }

   }
}
