/*
 * Holds typed references to the fragment_top layout, rooted at a NestedScrollView and containing
 * two linear progress indicators, a back button, three linear layout sections, a recycler list and
 * a WebView. inflate builds the tree and hands it to bind. bind checks each child by id and then
 * either builds the binding or throws for the first id it could not find.
 */
package com.mivonia.sinfrontera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mivonia.sinfrontera.R;

public final class FragmentTopBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearProgressIndicator Pbx1;

  @NonNull
  public final LinearProgressIndicator Pbx2;

  @NonNull
  public final AppCompatButton btBacktop;

  @NonNull
  public final LinearLayout lyEmpry;

  @NonNull
  public final LinearLayout lyTopten;

  @NonNull
  public final LinearLayout lyVideo;

  /**
   * The same object as the root: bind assigns the cast root here, so nestedContent and getRoot
   * refer to one view.
   */
  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final RecyclerView rvTopten;

  @NonNull
  public final WebView webview1;

  private FragmentTopBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearProgressIndicator Pbx1, @NonNull LinearProgressIndicator Pbx2,
      @NonNull AppCompatButton btBacktop, @NonNull LinearLayout lyEmpry,
      @NonNull LinearLayout lyTopten, @NonNull LinearLayout lyVideo,
      @NonNull NestedScrollView nestedContent, @NonNull RecyclerView rvTopten,
      @NonNull WebView webview1) {
    this.rootView = rootView;
    this.Pbx1 = Pbx1;
    this.Pbx2 = Pbx2;
    this.btBacktop = btBacktop;
    this.lyEmpry = lyEmpry;
    this.lyTopten = lyTopten;
    this.lyVideo = lyVideo;
    this.nestedContent = nestedContent;
    this.rvTopten = rvTopten;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added on the next line if requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go Pbx_1, Pbx_2, bt_backtop and onward in this order. The first null ends the
      // block, and the later ids are never checked.
      id = R.id.Pbx_1;
      LinearProgressIndicator Pbx1 = ViewBindings.findChildViewById(rootView, id);
      if (Pbx1 == null) {
        break missingId;
      }

      id = R.id.Pbx_2;
      LinearProgressIndicator Pbx2 = ViewBindings.findChildViewById(rootView, id);
      if (Pbx2 == null) {
        break missingId;
      }

      id = R.id.bt_backtop;
      AppCompatButton btBacktop = ViewBindings.findChildViewById(rootView, id);
      if (btBacktop == null) {
        break missingId;
      }

      id = R.id.ly_empry;
      LinearLayout lyEmpry = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpry == null) {
        break missingId;
      }

      id = R.id.ly_topten;
      LinearLayout lyTopten = ViewBindings.findChildViewById(rootView, id);
      if (lyTopten == null) {
        break missingId;
      }

      id = R.id.ly_video;
      LinearLayout lyVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyVideo == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds ly_video's id. If the root is not a
      // NestedScrollView, this cast throws ClassCastException before rv_topten and webview1 are
      // checked.
      NestedScrollView nestedContent = (NestedScrollView) rootView;

      id = R.id.rv_topten;
      RecyclerView rvTopten = ViewBindings.findChildViewById(rootView, id);
      if (rvTopten == null) {
        break missingId;
      }

      id = R.id.webview1;
      // The WebView is found like any other child; this binding only holds the reference and sets
      // nothing on it.
      WebView webview1 = ViewBindings.findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and nestedContent hold the same
      // reference.
      return new FragmentTopBinding((NestedScrollView) rootView, Pbx1, Pbx2, btBacktop, lyEmpry,
          lyTopten, lyVideo, nestedContent, rvTopten, webview1);
    }
    // Only reachable after a break, with id naming the first of the checked ids whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
