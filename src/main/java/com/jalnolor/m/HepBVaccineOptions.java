/*
 * A choice screen offering two paths: upload proof through UploadDocumentActivity, or decline
 * through HepBVaccineDecline. Both are started for a result under request code 4609. When either
 * returns -1, this activity sets -1 and finishes, so completion on either path bubbles up to
 * whoever opened this screen.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import com.jalnolor.HepBVaccineOptionsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.anko.internals.AnkoInternals;

public final class HepBVaccineOptions extends AppCompatActivity {
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ViewBindingFactory(this));
    /**
     * Shared by both launches, so onActivityResult can't tell the upload path from the decline
     * path; either one counts as done.
     */
    public final int requestCode = 4609;

    public static final void onBackClicked(HepBVaccineOptions h,
                                           View it) {
        Intrinsics.checkNotNullParameter(h, "this$0");
        h.onBackPressed();
    }

    public static final void openUploadDocument(HepBVaccineOptions h,
                                                View it) {
        Intrinsics.checkNotNullParameter(h, "this$0");
        Intent intent = new Intent(h, UploadDocumentActivity.class);
        // These extras select the document type and list for the upload screen; the step values -1
        // and 0 are passed as fixed values.
        intent.putExtra("pageType", "HepB");
        intent.putExtra("docListID", "50");
        intent.putExtra("schema", "IP");
        intent.putExtra("completedSteps", -1);
        intent.putExtra("totalSteps", 0);
        // The result comes back under the shared code, so a completed upload closes this screen
        // the same way a completed decline does.
        h.startActivityForResult(intent, h.requestCode);
    }

    public static final void openDeclineScreen(HepBVaccineOptions h,
                                               View it) {
        Intrinsics.checkNotNullParameter(h, "this$0");
        // Anko's helper starts HepBVaccineDecline with no extras (empty Pair array) under the same
        // request code as the upload path.
        AnkoInternals.internalStartActivityForResult(h,
                HepBVaccineDecline.class, h.requestCode, new Pair[0]);
    }

    public final HepBVaccineOptionsBinding getViewBinding() {
        return (HepBVaccineOptionsBinding) binding.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, a decline that reaches confirm returns -1 here, which in turn returns -1
        // further up; a back press on the child gives another result code, and this screen stays
        // open.
        if (requestCode == this.requestCode && resultCode == -1) {
            this.setResult(-1);
            this.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        this.setContentView(this.getViewBinding().getRoot());
        this.getViewBinding().backButton.setOnClickListener((view) -> {
            onBackClicked(this, view);
        });
        this.getViewBinding().uploadButton.setOnClickListener((view) -> {
            openUploadDocument(this, view);
        });
        this.getViewBinding().declineButton.setOnClickListener((view) -> {
            openDeclineScreen(this, view);
        });
    }

    /**
     * Supplies the lazy binding: each invoke inflates the options layout with the activity's
     * inflater and no parent view.
     */
    public static final class ViewBindingFactory extends Lambda implements
            Function0 {

        public final AppCompatActivity activity;

        public ViewBindingFactory(AppCompatActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            AppCompatActivity owner = this.activity;
            LayoutInflater inflater = owner.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");

            return HepBVaccineOptionsBinding.inflate(inflater);
        }
    }
}
