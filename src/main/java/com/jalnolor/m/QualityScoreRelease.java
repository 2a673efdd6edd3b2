/*
 * Shows a confirmation for releasing a shift and reports the choice through the activity result:
 * RESULT_OK on release, RESULT_FIRST_USER on cancel. onCreate reads the shift id from the intent
 * and wires the buttons. Each onResume shows a progress dialog and asks the quality score service
 * for the shift detail and score buckets. applyScoreData then picks a description from the hours
 * left before the shift. Only when more than 0 and at most 48 hours remain does it make a second
 * request, whose callback fills in the score text. Every branch of applyScoreData ends by hiding
 * the progress dialog.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.AppUtilsKt;
import com.jalnolor.IntentExtraKey;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.QualityScoreReleaseBinding;
import kotlin.Unit;
import com.jalnolor.m.data.ReqDetail;
import com.jalnolor.m.data.ReqDetailResponse;
import com.jalnolor.m.qualityScore.data.QualityScoreBucketsResponse;
import com.jalnolor.m.qualityScore.data.QualityScoreResponse;
import com.jalnolor.m.qualityScore.services.QualityScoreServiceImpl;
import com.lyft.sdk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lets the user confirm releasing a shift and shows how the release affects the quality score.
 */
public final class QualityScoreRelease extends AppCompatActivity {
    /**
     * NONE skips synchronization, so the binding must only be read from one thread; the first
     * getBinding call inflates it.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new
            QualityScoreBindingFactory(this));

    /**
     * Stays null if the intent lacks the extra, and is then passed to the service as is.
     */
    public String shiftId;
    public QualityScoreServiceImpl qualityScoreService;

