/*
 * Holds typed references to the 27 child views of the fragment_radio layout under a
 * ConstraintLayout root: progress indicators, two image carousels, linear layout sections,
 * recycler lists, a scroll view and title texts. inflate creates the view tree and passes it to
 * bind. bind resolves each child by id in a fixed order and then either returns a binding through
 * the private constructor or throws for the first id it could not find.
 */
package com.mivonia.sinfrontera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mivonia.sinfrontera.R;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class FragmentRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator Pbx;

  @NonNull
  public final CircularProgressIndicator PbxDjs;

  @NonNull
  public final CircularProgressIndicator PbxNews;

  @NonNull
  public final CircularProgressIndicator PbxProg;

  @NonNull
  public final LinearProgressIndicator PbxPubli;

  @NonNull
  public final CircularProgressIndicator PbxTop;

  @NonNull
  public final ImageCarousel carouselAdv;

  @NonNull
  public final ImageCarousel carouselPubli;

  @NonNull
  public final LinearLayout lyDjs;

  @NonNull
  public final LinearLayout lyEmpry;

  @NonNull
  public final LinearLayout lyNews;

  @NonNull
  public final LinearLayout lyPartners;

  @NonNull
  public final LinearLayout lyPrograming;

  @NonNull
  public final LinearLayout lyPubli;

  @NonNull
  public final LinearLayout lySlider;

  @NonNull
  public final LinearLayout lyTop;

  /**
   * Unlike the fields of this name in bindings whose mainContent is their root, this
   * RelativeLayout is found by id below the root, so it is a different object from getRoot.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvDjs;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvPrograming;

  @NonNull
  public final RecyclerView rvTopten;

  @NonNull
  public final TextView txtDjsTit;

  @NonNull
  public final TextView txtNewsTit;

  @NonNull
  public final TextView txtProgTit;

  @NonNull
  public final TextView txtPubliTit;

  @NonNull
  public final TextView txtTopTit;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes values
   * only after each lookup has been checked for null.
   */
  private FragmentRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator Pbx, @NonNull CircularProgressIndicator PbxDjs,
      @NonNull CircularProgressIndicator PbxNews, @NonNull CircularProgressIndicator PbxProg,
      @NonNull LinearProgressIndicator PbxPubli, @NonNull CircularProgressIndicator PbxTop,
      @NonNull ImageCarousel carouselAdv, @NonNull ImageCarousel carouselPubli,
      @NonNull LinearLayout lyDjs, @NonNull LinearLayout lyEmpry, @NonNull LinearLayout lyNews,
      @NonNull LinearLayout lyPartners, @NonNull LinearLayout lyPrograming,
      @NonNull LinearLayout lyPubli, @NonNull LinearLayout lySlider, @NonNull LinearLayout lyTop,
      @NonNull RelativeLayout mainContent, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvDjs, @NonNull RecyclerView rvNews, @NonNull RecyclerView rvPrograming,
      @NonNull RecyclerView rvTopten, @NonNull TextView txtDjsTit, @NonNull TextView txtNewsTit,
      @NonNull TextView txtProgTit, @NonNull TextView txtPubliTit, @NonNull TextView txtTopTit) {
    this.rootView = rootView;
    this.Pbx = Pbx;
    this.PbxDjs = PbxDjs;
    this.PbxNews = PbxNews;
    this.PbxProg = PbxProg;
    this.PbxPubli = PbxPubli;
    this.PbxTop = PbxTop;
    this.carouselAdv = carouselAdv;
    this.carouselPubli = carouselPubli;
    this.lyDjs = lyDjs;
    this.lyEmpry = lyEmpry;
    this.lyNews = lyNews;
    this.lyPartners = lyPartners;
    this.lyPrograming = lyPrograming;
    this.lyPubli = lyPubli;
    this.lySlider = lySlider;
    this.lyTop = lyTop;
    this.mainContent = mainContent;
    this.nestedScrollView = nestedScrollView;
    this.rvDjs = rvDjs;
    this.rvNews = rvNews;
    this.rvPrograming = rvPrograming;
    this.rvTopten = rvTopten;
    this.txtDjsTit = txtDjsTit;
    this.txtNewsTit = txtNewsTit;
    this.txtProgTit = txtProgTit;
    this.txtPubliTit = txtPubliTit;
    this.txtTopTit = txtTopTit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the returned root
    // carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; the view is added
    // on the next line when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so when several views are missing
      // the message names the earliest one in this sequence. For example, with both rv_news and
      // txt_top_tit absent, the exception names rv_news.
      id = R.id.Pbx;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. The result is taken as the declared type, so a view of another class
      // carrying this id throws ClassCastException here instead of the missing-view error.
      LinearProgressIndicator Pbx = ViewBindings.findChildViewById(rootView, id);
      if (Pbx == null) {
        break missingId;
      }

      id = R.id.Pbx_djs;
      CircularProgressIndicator PbxDjs = ViewBindings.findChildViewById(rootView, id);
      if (PbxDjs == null) {
        break missingId;
      }

      // The id is matched exactly as written, capital N included; a layout whose id differs only
      // in case does not match and makes bind stop at this step.
      id = R.id.Pbx_News;
      CircularProgressIndicator PbxNews = ViewBindings.findChildViewById(rootView, id);
      if (PbxNews == null) {
        break missingId;
      }

      id = R.id.Pbx_prog;
      CircularProgressIndicator PbxProg = ViewBindings.findChildViewById(rootView, id);
      if (PbxProg == null) {
        break missingId;
      }

      id = R.id.Pbx_publi;
      LinearProgressIndicator PbxPubli = ViewBindings.findChildViewById(rootView, id);
      if (PbxPubli == null) {
        break missingId;
      }

      id = R.id.Pbx_top;
      CircularProgressIndicator PbxTop = ViewBindings.findChildViewById(rootView, id);
      if (PbxTop == null) {
        break missingId;
      }

      id = R.id.carousel_adv;
      ImageCarousel carouselAdv = ViewBindings.findChildViewById(rootView, id);
      if (carouselAdv == null) {
        break missingId;
      }

      id = R.id.carousel_publi;
      ImageCarousel carouselPubli = ViewBindings.findChildViewById(rootView, id);
      if (carouselPubli == null) {
        break missingId;
      }

      id = R.id.ly_djs;
      LinearLayout lyDjs = ViewBindings.findChildViewById(rootView, id);
      if (lyDjs == null) {
        break missingId;
      }

      // Every id below is required. Removing or renaming any of them in the layout makes each bind
      // call throw, however little of the screen uses that view.
      id = R.id.ly_empry;
      LinearLayout lyEmpry = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpry == null) {
        break missingId;
      }

      id = R.id.ly_news;
      LinearLayout lyNews = ViewBindings.findChildViewById(rootView, id);
      if (lyNews == null) {
        break missingId;
      }

      id = R.id.ly_partners;
      LinearLayout lyPartners = ViewBindings.findChildViewById(rootView, id);
      if (lyPartners == null) {
        break missingId;
      }

      id = R.id.ly_programing;
      LinearLayout lyPrograming = ViewBindings.findChildViewById(rootView, id);
      if (lyPrograming == null) {
        break missingId;
      }

      id = R.id.ly_publi;
      LinearLayout lyPubli = ViewBindings.findChildViewById(rootView, id);
      if (lyPubli == null) {
        break missingId;
      }

      id = R.id.ly_slider;
      LinearLayout lySlider = ViewBindings.findChildViewById(rootView, id);
      if (lySlider == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // Looked up like every other child; the root's own type is checked only at the cast in the
      // return statement.
      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_djs;
      RecyclerView rvDjs = ViewBindings.findChildViewById(rootView, id);
      if (rvDjs == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rv_programing;
      RecyclerView rvPrograming = ViewBindings.findChildViewById(rootView, id);
      if (rvPrograming == null) {
        break missingId;
      }

      id = R.id.rv_topten;
      RecyclerView rvTopten = ViewBindings.findChildViewById(rootView, id);
      if (rvTopten == null) {
        break missingId;
      }

      id = R.id.txt_djs_tit;
      TextView txtDjsTit = ViewBindings.findChildViewById(rootView, id);
      if (txtDjsTit == null) {
        break missingId;
      }

      id = R.id.txt_news_tit;
      TextView txtNewsTit = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsTit == null) {
        break missingId;
      }

      id = R.id.txt_prog_tit;
      TextView txtProgTit = ViewBindings.findChildViewById(rootView, id);
      if (txtProgTit == null) {
        break missingId;
      }

      id = R.id.txt_publi_tit;
      TextView txtPubliTit = ViewBindings.findChildViewById(rootView, id);
      if (txtPubliTit == null) {
        break missingId;
      }

      id = R.id.txt_top_tit;
      TextView txtTopTit = ViewBindings.findChildViewById(rootView, id);
      if (txtTopTit == null) {
        break missingId;
      }

      // The cast of rootView comes after all 27 lookups, so a missing child is reported before a
      // root that is not a ConstraintLayout would fail with a ClassCastException.
      return new FragmentRadioBinding((ConstraintLayout) rootView, Pbx, PbxDjs, PbxNews, PbxProg,
          PbxPubli, PbxTop, carouselAdv, carouselPubli, lyDjs, lyEmpry, lyNews, lyPartners,
          lyPrograming, lyPubli, lySlider, lyTop, mainContent, nestedScrollView, rvDjs, rvNews,
          rvPrograming, rvTopten, txtDjsTit, txtNewsTit, txtProgTit, txtPubliTit, txtTopTit);
    }
    // id still holds the value set just before the lookup that failed. getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
