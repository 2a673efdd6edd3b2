/*
 * Reads the document link from the launch intent. It shows the link in place when it is a PDF and
 * hands it to Tools.openUrl otherwise, and it wires the download and sign labels. The signature
 * screen is started for a result with signatureRequestCode, and onActivityResult checks for that
 * same code.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.OfferLetterDocsBinding;
import com.jalnolor.PdfDownloadTask;
import kotlin.text.StringsKt;

/**
 * Shows an offer letter from the DOC_LINK extra and leads to the signature screen. A RESULT_OK return
 * from that screen ends this one with RESULT_OK.
 */
public final class OfferLetterDocs extends AppCompatActivity {
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OfferLetterBindingFactory(this));
    /**
     * Stays empty when the intent has no DOC_LINK extra or reading it throws. displayDocument then
     * takes the openUrl branch with an empty link.
     */
    public String docLink = "";
    /**
     * Used both to start the signature screen and to recognise its result.
     */
    public final int signatureRequestCode = 100;

    public final void openSignature() {
        startActivityForResult(new Intent(this, OfferLetterSignature.class), this.signatureRequestCode);
    }

    public final void displayDocument() {
        // The suffix check ignores case, so "offer.PDF" is also shown in place, but
        // "offer.pdf?x=1" is not, since it ends in "=1".
        if (StringsKt.endsWith(this.docLink, ".pdf", true)) {
            String[] strArr = {""};
            // The task is given this layout's PDF container and progress bar and is run with a
            // single empty string argument.
            PdfDownloadTask task = new PdfDownloadTask(this, "pdf", this.docLink, getBinding().pdfLayout.getLinearPdf(), getBinding().progressBar, null, true, null);
            task.execute(strArr);
            return;
        }
        Tools.openUrl(this, this.docLink);
    }

    public static final void onCreate$lambda$0(OfferLetterDocs offerLetterDocs, View view) {
        Intrinsics.checkNotNullParameter(offerLetterDocs, "this$0");
        offerLetterDocs.openSignature();
    }

    public static final void onCreate$lambda$1(OfferLetterDocs offerLetterDocs, View view) {
        Intrinsics.checkNotNullParameter(offerLetterDocs, "this$0");
        // Download always opens the link externally, whatever its type.
        Tools.openUrl(offerLetterDocs, offerLetterDocs.docLink);
    }

    public final OfferLetterDocsBinding getBinding() {
        return (OfferLetterDocsBinding) this.binding.getValue();
    }

    public final void loadDocument() {
        displayDocument();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the signature screen counts as done.
        if (requestCode == this.signatureRequestCode && resultCode == -1) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        String string;
        super.onCreate(bundle);
        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        setContentView(getBinding().getRoot());
        Tools.setFont(this, getBinding().titleText, getString(2132017664));
        Tools.setFont(this, getBinding().downloadText, getString(2132017664));
        Tools.setFont(this, getBinding().signText, getString(2132017664));
        // Any failure while reading the extras is printed and ignored, and docLink keeps its
        // previous value.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                string = null;
            } else {
                string = extras.getString(IntentExtraKey.DOC_LINK.getKey());
            }
            if (string != null) {
                this.docLink = string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OfferLetterDocs docs = this;
        getBinding().signText.setOnClickListener(view -> onCreate$lambda$0(docs, view));
        getBinding().downloadText.setOnClickListener(view -> onCreate$lambda$1(docs, view));
        // Runs after the link is read and the listeners are set, so displayDocument sees the final
        // docLink.
        loadDocument();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
