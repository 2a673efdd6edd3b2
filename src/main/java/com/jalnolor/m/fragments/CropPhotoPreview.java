/*
 * Lets the user take a single photo with the custom camera screen, crop it, and return the cropped
 * JPEG to the caller. onCreate sets up the view and immediately launches the camera for a result.
 * onActivityResult loads the first returned image into the crop view, or finishes if the camera
 * was cancelled. The save button crops into a cache file on a background thread, then on the main
 * thread returns the file's URI and finishes.
 */
package com.jalnolor.m.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnolor.ActivityCropPhotoBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.CustomCameraActivity;
import com.jalnolor.m.Tools;
import com.lyft.android.scissors.CropRequest;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class CropPhotoPreview extends AppCompatActivity {
    /**
     * Inflated on the first getBinding call and not synchronized; every read shown here happens on
     * the main thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CropPhotoBindingProvider(this));
    public File croppedFile;
    public final String logTag = "ImageCroper";
    public String photoPath;
    public Uri photoUri;
    /**
     * Identifies the camera request so that onActivityResult can tell its result apart from
     * results of other requests.
     */
    public final int requestCode;

    public CropPhotoPreview() {
        this.requestCode = 6873;
    }

    public final ActivityCropPhotoBinding getBinding() {
        return (ActivityCropPhotoBinding) this.binding.getValue();
    }

    public final File getCroppedFile() {
        return this.croppedFile;
    }

    public static final void onBackClick$lambda$0(CropPhotoPreview cropPhotoPreview, View view) {
        cropPhotoPreview.onBackPressed();
    }

    public static final void onSaveClick$lambda$1(CropPhotoPreview cropPhotoPreview, View view) {
        cropPhotoPreview.saveCroppedImage();
    }

    public static final void saveCroppedImage$lambda$2(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public final void saveCroppedImage() {
        // Every save writes to the same cache file, so only the latest crop is kept.
        this.croppedFile = new File(getCacheDir(), "cropped.jpg");
        CropRequest imageCropper = getBinding().cropImageView.extensions().crop().quality(100).format(Bitmap.CompressFormat.JPEG);
        File file = this.croppedFile;
        Intrinsics.checkNotNull(file);
        // The crop runs on the io scheduler and its completion is delivered on the main thread,
        // where setResult and finish are called.
        Observable observable = Observable.from(imageCropper.into(file)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CompositeSubscription subscription = new CompositeSubscription();
        final class SaveResultHandler extends Lambda implements Function1 {
            public SaveResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Void) obj);
                return Unit.INSTANCE;
            }

            /**
             * The Void value is ignored; the completion itself signals that croppedFile has been
             * written.
             */
            public final void invoke(Void result) {
                Intent intent = new Intent();
                intent.setData(Uri.fromFile(CropPhotoPreview.this.getCroppedFile()));
                // -1 is RESULT_OK, and the caller reads the cropped file from the intent's data
                // URI.
                CropPhotoPreview.this.setResult(-1, intent);
                CropPhotoPreview.this.finish();
            }
        }
        Function1 onSaved = new SaveResultHandler();
        // A failed crop is only logged, and the screen stays open.
        subscription.add(observable.subscribe(value -> saveCroppedImage$lambda$2(onSaved, value),
                error -> Log.e(this.logTag, "Could not save cropped image", (Throwable) error)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result that carries data for the camera request goes on. A cancelled or empty
        // camera result closes this screen, and results for other request codes are ignored.
        if (requestCode != this.requestCode || resultCode != -1 || intent == null) {
            if (requestCode == this.requestCode) {
                finish();
                return;
            }
            return;
        }
        Bundle extras = intent.getExtras();
        // The images come back as a serializable list. A missing list, a value of another type or
        // an empty list leaves the crop view blank without finishing.
        Serializable serializable = extras != null ? extras.getSerializable("imageCollection") : null;
        ArrayList arrayList = serializable instanceof ArrayList ? (ArrayList) serializable : null;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        // Only the first image is used, which fits the single-photo request made in onCreate.
        Object obj = arrayList.get(0);
        Uri uri = (Uri) obj;
        // The URI is loaded into the crop view's extensions and also drawn by Glide with disk and
        // memory caching turned off, so a reused URI is not shown from a cached copy.
        getBinding().cropImageView.extensions().load(uri);
        ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(getBinding().cropImageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        this.photoPath = getIntent().getStringExtra("photo");
        this.photoUri = (Uri) getIntent().getParcelableExtra("photoURI");
        Intent intent = new Intent(this, (Class<?>) CustomCameraActivity.class);
        intent.putExtra("canTakeMultiPhoto", false);
        startActivityForResult(intent, this.requestCode);
        final CropPhotoPreview preview = this;
        getBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropPhotoPreview.onBackClick$lambda$0(preview, view);
            }
        });
        getBinding().saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropPhotoPreview.onSaveClick$lambda$1(preview, view);
            }
        });
        Tools.trackScreen(this, this.logTag, null);
    }
}
