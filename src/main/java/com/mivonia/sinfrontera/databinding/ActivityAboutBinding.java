/*
 * Holds typed, final references to the views of the activity_about layout, whose root is a
 * LinearLayout. inflate builds the layout and hands it to bind. bind looks up ten required child
 * views by id in a fixed order and creates the instance only when all are found. Otherwise it
 * throws a NullPointerException naming the first id that was missing, so callers can rely on every
 * field being non-null.
 */
package com.mivonia.sinfrontera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.mivonia.sinfrontera.R;

@SuppressWarnings("unused")
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and set from the view given to bind after a cast, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyAppRate;

  @NonNull
  public final LinearLayout lyAppShare;

  @NonNull
  public final LinearLayout lyDevUrl;

  @NonNull
  public final LinearLayout lyDevWebsite;

  @NonNull
  public final LinearLayout lyRadio;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtAppversion;

  @NonNull
  public final TextView txtInstagram;

  @NonNull
  public final TextView txtLicence;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyAppRate, @NonNull LinearLayout lyAppShare,
      @NonNull LinearLayout lyDevUrl, @NonNull LinearLayout lyDevWebsite,
      @NonNull LinearLayout lyRadio, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtAppversion,
      @NonNull TextView txtInstagram, @NonNull TextView txtLicence) {
    this.rootView = rootView;
    this.lyAppRate = lyAppRate;
    this.lyAppShare = lyAppShare;
    this.lyDevUrl = lyDevUrl;
    this.lyDevWebsite = lyDevWebsite;
    this.lyRadio = lyRadio;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.txtAppversion = txtAppversion;
    this.txtInstagram = txtInstagram;
    this.txtLicence = txtLicence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block, leaving id set to the view that was
    // missing; ids are checked in this order, so if both ly_app_share and toolbar are absent the
    // message names ly_app_share.
    missingId: {
      id = R.id.ly_app_rate;
      // Searches the descendants of rootView and yields null when no view has this id.
      LinearLayout lyAppRate = ViewBindings.findChildViewById(rootView, id);
      if (lyAppRate == null) {
        break missingId;
      }

      id = R.id.ly_app_share;
      LinearLayout lyAppShare = ViewBindings.findChildViewById(rootView, id);
      if (lyAppShare == null) {
        break missingId;
      }

      id = R.id.ly_dev_url;
      LinearLayout lyDevUrl = ViewBindings.findChildViewById(rootView, id);
      if (lyDevUrl == null) {
        break missingId;
      }

      id = R.id.ly_dev_website;
      LinearLayout lyDevWebsite = ViewBindings.findChildViewById(rootView, id);
      if (lyDevWebsite == null) {
        break missingId;
      }

      id = R.id.ly_radio;
      LinearLayout lyRadio = ViewBindings.findChildViewById(rootView, id);
      if (lyRadio == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_appversion;
      TextView txtAppversion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion == null) {
        break missingId;
      }

      id = R.id.txt_instagram;
      TextView txtInstagram = ViewBindings.findChildViewById(rootView, id);
      if (txtInstagram == null) {
        break missingId;
      }

      id = R.id.txt_licence;
      TextView txtLicence = ViewBindings.findChildViewById(rootView, id);
      if (txtLicence == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, lyAppRate, lyAppShare, lyDevUrl,
          lyDevWebsite, lyRadio, nestedScrollView, toolbar, txtAppversion, txtInstagram,
          txtLicence);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