    public final QualityScoreReleaseBinding getBinding() {
        return (QualityScoreReleaseBinding) this.binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the bottom; the finish override plays the matching slide down.
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        setContentView(getBinding().getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String val = extras.getString(IntentExtraKey.SHIFT_ID.getKey());
            if (val != null) {
                shiftId = val;
            }
        }

        getBinding().backButton.setOnClickListener(v ->
                getOnBackPressedDispatcher().onBackPressed());

        getBinding().learnMoreLink.setOnClickListener(v -> {
            Intent i = new Intent(this, WebBrowser.class);
            i.putExtra(IntentExtraKey.URL.getKey(),
                    "https://support.example/hc/en-us/articles/13932948597911");
            startActivity(i);
        });

        getBinding().cancelButton.setOnClickListener(v -> {
            // Marks an explicit cancel, unlike the back button, which leaves the default result.
            setResult(RESULT_FIRST_USER);
            getOnBackPressedDispatcher().onBackPressed();
        });

        getBinding().releaseButton.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        // Created here because onResume, which always follows onCreate, uses it right away.
        qualityScoreService = new QualityScoreServiceImpl(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the help page, so the data is reloaded
        // each time.
        Tools.showProgress(this, "", getString(R.string.loading));
        qualityScoreService.loadReqDetailAndScore(shiftId, (reqDetailData, bucketsData) -> {
            notifyDetailLoaded(this, (ReqDetailResponse) reqDetailData,
                    (QualityScoreBucketsResponse) bucketsData);
            return Unit.INSTANCE;
        });
    }

    public static final void notifyDetailLoaded(QualityScoreRelease activity,
                                                ReqDetailResponse reqDetailData,
                                                QualityScoreBucketsResponse bucketsData) {
        activity.applyScoreData(reqDetailData, bucketsData);
    }

    public static final void notifyScoreLoaded(QualityScoreRelease activity,
                                               QualityScoreResponse score,
                                               Integer avgScore,
                                               double hoursUntil) {
        activity.showScoreText(score, avgScore, hoursUntil);
    }

    public final void applyScoreData(ReqDetailResponse reqDetailData, QualityScoreBucketsResponse bucketsData) {
        showBuckets(bucketsData);
        // With no shift detail, the buckets still show but no score request is made.
        if (reqDetailData == null || reqDetailData.getData() == null) {
            getBinding().descriptionText.setText(getString(R.string.quality_score_default_desc));
            Tools.hideProgress();
            return;
        }

        // The value is hours from now until the shift starts, so it is positive for a future
        // shift.
        double hoursUntil = hoursSinceRelease(reqDetailData.getData());
        if (hoursUntil > 48) {
            getBinding().descriptionText.setText(getString(R.string.quality_score_48h_packet_desc));
        } else if (hoursUntil <= 0) {
            getBinding().scoreInfoView.setVisibility(View.INVISIBLE);
            getBinding().descriptionText.setText(getString(R.string.quality_score_shift_started_desc));
        } else {
            // For example, 30 hours left gives the key release_24_to_48h. The progress dialog is
            // hidden in the callback, and the return skips the early hide below.
            qualityScoreService.loadEventScore(
                    releaseBucketKey(hoursUntil),
                    (score, avgScore) -> {
                        notifyScoreLoaded(this, (QualityScoreResponse) score, (Integer) avgScore, hoursUntil);
                        Tools.hideProgress();
                        return Unit.INSTANCE;
                    }
            );
            return;
        }
        Tools.hideProgress();
    }

    /**
     * Lower bounds are inclusive: 8.0 maps to release_8_to_24h, and both 24.0 and 48.0 map to
     * release_24_to_48h. applyScoreData only passes values above 0 and at most 48, so
     * release_gt_48h is not reached from there.
     */
    public final String releaseBucketKey(double hoursUntil) {
        if (hoursUntil < 8) {
            return "release_lt_8h";
        } else if (hoursUntil < 24) {
            return "release_8_to_24h";
        } else if (hoursUntil <= 48) {
            return "release_24_to_48h";
        } else {
            return "release_gt_48h";
        }
    }

    // Hours from now until the shift starts; 0 if the shift date can't be parsed.
    public final double hoursSinceRelease(ReqDetail reqDetailData) {
        try {
            // Date and time are joined with a space to match the pattern below. They are parsed in
            // the device's default time zone.
            String shiftTimeStr = reqDetailData.getCaredate() + " " + reqDetailData.getCaretime();
            Date currentDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date shiftDate = format.parse(shiftTimeStr);

            // A null date counts as the epoch, giving a large negative result that reads as an
            // already started shift.
            long start = shiftDate != null ? shiftDate.getTime() : 0;
            long end = currentDate.getTime();
            // Milliseconds to hours: a shift 2 hours ahead gives 7,200,000 / 3,600,000 = 2.0.
            return (start - end) / (1000.0d * 60.0d * 60.0d);
        } catch (ParseException e) {
            AppUtilsKt.logError(e);
        }
        // Reached only after a parse failure; 0 sends applyScoreData to the shift-started text.
        return 0;
    }

    public final void showBuckets(QualityScoreBucketsResponse bucketsData) {
        // Null buckets hide the view entirely rather than showing an empty one.
        if (bucketsData == null) {
            getBinding().bucketsView.setVisibility(View.GONE);
            return;
        }
        getBinding().bucketsView.setVisibility(View.VISIBLE);
        getBinding().bucketsView.showBuckets(bucketsData);
    }

    public final void showScoreText(QualityScoreResponse controlScore, Integer avgScore, double hours) {
        if (hours > 48) {
            getBinding().descriptionText.setText(getString(R.string.quality_score_48h_packet_desc));
        } else if (controlScore != null && controlScore.getData() != null && controlScore.getData().getScore() != null && avgScore != null) {
            getBinding().descriptionText.setText(String.format(getString(R.string.quality_score_confirm_score_desc), controlScore.getData().getScore(), avgScore));
        } else {
            getBinding().descriptionText.setText(getString(R.string.quality_score_default_desc));
        }
    }
}
