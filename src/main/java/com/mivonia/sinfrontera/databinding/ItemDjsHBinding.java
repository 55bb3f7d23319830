/*
 * Holds typed references to the item_djs_h layout: a LinearLayout root holding a circular image
 * and a title text. inflate delegates to bind. bind finds the two children by id, reuses the root
 * as lytParent, and throws naming the first id that was not found.
 */
package com.mivonia.sinfrontera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.mivonia.sinfrontera.R;

public final class ItemDjsHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView cardImage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout lytParent;

  private ItemDjsHBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView cardImage,
      @NonNull TextView cardTitle, @NonNull LinearLayout lytParent) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.lytParent = lytParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDjsHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDjsHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the next lines add the view when asked, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_djs_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDjsHBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_image;
      CircularImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Taken after both lookups, so a missing card_image or card_title is reported before a root
      // that is not a LinearLayout would throw ClassCastException.
      LinearLayout lytParent = (LinearLayout) rootView;

      return new ItemDjsHBinding((LinearLayout) rootView, cardImage, cardTitle, lytParent);
    }
    // id is card_image's or card_title's id, whichever lookup failed first. If both views are
    // missing, the message names card_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
