// Stand-in for the in-app messaging SDK's MktoDrawable (com.dorderia's own, not in the tree): an
// in-app message's downloaded image, drawn scaled into its bounds with rounded corners and a border.
package com.dorderia.inapp.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class MktoDrawable extends BitmapDrawable {
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    private int borderColor;
    private float borderWidth;
    private float cornerRadius;

    public MktoDrawable(Bitmap bitmap) {
        super(Resources.getSystem(), bitmap);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidateSelf();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidateSelf();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidateSelf();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        RectF bounds = new RectF(getBounds());
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(bounds.width() / image.width(), bounds.height() / image.height());
            matrix.setScale(scale, scale);
            matrix.postTranslate(bounds.centerX() - image.width() * scale / 2, bounds.centerY() - image.height() * scale / 2);
        } else {
            matrix.setRectToRect(image, bounds, Matrix.ScaleToFit.FILL);
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            bounds.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, border);
        }
    }
}
