/*
 * Lets the user crop a photo passed in as the photoURI extra and returns the result. onCreate
 * loads the image into the crop view. The crop button calls cropImage, which writes a JPEG to the
 * cache directory on an IO thread. Back on the main thread, it sets that file's Uri as the OK
 * result and finishes.
 */
package com.jalnolor.m;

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
import com.lyft.android.scissors.CropRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class CropPhotoActivity extends AppCompatActivity {
    /**
     * Inflated on the first getBinding call; it is not synchronized, so it must be used from the
     * main thread only.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CropBindingFactory(this));
    public Uri photoUri;
    /**
     * Set by cropImage and read by its completion callback. It is always cacheDir/cropped.jpg, so
     * each crop overwrites the previous one.
     */
    public File croppedFile;
    /**
     * Log tag used when a crop fails.
     */
    public final String tag;

    public CropPhotoActivity() {
        tag = "ImageCroper";
    }

    public static final void onBackClicked(CropPhotoActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    public static final void onCropClicked(CropPhotoActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.cropImage();
    }

    /**
     * Passes each value emitted by the crop observable to the Kotlin completion function
     * unchanged.
     */
    public static final void invokeCallback(Function1 $tmp0, Object value) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(value);
    }

    public final ActivityCropPhotoBinding getBinding() {
        return (ActivityCropPhotoBinding) binding$delegate.getValue();
    }

    public final File getCroppedFile() {
        return croppedFile;
    }

    /**
     * Crops at JPEG quality 100. The crop runs on Schedulers.io and its completion is observed on
     * the main thread, where the result intent is set. A failure is only logged, leaving the
     * screen open with no result set.
     */
    public final void cropImage() {
        this.croppedFile = new File(getCacheDir(), "cropped.jpg");
        CropRequest cropper = getBinding().cropImageView.extensions().crop().quality(100).format(Bitmap.CompressFormat.JPEG);
        File target = this.croppedFile;
        Intrinsics.checkNotNull(target);
        Observable observable = Observable.from(cropper.into(target)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CompositeSubscription subscription = new CompositeSubscription();
        // Completion callback; the emitted value itself is not used.
        final class CropFinished extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Void) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Void v) {
                Intent intent = new Intent();
                // The result data is a file Uri for the cropped image, returned with -1,
                // RESULT_OK.
                intent.setData(Uri.fromFile(CropPhotoActivity.this.getCroppedFile()));
                CropPhotoActivity.this.setResult(-1, intent);
                CropPhotoActivity.this.finish();
            }

            public CropFinished() {
                super(1);
            }
        }
        Function1 onCropped = new CropFinished();
        subscription.add(observable.subscribe(result -> invokeCallback(onCropped, result),
                error -> Log.e(tag, "Crop failed", (Throwable) error)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // Without the extra, photoUri stays null and the crop view is left empty.
        if (getIntent().hasExtra("photoURI")) {
            photoUri = (Uri) getIntent().getParcelableExtra("photoURI");
        }
        CropPhotoActivity activity = this;
        getBinding().backButton.setOnClickListener(view -> onBackClicked(activity, view));
        getBinding().cropButton.setOnClickListener(view -> onCropClicked(activity, view));
        if (photoUri != null) {
            // The image is loaded with disk and memory caching off, so Glide reads the Uri's
            // current content instead of a cached copy.
            getBinding().cropImageView.extensions().load(photoUri);
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(photoUri).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .skipMemoryCache(true)).into(getBinding().cropImageView);
        }
    }
}
