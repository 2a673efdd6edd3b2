/*
 * Applies an InAppMessage model to the views of an in-app message layout: subclasses inflate the
 * layout in setLayout and bind it in setView, and the helpers here style children found by fixed
 * ids. setImageView, setBackgroundView, setCloseButtonView and the primary and secondary setters
 * each look up one child and style it from the matching part of the message. The private setButton
 * and setTextView do the span, size, colour and click work shared by primary and secondary items.
 * Image files for buttons, background and picture are found and decoded in Runnables posted to the
 * target view, so they are applied later from the view's queue rather than inside the setter call.
 * Click handling is always an InAppEventHandler built from an item's action, the message and the
 * dialog fragment.
 */
package com.dorderia.inapp.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnolor.qk3;
import com.jalnolor.uk3;
import com.dorderia.R;
import com.dorderia.errors.MktoException;
import com.dorderia.inapp.controlers.InAppEventHandler;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.controlers.InAppMessageView;
import com.dorderia.inapp.models.InAppBackground;
import com.dorderia.inapp.models.InAppButton;
import com.dorderia.inapp.models.InAppCloseButton;
import com.dorderia.inapp.models.InAppImage;
import com.dorderia.inapp.models.InAppMessage;
import com.dorderia.inapp.models.InAppText;
import com.dorderia.inapp.views.CloseButton;
import com.dorderia.inapp.views.MktoDrawable;
import com.dorderia.inapp.views.ScalableImageView;

import java.io.File;

public abstract class PrimaryLayout {

    /**
     * The single model that every setter reads; it is final, so one layout object serves one
     * message.
     */
    protected final InAppMessage inAppMessage;
    protected Context context;
    /**
     * Handed to every InAppEventHandler this class creates, alongside the message.
     */
    private final InAppMessageDialogFragment inAppMessageDialogFragment;

    public PrimaryLayout(Context inContext, InAppMessageDialogFragment inAppMessageDialogFragment, InAppMessage inAppMessage) {
        this.context = inContext;
        this.inAppMessage = inAppMessage;
        this.inAppMessageDialogFragment = inAppMessageDialogFragment;
    }

