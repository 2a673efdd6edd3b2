/*
 * Draws a round close button: a filled circle with a cross made of two lines rotated 45 degrees
 * about the center, optionally set on a white backing disk. The style read from XML attributes
 * chooses which parts appear, through three style sets checked in onMeasure and onDraw. onMeasure
 * derives every size, the center, both bounds and the gradient shader from the measured size, so
 * onDraw depends on a measure pass having run first. The tint gives the flat circle color and,
 * through updateTint, a vertical gradient whose ends are the tint lightened and darkened in HSB
 * space.
 */
package com.dorderia.inapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.models.InAppCloseButton;

import java.util.EnumSet;

public class CloseButton extends View {

  /**
   * Styles whose circle is inset from the white backing disk by an eighth of the inner size; every
   * other style gets zero padding, so onDraw skips the disk.
   */
  private static final EnumSet<InAppCloseButton.Style> stylesWithPadding
      = EnumSet.of(InAppCloseButton.Style.STYLE1, InAppCloseButton.Style.STYLE2);

  /**
   * Styles whose circle is filled with the vertical tint gradient; the rest get the flat tint
   * color set in onMeasure.
   */
  private static final EnumSet<InAppCloseButton.Style> stylesWithGradient
      = EnumSet.of(InAppCloseButton.Style.STYLE4, InAppCloseButton.Style.STYLE2);

  /**
   * Styles that draw no circle, only a larger, thicker cross in the tint color.
   */
  private static final EnumSet<InAppCloseButton.Style> stylesWithCrossOnly
      = EnumSet.of(InAppCloseButton.Style.STYLE5);

  private InAppCloseButton.Style style;
  private int tint;

  /**
   * Pixel sizes and center, all set in onMeasure and zero until the first measure pass.
   */
  private float padding;
  private float crossSize;
  private float crossWidth;
  private float centerX;
  private float centerY;

  /**
   * Lighter and darker variants of tint, recomputed by updateTint; onMeasure builds the gradient
   * from them.
   */
  private int gradientStart;
  private int gradientEnd;

  private Paint backgroundPaint;
  private Paint circlePaint;
  private Paint crossPaint;

  /**
   * Null for styles outside stylesWithGradient, which leaves circlePaint drawing its flat color.
   */
  private LinearGradient gradient;

  /**
   * A square of the inner size around the center, and the same square inset by padding for the
   * circle.
   */
  private RectF backgroundBounds;
  private RectF circleBounds;

  public CloseButton(Context context) {
    this(context, null);
  }

  public CloseButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CloseButton(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    TypedArray typedArray =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.CloseButton, 0, 0);

    // The style attribute is an index into Style.values(), defaulting to the first constant; the
    // tint defaults to black.
    style = InAppCloseButton.Style.values()[
        typedArray.getInt(R.styleable.CloseButton_close_button_style, 0)];
    tint = typedArray.getColor(R.styleable.CloseButton_close_button_tint, Color.BLACK);
    typedArray.recycle();

    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setColor(Color.WHITE);

    circlePaint = new Paint();
    circlePaint.setAntiAlias(true);
    circlePaint.setStyle(Paint.Style.FILL);
    circlePaint.setColor(Color.DKGRAY);

    crossPaint = new Paint();
    crossPaint.setAntiAlias(true);
    crossPaint.setStyle(Paint.Style.STROKE);
    crossPaint.setColor(Color.WHITE);

    backgroundBounds = new RectF();
    circleBounds = new RectF();

