/*
 * A fragment that shows one page of a stored document. onViewCreated reads the page's JSON, the
 * page index and a flag from the arguments, then showDocument parses the JSON with Gson into
 * DocumentData. showDocument builds a placeholder text and an optional status badge, then shows
 * the page's photo attribute. An image is loaded straight into documentImage by Glide. A PDF is
 * downloaded by DocumentPreviewTask on a background thread, and its first page is rendered to a
 * bitmap by showPreview. placeholderText and binding are shared by these paths, and the temporary
 * PDFs collected in downloadedFiles are deleted in onDestroy.
 */
package com.jalnolor.m.fragments;

import android.view.Gravity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalnolor.AttributeUtils;
import com.jalnolor.IntentExtraKey;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.AsyncTask;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.m.R;
import kotlin.TuplesKt;
import com.jalnolor.m.Tools;
import com.jalnolor.m.ViewPhoto;
import com.jalnolor.m.WebBrowser;
import com.jalnolor.m.helper.DocumentAttribute;
import com.jalnolor.m.helper.DocumentData;
import com.jalnolor.m.library.FileDownloader;
import com.jalnolor.DocumentPageBinding;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.jalnolor.DocumentAttributeIds;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONObject;

public final class DocumentPageFragment extends Fragment {

    /**
     * Set in onCreateView; every other method reads it, so all of them must run after the view has
     * been inflated.
     */
    public DocumentPageBinding binding;
    /**
     * Zero-based page index from the arguments; it selects this page's photo attribute and is
     * shown as position + 1 in the page indicator.
     */
    public int position;
    /**
     * Null until showDocument creates it, which is why showPreview and both Glide listeners
     * null-check it before toggling it.
     */
    public TextView placeholderText;
    public boolean onBoarding;
    /**
     * Temporary PDFs created by DocumentPreviewTask; the list is filled from the background thread
     * and emptied in onDestroy.
     */
    public ArrayList<File> downloadedFiles = new ArrayList<>();

