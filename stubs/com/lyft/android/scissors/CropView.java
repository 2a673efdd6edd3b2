// Stand-in for Scissors' CropView (com.lyft.android:scissors is not served): the image fills the view, drags and pinches move it, and the crop is what the view shows.
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Drags and pinches move the image with no limit, so it can leave the view, and no viewport frame
 * or aspect ratio is drawn, while Scissors keeps the image covering its viewport.
 */
public class CropView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public Extensions extensions() {
        return new Extensions(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fill();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fill();
    }

    private void fill() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2, (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The part of the image inside the view, at the image's own resolution. */
    Bitmap crop() {
        float scale = matrix.mapRadius(1f);
        Bitmap cropped = Bitmap.createBitmap(Math.max(1, Math.round(getWidth() / scale)), Math.max(1, Math.round(getHeight() / scale)), Bitmap.Config.ARGB_8888);
        // With no image this gives a blank bitmap, while Scissors' crop gives null.
        if (getDrawable() != null) {
            Canvas canvas = new Canvas(cropped);
            canvas.scale(1 / scale, 1 / scale);
            canvas.concat(matrix);
            getDrawable().draw(canvas);
        }
        return cropped;
    }

    public static final class Extensions {
        private final CropView view;

        Extensions(CropView view) {
            this.view = view;
        }

        /**
         * Loads the Uri on this thread through setImageURI, while Scissors hands the load to a
         * bitmap loader found on the classpath, such as Picasso or Glide.
         */
        public void load(Uri uri) {
            view.setImageURI(uri);
            view.fill();
        }

        public CropRequest crop() {
            return new CropRequest(view);
        }
    }
}
