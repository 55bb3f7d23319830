/*
 * Holds typed, final references to the views of the activity_article layout: a LinearLayout root
 * with a linear progress indicator, a RelativeLayout, a nested scroll view, a toolbar and a
 * WebView. inflate builds the layout and hands it to bind. bind checks the five child ids in order
 * and throws a NullPointerException naming the first one not found.
 */
package com.mivonia.sinfrontera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mivonia.sinfrontera.R;

@SuppressWarnings("unused")
public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the view id Pbx_article, kept with its leading capital.
   */
  @NonNull
  public final LinearProgressIndicator PbxArticle;

  @NonNull
  public final RelativeLayout lyArticle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView wvArticle;

  private ActivityArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator PbxArticle, @NonNull RelativeLayout lyArticle,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialToolbar toolbar,
      @NonNull WebView wvArticle) {
    this.rootView = rootView;
    this.PbxArticle = PbxArticle;
    this.lyArticle = lyArticle;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.wvArticle = wvArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; a true attachToParent
    // then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out with id still holding that view's id, which the code
    // after the block reports.
    missingId: {
      id = R.id.Pbx_article;
      LinearProgressIndicator PbxArticle = ViewBindings.findChildViewById(rootView, id);
      if (PbxArticle == null) {
        break missingId;
      }

      id = R.id.ly_article;
      RelativeLayout lyArticle = ViewBindings.findChildViewById(rootView, id);
      if (lyArticle == null) {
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

      id = R.id.wv_article;
      // Declared as a WebView, so the view with id wv_article must be a WebView or a subclass of
      // it.
      WebView wvArticle = ViewBindings.findChildViewById(rootView, id);
      if (wvArticle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityArticleBinding((LinearLayout) rootView, PbxArticle, lyArticle,
          nestedScrollView, toolbar, wvArticle);
    }
    // Resolves the numeric id to its full resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