    /**
     * Wraps the file in a content URI and sends it as application/pdf through a chooser, so the
     * user picks the receiving app each time. Unlike sendEmail, no exception is caught here.
     */
    public final void shareFile(File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(requireContext(), "com.jalnolor.m.fileprovider", file);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(2132017919));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(2132017920));
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(shareIntent, "Send via"));
    }

    /**
     * Scans the attributes in order and returns the value of the first non-null one whose attrID
     * is "4". It returns null when the list is null, when no attribute matches, or when the match
     * itself has a null value.
     */
    public final String getExpiryDate(DocumentData docData) {
        List<DocumentAttribute> attributes = docData.getAttributes();
        if (attributes != null) {
            for (DocumentAttribute attribute : attributes) {
                if (attribute != null && Intrinsics.areEqual(attribute.getAttrID(), "4")) {
                    return attribute.getValue();
                }
            }
        }
        return null;
    }

    /**
     * True only when getExpiryDate found a non-null value.
     */
    public final boolean hasExpiryDate(DocumentData docObject) {
        return getExpiryDate(docObject) != null;
    }

    /**
     * Parses the expiry date with pattern yyyy-MM-dd; for example "2020-01-31" is compared by
     * Tools.isDateExpired. A document with no date is never expired.
     */
    public final boolean isExpired(DocumentData documentData) {
        Intrinsics.checkNotNullParameter(documentData, "docObject");
        String expiryDate = getExpiryDate(documentData);
        return expiryDate != null ? Tools.isDateExpired(expiryDate, "yyyy-MM-dd") : false;
    }

    /**
     * Same lookup as isExpired, but it asks Tools.isDateExpiringSoon; a missing date gives false.
     */
    public final boolean isExpiringSoon(DocumentData documentData) {
        Intrinsics.checkNotNullParameter(documentData, "docObject");
        String expiryDate = getExpiryDate(documentData);
        return expiryDate != null ? Tools.isDateExpiringSoon(expiryDate, "yyyy-MM-dd") : false;
    }

    /**
     * Exact, case-sensitive match: only "Queued" or "Review" count as pending, so "queued" does
     * not.
     */
    public final boolean isPending(DocumentData docData) {
        Intrinsics.checkNotNullParameter(docData, "docData");
        return (Intrinsics.areEqual(docData.getDocStatus(), "Queued") || Intrinsics.areEqual(docData.getDocStatus(), "Review"));
    }

    /**
     * True for status "Rejected" or "Missing", or for any document whose expiry date has passed,
     * whatever its status.
     */
    public final boolean needsAttention(DocumentData docObject) {
        Intrinsics.checkNotNullParameter(docObject, "docObject");
        return (Intrinsics.areEqual(docObject.getDocStatus(), "Rejected") || Intrinsics.areEqual(docObject.getDocStatus(), "Missing")
                || (hasExpiryDate(docObject) && isExpired(docObject)));
    }

    /**
     * Renders only page 0 of the local PDF into a bitmap, shows it through Glide, and makes the
     * image open fileLink in the signing browser. A zero-page file shows nothing but still closes
     * the renderer. The method touches views, so it must run on the main thread, as it does from
     * onPostExecute.
     */
    public final void showPreview(File file, final String fileLink) throws IOException {
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        Intrinsics.checkNotNull(fileDescriptor);
        PdfRenderer renderer = new PdfRenderer(fileDescriptor);
        if (renderer.getPageCount() > 0) {
            PdfRenderer.Page page = renderer.openPage(0);
            // The bitmap is sized to the page in PDF points; an A4 page of 595 by 842 points gives
            // a 595 by 842 pixel bitmap.
            Bitmap renderedBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(renderedBitmap);
            // The white fill matters because render draws onto the existing pixels, and pages with
            // a transparent background would otherwise show as transparent.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(renderedBitmap, 0, 0, null);
            // With a null clip and a null transform, the whole page is scaled to fill the whole
            // bitmap.
            page.render(renderedBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            TextView textView = placeholderText;
            if (textView != null) textView.setVisibility(View.GONE);
            binding.documentImage.setVisibility(View.VISIBLE);
            ImageView view = binding.documentImage;
            RequestOptions requestOptions = new RequestOptions();
            // Returning false from both callbacks leaves Glide's normal handling in place. On
            // failure, the image is hidden and the placeholder is shown with a fixed message.
            RequestListener listener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource data, boolean z) {
                    return onReady((Drawable) obj, obj2, target, data, z);
                }

                public boolean onReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    binding.documentImage.setVisibility(View.GONE);
                    TextView textView = placeholderText;
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    TextView textView1 = placeholderText;
                    if (textView1 != null) {
                        textView1.setText("Document image not found");
                    }
                    return false;
                }
            };
            // Glide takes the in-memory bitmap as its model, so no second download happens here.
            Glide.with(requireContext()).load(renderedBitmap).apply(requestOptions).listener(listener).into(view);


            // A tap opens the remote link, not the local temporary file.
            binding.documentImage.setOnClickListener((View.OnClickListener) (view1 -> {
                openSignDocument(DocumentPageFragment.this, fileLink, view1);
            }));

            // The page is closed before the renderer because PdfRenderer allows only one open page
            // and expects it closed before the renderer shuts.
            page.close();
        }
        renderer.close();
    }

    /**
     * A static helper that receives the fragment explicitly. It puts the link under the
     * SIGN_DOC_URL key and starts WebBrowser through Anko. It throws if the fragment is detached,
     * because getContext then returns null.
     */
    public static final void openSignDocument(DocumentPageFragment this$0, String $fileLink, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($fileLink, "$fileLink");
        Pair[] pairArr = new Pair[1];
        IntentExtraKey signDocKey = IntentExtraKey.SIGN_DOC_URL;
        pairArr[0] = TuplesKt.to(signDocKey.getKey(), $fileLink);
        Pair[] pairArray = pairArr;
        Context invoke = this$0.getContext();
        Intrinsics.checkNotNull(invoke);
        AnkoInternals.internalStartActivity(invoke, WebBrowser.class, pairArray);
    }

    /**
     * Builds the same send intent as shareFile but starts it without a chooser. Any failure,
     * including having no app to handle it, is turned into a toast.
     */
    public final void sendEmail(File file) {
        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri fileUri = FileProvider.getUriForFile(requireContext(), "com.jalnolor.m.fileprovider", file);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(2132017919));
            intent.putExtra(Intent.EXTRA_TEXT, getString(2132017920));
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);

            startActivity(intent);
        } catch (Exception e) {
            showToast("Email not supported on this device.");
        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * not run after the fragment is detached.
     */
    public final void showToast(String str) {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        Toast makeText = Toast.makeText(requireActivity, str, Toast.LENGTH_SHORT);
        makeText.show();
        Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(…         show()\n        }");
    }

    /**
     * Builds the page in three steps: the picture area (placeholder and badge), the photo or PDF
     * preview, and the page indicator. Any exception is only printed, so a failure part-way leaves
     * whatever views were already added.
     */
    public final void showDocument(JSONObject documentObject) {

        try {
            // Shows a message when the JSON has no "data" key or its value is JSON null.
            if (!documentObject.has("data") || documentObject.isNull("data")) {
                String message = getString(2132017567);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                showToast(message);
            }
            // Gson maps the "data" object's JSON text onto DocumentData by field name.
            Object obj = (new Gson()).fromJson(documentObject.get("data").toString(), DocumentData.class);
            final DocumentData docData = (DocumentData) obj;


            LinearLayout pictureLayout = this.binding.pictureLinearLayout;
            Intrinsics.checkNotNullExpressionValue(pictureLayout, "pictureLinearLayout");
            // Anko's factory creates the layout; wrapContextIfNeeded with theme 0 keeps the
            // parent's context as it is.
            Function1<Context, _LinearLayout> create_linearlayout = (Function1) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
            AnkoInternals ankoInternals2 = AnkoInternals.INSTANCE;

            _LinearLayout verticalLayout = (_LinearLayout) create_linearlayout.invoke(ankoInternals2.wrapContextIfNeeded(ankoInternals2.getContext(pictureLayout), 0));


            verticalLayout.setOrientation(LinearLayout.VERTICAL);


            // The placeholder is added first so it sits above the badge. It is stored in
            // placeholderText so later loads can show or hide it.
            final TextView placeholder = ((Function1<Context, TextView>)
                    $$Anko$Factories$Sdk27View.INSTANCE.
                            getTEXT_VIEW()).
                    invoke(ankoInternals2.
                            wrapContextIfNeeded(ankoInternals2.
                                    getContext(verticalLayout), 0));

            AssetManager assetManager = placeholder.getContext().getAssets();
            // The font's asset path comes from a string resource. createFromAsset throws if the
            // asset is missing, which ends showDocument through the outer catch.
            Typeface typeface = Typeface.createFromAsset(assetManager,
                    getString(2132017663));
            placeholder.setTypeface(typeface);
            placeholder.setGravity(Gravity.CENTER);
            ankoInternals2.addView(verticalLayout, (View) placeholder);
            this.placeholderText = placeholder;


            // Full width with 64dp above and below and 16dp on each side; at a density of 2.0,
            // 64dp becomes 128 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());

            Context context = verticalLayout.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            layoutParams.topMargin = DimensionsKt.dip(context, 64);
            layoutParams.bottomMargin = DimensionsKt.dip(context, 64);
            CustomLayoutPropertiesKt.setHorizontalMargin(layoutParams, DimensionsKt.dip(context, 16));
            placeholder.setLayoutParams(layoutParams);

            Intrinsics.checkNotNull(docData);
            // isExpired already makes needsAttention true, so a badge appears exactly when the
            // document needs attention, is pending, or is expiring soon.
            if (this.isExpired(docData) || this.needsAttention(docData) || this.isPending(docData) || this.isExpiringSoon(docData)) {
                final String docStatus = docData.getDocStatus();
                // The badge is created with a style resource as its theme, unlike the placeholder,
                // which uses theme 0.
                final TextView statusBadge = ((Function1<Context, TextView>) $$Anko$Factories$Sdk27View.INSTANCE.

                        getTEXT_VIEW()).

                        invoke(ankoInternals2.

                                wrapContextIfNeeded(ankoInternals2.

                                        getContext(verticalLayout), 2132083482));

                Typeface text_font_bold = Typeface.createFromAsset(statusBadge.getContext().getAssets(), this.getString(2132017664));
                statusBadge.setTypeface(text_font_bold);
                ankoInternals2.addView(verticalLayout, (View) statusBadge);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
                statusBadge.setLayoutParams(layoutParams2);
                // Text priority is expired, then expiring soon, then pending, then the raw status.
                // For example, a "Rejected" document whose date has passed shows the expired text,
                // and a "Review" document with no date shows the pending text in black.
                if (this.isExpired(docData)) {
                    statusBadge.setText(verticalLayout.getContext().getString(2132017638));
                    statusBadge.setBackgroundResource(2131100877);
                } else if (this.isExpiringSoon(docData)) {
                    statusBadge.setText("Expiring Soon");
                    statusBadge.setBackgroundResource(2131100475);
                } else if (this.isPending(docData)) {
                    statusBadge.setText(verticalLayout.getContext().getString(2132018223));
                    CustomViewPropertiesKt.setTextColorResource(statusBadge, android.R.color.black);
                    statusBadge.setBackgroundResource(2131100903);
                } else {
                    statusBadge.setText(docStatus);
                    statusBadge.setBackgroundResource(2131100877);
                }
            }


            // The picture column is attached only after its children are added.
            ankoInternals2.addView(pictureLayout, (View) verticalLayout);
            LinearLayout linearLayout = this.binding.bodyArea;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "bodyArea");
            Function1<Context, _LinearLayout> create_linearlayout2 = (Function1) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
            AnkoInternals ankoInternals3 = AnkoInternals.INSTANCE;
            // A second vertical layout for the body area. Here it mainly supplies the context for
            // the spinner and Glide and is passed to the photo viewer.
            final _LinearLayout verticalLayout2 = (_LinearLayout) create_linearlayout2.invoke(ankoInternals3.wrapContextIfNeeded(ankoInternals3.getContext(linearLayout), 0));
            _LinearLayout _linearlayout = verticalLayout2;

            // Picks this page's photo attribute from the attribute list using position.
            DocumentAttribute docAttributes = AttributeUtils.findAttribute(docData.getAttributes(), DocumentAttributeIds.photoAttributeId(), this.position);
            Unit unit;
            // unit records whether a photo attribute exists; without one, the placeholder is
            // hidden below.
            if (docAttributes != null) {
                // areEqual with true treats a null hidden flag as visible.
                if (Intrinsics.areEqual(docAttributes.getHidden(), true)) {
                    this.binding.documentImage.setVisibility(View.GONE);
                    TextView textView2 = this.placeholderText;
                    if (textView2 != null) textView2.setVisibility(View.GONE);
                } else {
                    final String s3B_path = docAttributes.getS3B_path();
                    // The suffix check is case-sensitive, so a path ending in ".PDF" takes the
                    // Glide image branch instead.
                    if (s3B_path != null && StringsKt.endsWith(s3B_path, ".pdf", false)) {
                        try {
                            URI uri = new URI(s3B_path);
                            String path = uri.getPath();
                            File file = new File(path);
                            String fileName = file.getName();
                            this.binding.documentImage.setVisibility(View.GONE);
                            // The dialog stays open until handleResult calls Tools.hideProgress.
                            Tools.showProgress(_linearlayout.getContext(), "", this.getString(2132017730));
                            // The single empty-string argument is never read by downloadFile.
                            new DocumentPreviewTask("Preview", fileName, s3B_path).execute(new String[]{""});
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    // Any other non-null path is treated as an image and shown with a spinning
                    // placeholder while Glide loads it.
                    if (s3B_path != null && !StringsKt.endsWith(s3B_path, ".pdf", false)) {
                        // The drawable only animates after start(); stroke 5 and radius 30 are in
                        // pixels.
                        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(_linearlayout.getContext());
                        progressDrawable.setStrokeWidth(5.0f);
                        progressDrawable.setCenterRadius(30.0f);
                        progressDrawable.start();
                        TextView textView3 = this.placeholderText;
                        if (textView3 != null) {
                            textView3.setVisibility(View.GONE);
                        }
                        RequestManager requestManager = Glide.with(_linearlayout.getContext());
                        Context linearLayoutContext = _linearlayout.getContext();
                        Intrinsics.checkNotNullExpressionValue(linearLayoutContext, "getContext(...)");
                        // buildGlideUrl turns the stored path into Glide's URL model using the
                        // context.
                        RequestBuilder<Drawable> builder = requestManager.load(AppUtilsKt.buildGlideUrl(linearLayoutContext, s3B_path))
                                .apply((new RequestOptions()).placeholder(progressDrawable)).listener(new RequestListener() {

                            @Override
                            public boolean onResourceReady(Object o, Object o1, Target target, DataSource dataSource, boolean b) {
                                return onReady((Drawable) o, o1, target, dataSource, b);
                            }

                            public boolean onReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                                binding.documentImage.setVisibility(View.GONE);
                                TextView textView = placeholderText;
                                if (textView != null) textView.setVisibility(View.VISIBLE);
                                TextView placeholderText = DocumentPageFragment.this.placeholderText;
                                if (placeholderText != null) placeholderText.setText("Document image not found");
                                return false;
                            }
                        });
                        builder.into(this.binding.documentImage);
                        // A tap opens the full-screen viewer with the stored path and the
                        // document's details.
                        this.binding.documentImage.setOnClickListener((View.OnClickListener) (view -> {
                            openPhotoViewer(verticalLayout2, DocumentPageFragment.this, s3B_path, docData, view);
                        }));
                    }
                }
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                TextView textView4 = this.placeholderText;
                if (textView4 != null) textView4.setVisibility(View.GONE);
            }

            LinearLayout parentView = this.binding.bodyArea;
            AnkoInternals.INSTANCE.addView(parentView, (View) _linearlayout);
            ConstraintLayout ctl = this.binding.constraintLayout;
            // The indicator appears only for multi-page documents; at position 1 of 3 pages it
            // reads "2 of 3".
            int pages = AttributeUtils.getPageCount(docData.getAttributes());
            if (pages > 1) {
                TextView pageIndicator = new TextView(this.getContext(), null, 0, 2132083485);
                int currentPage = this.position + 1;
                // ConstraintSet addresses views by id, so the new view needs a unique one before
                // it is connected.
                pageIndicator.setId(View.generateViewId());
                pageIndicator.setText(currentPage + " of " + pages);
                ctl.addView(pageIndicator);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ctl);
                // ConstraintSet.RIGHT and TOP are 2 and 3, so the indicator is pinned 16dp in from
                // the layout's right edge and 16dp down from its top edge.
                constraintSet.connect(pageIndicator.getId(), 2, ctl.getId(), 2, DimensionsKt.dip(requireActivity(), 16));
                constraintSet.connect(pageIndicator.getId(), 3, ctl.getId(), 3, DimensionsKt.dip(requireActivity(), 16));
                constraintSet.applyTo(ctl);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts ViewPhoto with the photo path. A title is added only when the document has a name,
     * while the reject reason is always added, even when null.
     */
    public static final void openPhotoViewer(_LinearLayout this_verticalLayout, DocumentPageFragment this$0, String objName, DocumentData docData, View it) {
        Intrinsics.checkNotNullParameter(this_verticalLayout, "$this_verticalLayout");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this_verticalLayout.getContext(), ViewPhoto.class);
        intent.putExtra("photoUrl", objName);
        String docName = docData.getDocName();
        if (docName != null) {
            intent.putExtra("titleText", docName);
        }
        intent.putExtra("rejectReason", docData.getRejectReason());
        this$0.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = DocumentPageBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return binding.getRoot();

    }

    @Override
    public void onDestroy() {
        for (File file : this.downloadedFiles) {
            file.delete();
        }

        this.downloadedFiles.clear();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle args = this.requireArguments();
        String jsonobjString = args.getString("docObjectString");
        this.position = args.getInt("position");
        this.onBoarding = args.getBoolean("onBoarding");


        try {
            this.showDocument(new JSONObject(jsonobjString));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * An inner class, so it reaches the fragment's fields and methods. doInBackground downloads
     * fileLink into a temporary file, and onPostExecute dispatches on option: "Preview", "Email"
     * or "MoreOption". Any other option does nothing after the download.
     */
    public final class DocumentPreviewTask extends AsyncTask {
        public final String option;
        public final String fileLink;
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes the
         * background writes visible to its main-thread callbacks.
         */
        public File tempFile;
        public final String fileName;

        public DocumentPreviewTask(String option, String fileName, String fileLink) {
            Intrinsics.checkNotNullParameter(option, "option");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(fileLink, "fileLink");
            this.option = option;
            this.fileName = fileName;
            this.fileLink = fileLink;
        }

        @Override
        public Object doInBackground(Object[] params) {
            return downloadFile((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            handleResult((List) result);
        }

        /**
         * Creates the temporary file in the app's files directory, records it for deletion, and
         * lets FileDownloader write into it. Errors are only printed, and the returned empty list
         * is not used by handleResult.
         */
        public List downloadFile(String... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            try {
                Context context = DocumentPageFragment.this.getActivity();
                Intrinsics.checkNotNull(context);
                // The name is used as the prefix, so "a.pdf" gives a file like "a.pdf123.pdf".
                // File.createTempFile rejects prefixes shorter than three characters, so the name
                // "ab" leaves tempFile null and handleResult shows the generic error.
                tempFile = File.createTempFile(fileName, ".pdf", context.getFilesDir());

                // The file is recorded before downloading, so a partly written file is still
                // deleted in onDestroy.
                downloadedFiles.add(tempFile);
                FileDownloader downloader = FileDownloader.INSTANCE;
                downloader.downloadFile(DocumentPageFragment.this.requireContext(), fileLink, tempFile, true, null);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            return new ArrayList();
        }


        /**
         * Hides the progress dialog before anything else, so it closes on every path, including
         * errors.
         */
        public void handleResult(List result) {

            try {
                Tools.hideProgress();
                // downloadFile only logs a failure, and removes the file.
                if (tempFile == null || !tempFile.exists()) {
                    showToast(getString(R.string.error_generic));
                    return;
                }
                // tempFile is known to exist at this point, so the checks in each case always
                // pass.
                switch (option) {
                    case "Preview":
                        Intrinsics.checkNotNull(tempFile);
                        showPreview(tempFile, fileLink);
                        break;
                    case "Email":
                        Intrinsics.checkNotNull(tempFile);
                        sendEmail(tempFile);
                        break;
                    case "MoreOption":
                        Intrinsics.checkNotNull(tempFile);
                        shareFile(tempFile);
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }
}
