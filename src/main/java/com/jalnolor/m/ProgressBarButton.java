/*
 * Compound view that inflates an image button and a progress bar into itself and acts as one
 * button. A tap, or a DPAD_CENTER or ENTER key release, swaps the image for the spinner and then
 * calls the stored click listener. The listener is kept in clickListener rather than in the View's
 * own slot, so clicks come only from the two dispatch overrides. The spinner stays until
 * showImageButton is called.
 */
package com.jalnolor.m;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarButton extends LinearLayout {
   public ImageButton imageButton;
   public ProgressBar progressBar;
   public OnClickListener clickListener;

   public ProgressBarButton(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      this.initView(null, 0);
   }

   public ProgressBarButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      this.initView(attrs, 0);
   }

   public ProgressBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      this.initView(attrs, defStyleAttr);
   }

   /**
    * Inflates with this view as parent, so the layout's children attach here and the returned view
    * is this same parent; attribute index 0 of the ProgressBarButton styleable supplies the image.
    */
   public final View initView(AttributeSet attrs, int defStyleAttr) {
      View view = View.inflate(this.getContext(), 2131558894, this);
      this.imageButton = (ImageButton)view.findViewById(2131363212);
      this.progressBar = (ProgressBar)view.findViewById(2131363931);
      // With attrs null (the one-argument constructor) the array holds no values, so no drawable
      // is set.
      TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.ProgressBarButton);
      Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
      if (array.hasValue(0)) {
         Drawable drawable = array.getDrawable(0);
         ImageButton button = this.imageButton;
         if (button != null) {
            button.setImageDrawable(drawable);
         }
      }

      // A TypedArray must be recycled after use, and it is not read again after this.
      array.recycle();
      return view;
   }

   public final void showImageButton() {
      ImageButton button = this.imageButton;
      if (button != null) {
         button.setVisibility(View.VISIBLE);
      }

      ProgressBar bar = this.progressBar;
      if (bar != null) {
         bar.setVisibility(View.GONE);
      }

   }

   public final void showProgressBar() {
      ImageButton button = this.imageButton;
      if (button != null) {
         button.setVisibility(View.GONE);
      }

      ProgressBar bar = this.progressBar;
      if (bar != null) {
         bar.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Key up on DPAD_CENTER or ENTER acts as a click
      if (event.getAction() == 1 && (event.getKeyCode() == 23 || event.getKeyCode() == 66) && this.clickListener != null) {
         this.showProgressBar();
         OnClickListener listener = this.clickListener;
         if (listener != null) {
            listener.onClick(this);
         }
      }

      // The event is still passed on, so the children and the focus handling see it after the
      // click.
      return super.dispatchKeyEvent(event);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // 0 is ACTION_DOWN and 1 is ACTION_UP; every other event, including moves and cancels,
      // clears the pressed state, while only ACTION_UP fires the click.
      if (event.getAction() == 0) {
         this.setPressed(true);
      } else {
         // A release counts as a click wherever the finger lifts, even outside the view's bounds.
         if (event.getAction() == 1 && this.clickListener != null) {
            this.showProgressBar();
            OnClickListener listener = this.clickListener;
            if (listener != null) {
               listener.onClick(this);
            }
         }

         this.setPressed(false);
      }

      return super.dispatchTouchEvent(event);
   }

   public final ImageButton getImageButton() {
      return this.imageButton;
   }

   public final ProgressBar getProgressBar() {
      return this.progressBar;
   }

   public final void setImageButton(ImageButton imageButton) {
      this.imageButton = imageButton;
   }

   public final void setImageResource(int resId) {
      ImageButton button = this.imageButton;
      if (button != null) {
         button.setImageResource(resId);
      }

   }

   @Override
   public void setOnClickListener(OnClickListener listener) {
      // Stored instead of being passed to View.setOnClickListener, so it does not make the base
      // view clickable and performClick does not reach this listener.
      this.clickListener = listener;
   }

   public final void setProgressBar(ProgressBar progressBar) {
      this.progressBar = progressBar;
   }
}