    // Derives the gradient ends from the tint just read, before any measure pass needs them.
    updateTint();
  }

  // Converts hue/saturation/brightness (each clamped to 0..1) to an opaque ARGB color.
  private static int HSBtoColor(float h, float s, float b) {
    h = Math.min(Math.max(h, 0.0f), 1.0f);
    s = Math.min(Math.max(s, 0.0f), 1.0f);
    b = Math.min(Math.max(b, 0.0f), 1.0f);

    // Splits the hue into six sectors: the integer part picks the switch case and f is the
    // position inside it. For h = 0.5, h becomes 3.0, so sector 3 with f = 0 gives r = p, g = q =
    // b and blue = b, which is cyan at full saturation.
    h = (h - (float) Math.floor(h)) * 6.0f;

    float f = h - (float) Math.floor(h);
    float p = b * (1.0f - s);
    float q = b * (1.0f - s * f);
    float t = b * (1.0f - (s * (1 - f)));

    float r;
    float g;
    float bf;
    switch ((int) h) {
      case 0: r = b; g = t; bf = p; break;
      case 1: r = q; g = b; bf = p; break;
      case 2: r = p; g = b; bf = t; break;
      case 3: r = p; g = q; bf = b; break;
      case 4: r = t; g = p; bf = b; break;
      case 5: r = b; g = p; bf = q; break;
      default: r = 0; g = 0; bf = 0; break;
    }

    // Each 0..1 channel is scaled by 255 and truncated toward zero before packing.
    return
        0xff000000

            | (((int) (r * 255.0f)) << 16)
            | (((int) (g * 255.0f)) << 8)
            | (((int) (bf * 255.0f)) << 0);
  }

  /**
   * Brightness is the largest of red, green and blue over 255; the alpha byte is ignored.
   */
  private static float brightness(int color) {
    return (float) Math
        .max(color & 0x000000ff, Math.max((color >> 16) & 0x000000ff, (color >> 8) & 0x000000ff))
        / 255.0f;
  }

  private static float hue(int color) {
    float hue;

    int r = (color >> 16) & 0x000000ff;
    int g = (color >> 8) & 0x000000ff;
    int b = color & 0x000000ff;

    int cmax = Math.max(b, Math.max(r, g));
    int cmin = Math.min(b, Math.min(r, g));

    float delta = cmax - cmin;

    // Equal channels (grays) have no hue and map to 0.
    if (cmax == cmin) {
      hue = 0;
    } else {
      float red = (cmax - r) / delta;
      float green = (cmax - g) / delta;
      float blue = (cmax - b) / delta;

      // The hue in sixths comes from whichever channel is largest, then is divided by 6 and
      // wrapped into 0..1. Pure blue (0, 0, 255) gives red = green = 1, blue = 0, so 4 + 1 - 1 =
      // 4, and 4 / 6 is about 0.667.
      if (r == cmax) {
        hue = blue - green;
      } else if (g == cmax) {
        hue = 2.0f + red - blue;
      } else {
        hue = 4.0f + green - red;
      }

      hue = hue / 6;
      if (hue < 0) {
        hue = hue + 1.0f;
      }
    }

    return hue;
  }

  private static float saturation(int color) {
    int r = (color >> 16) & 0x000000ff;
    int g = (color >> 8) & 0x000000ff;
    int b = color & 0x000000ff;

    int cmax = Math.max(b, Math.max(r, g));
    int cmin = Math.min(b, Math.min(r, g));

    float sat;

    int saturation = cmax - cmin;
    // Saturation is (max - min) / max; equal channels, black included, give 0 and avoid dividing
    // by a zero max.
    if (cmax == cmin) {
      sat = 0;
    } else {
      sat = saturation / (float) cmax;
    }

    return sat;
  }

  private void updateTint() {
    float hue = hue(tint);
    float saturation = saturation(tint);
    float brightness = brightness(tint);
    // Clamping to 0.15..0.85 keeps brightness plus or minus 0.15 inside 0..1, so the ends always
    // differ by 0.3. A black tint becomes 0.15, giving a gradient from brightness 0.3 down to 0.
    brightness = Math.max(Math.min(brightness, 0.85f), 0.15f);

    gradientStart = HSBtoColor(hue, saturation, brightness + 0.15f);
    gradientEnd = HSBtoColor(hue, saturation, brightness - 0.15f);
  }

  public InAppCloseButton.Style getStyle() {
    return style;
  }

  public int getTint() {
    return tint;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // padding is positive only for stylesWithPadding, so only those styles draw the white disk.
    if (0 < padding) {
      canvas.drawArc(backgroundBounds, 0, 360, false, backgroundPaint);
    }

    if (!stylesWithCrossOnly.contains(style)) {
      // Setting a null gradient clears any earlier shader, so the flat color set in onMeasure
      // shows.
      circlePaint.setShader(gradient);
      canvas.drawArc(circleBounds, 0, 360, false, circlePaint);
    }

    crossPaint.setStrokeWidth(crossWidth);
    if (stylesWithCrossOnly.contains(style)) {
      // With no circle behind it, a cross-only cross takes the tint instead of white.
      crossPaint.setColor(tint);
    }

    // Rotating 45 degrees about the center turns the horizontal and vertical lines into an X;
    // restore undoes the rotation.
    canvas.save();
    canvas.rotate(45, centerX, centerY);
    canvas.drawLine(centerX - crossSize / 2, centerY, centerX + crossSize / 2, centerY, crossPaint);
    canvas.drawLine(centerX, centerY - crossSize / 2, centerX, centerY + crossSize / 2, crossPaint);
    canvas.restore();
  }

  @Override
  public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

    final int paddingTop = getPaddingTop();
    final int paddingBottom = getPaddingBottom();
    final int paddingLeft = getPaddingLeft();
    final int paddingRight = getPaddingRight();

    int innerWidth = width - paddingLeft - paddingRight;
    int innerHeight = height - paddingTop - paddingBottom;
    // The button is a square on the smaller inner side, clamped at 0 when padding exceeds the view
    // size.
    int innerSize = Math.max(Math.min(innerWidth, innerHeight), 0);
    int halfInnerSize = innerSize / 2;

    centerX = paddingLeft + innerWidth / 2;
    centerY = paddingTop + innerHeight / 2;

    // Example: inner size 80 gives padding 10 for padded styles and a cross of 40 with stroke 5,
    // or for cross-only styles a cross of 56 with stroke 9.8.
    padding = stylesWithPadding.contains(style) ? innerSize * 0.125f : 0.0f;
    crossSize = innerSize * (stylesWithCrossOnly.contains(style) ? 0.7f : 0.5f);
    crossWidth = stylesWithCrossOnly.contains(style) ? crossSize * 0.175f : crossSize * 0.125f;

    backgroundBounds.set(
        centerX - halfInnerSize, centerY - halfInnerSize, centerX + halfInnerSize,
        centerY + halfInnerSize);

    circleBounds.set(
        centerX - halfInnerSize + padding, centerY - halfInnerSize + padding,
        centerX + halfInnerSize - padding, centerY + halfInnerSize - padding);

    // The gradient spans the circle's top to bottom, so it must be rebuilt whenever the bounds
    // change here.
    if (stylesWithGradient.contains(style)) {
      gradient = new LinearGradient(0, circleBounds.top, 0, circleBounds.bottom, gradientStart,
          gradientEnd, Shader.TileMode.CLAMP);
    } else {
      gradient = null;
      circlePaint.setColor(tint);
    }

    setMeasuredDimension(width, height);
  }

  /**
   * Sizes, padding and the gradient depend on style but are recomputed only in onMeasure.
   */
  public void setStyle(InAppCloseButton.Style style) {
    this.style = style;

    invalidate();
  }

  /**
   * The gradient shader and flat circle color are set in onMeasure, so they follow the new tint
   * only after the next measure pass.
   */
  public void setTint(int tint) {
    this.tint = tint;
    updateTint();

    invalidate();
  }
}