    /**
     * Spans cover the whole text, so bold and italic stack as two StyleSpans and underline
     * combines with both. A non-null URL means the background comes only from the posted image
     * load; otherwise a colour fill built here is used, so URL and colour backgrounds never both
     * apply.
     */
    private void setButton(final InAppButton buttons, final Button button) {

        SpannableString spanText = new SpannableString(buttons.getText());

        if (buttons.isUnderline()) {
            spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), 0);
        }

        if (buttons.isBold()) {
            spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), 0);
        }
        if (buttons.isItalic()) {
            spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), 0);
        }

        button.setText(spanText);
        button.setTextSize(buttons.getSize());
        button.setTextColor(Color.parseColor(buttons.getTextColor()));

        // A null action sets no listener and leaves any existing one in place.
        if (buttons.getAction() != null) {
            InAppEventHandler action = new InAppEventHandler(buttons.getAction(), inAppMessage, inAppMessageDialogFragment);
            button.setOnClickListener(action);
        }

        if (null != buttons.getUrl()) {
            button.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If no file comes back, the file is missing, or anything throws, the
                        // button keeps its current background; exceptions of either kind go to
                        // uk3.C with their message.
                        File file = qk3.e(context.getPackageName()).c(buttons.getUrl(),inAppMessage.getCampaignId());
                        if (null != file && file.exists()) {
                            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                            // decodeFile returns null for an unreadable or non-image file, in
                            // which case nothing is changed.
                            if (bmp != null) {
                                MktoDrawable drawable = new MktoDrawable(bmp);
                                button.setBackground(drawable);
                            }
                        }
                    } catch (Exception | MktoException e) {
                        uk3.C(e.getMessage());
                    }
                }
            });

        } else {
            GradientDrawable infoDrawable = new GradientDrawable();

            infoDrawable.setColor(Color.parseColor(buttons.getColor()));

            if (buttons.isBorder()) {
                // The border is a fixed 2-pixel white stroke whatever the fill colour.
                int borderWidth = 2;
                int color = Color.WHITE;
                infoDrawable.setStroke(borderWidth, color);
            }

            // Corner radius is set per drawable, so the gradient overlay gets the same style call
            // below to keep its corners matching the fill.
            setButtonStyle(infoDrawable, buttons);

            LayerDrawable finalDrawable = null;

            // With gradient on, the overlay is layer 1 and draws over the colour fill at layer 0;
            // without it the fill alone is wrapped in a one-layer LayerDrawable.
            if (buttons.isGradient()) {
                Drawable[] drawables = new Drawable[2];
                drawables[0] = infoDrawable;

                GradientDrawable gradient = getGradient();
                setButtonStyle(gradient, buttons);

                drawables[1] = gradient;
                finalDrawable = new LayerDrawable(drawables);
            } else {
                Drawable[] drawables = new Drawable[1];
                drawables[0] = infoDrawable;
                finalDrawable = new LayerDrawable(drawables);
            }
            button.setBackground(finalDrawable);
        }
    }

    private void setTextView(InAppText text, TextView textView) {

        // Matching ignores case; start and end map to absolute LEFT and RIGHT, and any other
        // value, for example "justify", falls back to centred.
        if (text.getAlignment().equalsIgnoreCase("start")) {
            textView.setGravity(Gravity.LEFT);
        } else if (text.getAlignment().equalsIgnoreCase("center")) {
            textView.setGravity(Gravity.CENTER);
        } else if (text.getAlignment().equalsIgnoreCase("end")) {
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.CENTER);
        }

        SpannableString spanText = new SpannableString(text.getText());

        if (text.isUnderline()) {
            spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), 0);
        }

        if (text.isBold()) {
            spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), 0);
        }
        if (text.isItalic()) {
            spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), 0);
        }
        textView.setText(spanText);
        textView.setTextSize(text.getSize());
        // Larger text gets fewer lines; for example size 24 gives 2 lines.
        final int lines = calculateTextViewLines(text.getSize());
        textView.setMaxLines(lines);
        textView.setTextColor(Color.parseColor(text.getColor()));
        if (text.getAction() != null) {
            InAppEventHandler action = new InAppEventHandler(text.getAction(), inAppMessage, inAppMessageDialogFragment);
            textView.setOnClickListener(action);
        }
    }

    /**
     * Bounds are exclusive: 31 and up gives 1 line, 21 to 30 gives 2, and 20 or less, including
     * zero or negative sizes, gives 3.
     */
    public int calculateTextViewLines(int size) {
        int lines;
        if (size > 30) {
            lines = 1;
        } else if (size > 20) {
            lines = 2;
        } else {
            lines = 3;
        }
        return lines;
    }

    /**
     * Builds a new top-to-bottom linear gradient from two colour resources on every call, so each
     * button layer gets its own drawable.
     */
    public GradientDrawable getGradient() {
        int[] gradientColor = new int[2];
        gradientColor[0] = context.getResources().getColor(R.color.gradient_start);
        gradientColor[1] = context.getResources().getColor(R.color.gradient_end);

        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradient;
    }

    public ViewGroup.LayoutParams getLayoutParamsForClosebutton(CloseButton closeButton) {
        // Edits and returns the close button's existing params in place, so the view must already
        // carry RelativeLayout.LayoutParams or the cast throws ClassCastException.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();

        final InAppMessageView.LayoutType type = inAppMessage.getType();
        final String layoutAlignment = inAppMessage.getCloseButton().getLayoutAlignment();

        // For layouts 1 to 3 with STYLE5, the button is pinned to a top corner of layout_content
        // with all margins cleared; every other combination pins it to a top corner of the parent
        // and keeps its margins.
        if ((type == InAppMessageView.LayoutType.LAYOUT_1 || type == InAppMessageView.LayoutType.LAYOUT_2 || type == InAppMessageView.LayoutType.LAYOUT_3)
                && inAppMessage.getCloseButton().getStyle() == InAppCloseButton.Style.STYLE5) {
            // Any alignment other than "start", ignoring case, puts the button on the end side.
            if (layoutAlignment.equalsIgnoreCase("start")) {
                layoutParams.addRule(resolveLayoutAlignCompat(RelativeLayout.ALIGN_LEFT), R.id.layout_content);
            } else {
                layoutParams.addRule(resolveLayoutAlignCompat(RelativeLayout.ALIGN_RIGHT), R.id.layout_content);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.layout_content);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
        } else {
            if (layoutAlignment.equalsIgnoreCase("start")) {
                layoutParams.addRule(resolveLayoutAlignCompat(RelativeLayout.ALIGN_PARENT_LEFT));
            } else {
                layoutParams.addRule(resolveLayoutAlignCompat(RelativeLayout.ALIGN_PARENT_RIGHT));
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        return layoutParams;
    }

    // Maps left/right alignment rules to their start/end equivalents.
    public int resolveLayoutAlignCompat(int referenceId) {
        // Rule ids other than these four left/right ones pass through unchanged.
        if (referenceId == RelativeLayout.ALIGN_LEFT) {
            return RelativeLayout.ALIGN_START;
        } else if (referenceId == RelativeLayout.ALIGN_RIGHT) {
            return RelativeLayout.ALIGN_END;
        } else if (referenceId == RelativeLayout.ALIGN_PARENT_LEFT) {
            return RelativeLayout.ALIGN_PARENT_START;
        } else if (referenceId == RelativeLayout.ALIGN_PARENT_RIGHT) {
            return RelativeLayout.ALIGN_PARENT_END;
        }
        return referenceId;
    }

    public abstract View setLayout(LayoutInflater inflater);

    /**
     * Colour and image backgrounds can both apply: the colour shape is set at once, and the image
     * drawable replaces it later if the posted load yields a bitmap.
     */
    public void setBackgroundView(View view) {
        final View backgroundView = view.findViewById(R.id.layout_background);
        final InAppBackground background = inAppMessage.getBackground();
        if (!TextUtils.isEmpty(background.getColor())) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.parseColor(background.getColor()));
            gradientDrawable.setCornerRadius(uk3.e(background.getRadius()));
            // A border colour must parse whenever a fill colour is given; the same border width
            // also becomes the view's margin on every side.
            gradientDrawable.setStroke(background.getBorderWidth(), Color.parseColor(background.getBorderColor()));
            backgroundView.setBackground(gradientDrawable);
            // The cast requires the background view to sit in a RelativeLayout.
            ViewGroup.MarginLayoutParams imageBackgound = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
            final int borderWidth = background.getBorderWidth();
            imageBackgound.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        }
        if (!TextUtils.isEmpty(background.getUrl())) {
            backgroundView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A missing file or failed decode leaves the colour background, if any, in
                        // place.
                        File file = qk3.e(context.getPackageName()).c(background.getUrl(),inAppMessage.getCampaignId());
                        if (null != file && file.exists()) {
                            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if (bmp != null) {
                                MktoDrawable drawable = new MktoDrawable(bmp);
                                drawable.setScaleType(ScaleType.CENTER_CROP);
                                drawable.setBorderColor(Color.parseColor(background.getBorderColor()));
                                drawable.setBorderWidth(uk3.e(background.getBorderWidth()));
                                drawable.setCornerRadius(uk3.e(background.getRadius()));
                                backgroundView.setBackground(drawable);
                            }
                        }
                    } catch (MktoException e) {
                        uk3.C(e.getMessage());
                    } catch (Exception e) {
                        uk3.C(e.getLocalizedMessage());
                    }
                }
            });

        }
        // Only a non-null action makes the background clickable.
        if (background.getAction() != null) {
            InAppEventHandler action = new InAppEventHandler(background.getAction(), inAppMessage, inAppMessageDialogFragment);
            backgroundView.setOnClickListener(action);
        }
    }

    /**
     * Maps style to a radius passed through uk3.e: STYLE1 gives 0, STYLE2 gives 8, STYLE3 gives
     * 28. Any other style returns early and leaves the radius as it was, which for a new
     * GradientDrawable means square corners.
     */
    public void setButtonStyle(GradientDrawable infoDrawable, InAppButton button) {
        int leftEdge = 0;
        switch (button.getStyle()) {
            case STYLE1:
                leftEdge = 0;
                break;
            case STYLE2:
                leftEdge = 8;
                break;
            case STYLE3:
                leftEdge = 28;
                break;
            default:
                return;
        }
        infoDrawable.setCornerRadius(uk3.e(leftEdge));
    }

    public void setCloseButtonView(View view) {
        CloseButton closeButton = (CloseButton) view.findViewById(R.id.layout_close_button);

        // Params are derived from the view's own current params and written back before style and
        // tint are set.
        closeButton.setLayoutParams(getLayoutParamsForClosebutton(closeButton));

        closeButton.setStyle(inAppMessage.getCloseButton().getStyle());
        closeButton.setTint(Color.parseColor(inAppMessage.getCloseButton().getColor()));

        // Unlike the other items, the close button always gets a listener, even when its action is
        // null.
        InAppEventHandler action = new InAppEventHandler(inAppMessage.getCloseButton().getAction(),
                inAppMessage, inAppMessageDialogFragment);

        closeButton.setOnClickListener(action);
    }

    public void setImageView(View view) {
        final ImageView imageView = (ImageView) view.findViewById(R.id.layout_image);
        final InAppImage inAppImage = inAppMessage.getInAppImage();

        // Without a background model there is no border offset to add.
        int backgroundSize = 0;
        if (inAppMessage.getBackground() != null) {
            backgroundSize = (int) uk3.e(inAppMessage.getBackground().getBorderWidth());
        }

        final ViewGroup.MarginLayoutParams imageLayout = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // The margin adds the two converted values; for example margin 10 with border 2 gives
        // uk3.e(10)+uk3.e(2) on left, top and right, while bottom stays 0.
        final int imageMargin = (int) uk3.e(inAppImage.getMargin()) + backgroundSize;
        imageLayout.setMargins(imageMargin, imageMargin, imageMargin, 0);
        imageView.setLayoutParams(imageLayout);
        // Colour 0 is fully transparent, so nothing shows behind the image.
        final int color = 0;
        imageView.setBackgroundColor(color);

        // A model scale type is honoured only by ScalableImageView; otherwise, or when none is
        // set, CENTER_CROP applies.
        if (inAppImage.getScaleType() != null && imageView instanceof ScalableImageView) {
            ((ScalableImageView) imageView).setScale(inAppImage.getScaleType());
        } else {
            imageView.setScaleType(ScaleType.CENTER_CROP);
        }

        imageView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the button and background loads, this one runs even with no URL; a
                    // file that fails to decode clears the image, while a missing file leaves it
                    // unchanged.
                    File file = qk3.e(context.getPackageName()).c(inAppImage.getUrl(), inAppMessage.getCampaignId());
                    if (null != file && file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap != null) {
                            MktoDrawable drawable = new MktoDrawable(bitmap);
                            drawable.setScaleType(ScaleType.CENTER_CROP);
                            drawable.setBorderColor(Color.parseColor(inAppImage.getBorderColor()));
                            drawable.setBorderWidth(inAppImage.getBorderWidth());
                            drawable.setCornerRadius(inAppImage.getRadius());
                            imageView.setImageDrawable(drawable);
                        } else {
                            imageView.setImageDrawable(null);
                        }
                    } 
                } catch (Exception | MktoException e) {
                    uk3.C(e.getMessage());
                }
            }
        });

        // A null action leaves the image without a click listener.
        if (inAppImage.getAction() != null) {
            InAppEventHandler action = new InAppEventHandler(inAppImage.getAction(), inAppMessage, inAppMessageDialogFragment);
            imageView.setOnClickListener(action);
        }
    }

    /**
     * The primary and secondary setters differ only in view id and model part, and each delegates
     * to setButton or setTextView.
     */
    public void setPrimaryButton(View view) {
        Button primaryButton = (Button) view.findViewById(R.id.layout_primary_button);
        setButton(inAppMessage.getPrimaryButton(), primaryButton);
    }

    public void setPrimaryTextView(View view) {
        TextView primaryTextView = (TextView) view.findViewById(R.id.layout_primary_text);
        setTextView(inAppMessage.getPrimaryText(), primaryTextView);
    }

    public void setSecondaryButton(View view) {
        Button secondaryButton = (Button) view.findViewById(R.id.layout_secondary_button);
        setButton(inAppMessage.getSecondaryButton(), secondaryButton);
    }

    public void setSecondaryTextView(View view) {
        TextView secondaryTextView = (TextView) view.findViewById(R.id.layout_secondary_text);
        setTextView(inAppMessage.getSecondaryText(), secondaryTextView);
    }

    /**
     * Abstract hook; neither it nor setLayout is called anywhere in this class.
     */
    public abstract void setView(View view);
}
