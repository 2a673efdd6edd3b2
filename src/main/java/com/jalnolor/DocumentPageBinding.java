package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DocumentPageBinding implements ViewBinding {
   public final CardView card;
   public final ConstraintLayout content;
   public final LinearLayout footer;
   public final ImageView image;
   public final LinearLayout layout;
   public final LinearLayout rootView;

   public DocumentPageBinding(LinearLayout rootView, LinearLayout layout, ImageView image, ConstraintLayout content, CardView card, LinearLayout footer) {
      this.rootView = rootView;
      this.layout = layout;
      this.image = image;
      this.content = content;
      this.card = card;
      this.footer = footer;
   }

   /**
    * The view itself must be a LinearLayout and serves as both rootView and layout. Children are
    * looked up in order, and id always holds the one being checked.
    */
   public static DocumentPageBinding bind(View view) {
      LinearLayout root = (LinearLayout)view;
      int id = R.id.ivPageImage;
      ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
      if (image != null) {
         id = R.id.page;
         ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (content != null) {
            id = R.id.pageView;
            CardView card = (CardView)ViewBindings.findChildViewById(view, id);
            if (card != null) {
               id = R.id.textPageNumber;
               LinearLayout footer = (LinearLayout)ViewBindings.findChildViewById(view, id);
               if (footer != null) {
                  return new DocumentPageBinding(root, root, image, content, card, footer);
               }
            }
         }
      }

      // id is the first ID whose lookup returned null, so the message names the missing child.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static DocumentPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflate with attach false so the call returns the new page view rather than the parent; it
      // is added to the parent afterwards only if asked.
      View view = inflater.inflate(R.layout.document_page, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
