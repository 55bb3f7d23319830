/*
 * Holds typed, final references to the views of the activity_email layout, whose root is a
 * ConstraintLayout. The references cover two buttons, three LinearLayout sections, three circular
 * progress indicators, a toolbar and its app bar, six single code inputs, and email, first-name
 * and last-name inputs. inflate builds the layout and hands it to bind. bind requires all nineteen
 * child views and reports the first one missing by resource name.
 */
package com.mivonia.sinfrontera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.mivonia.sinfrontera.R;

@SuppressWarnings("unused")
public final class ActivityEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to this type, so the root passed in must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final LinearLayout lyPhonecode;

  @NonNull
  public final LinearLayout lyPhonenumber;

  @NonNull
  public final LinearLayout lySendata;

  @NonNull
  public final CircularProgressIndicator pbxStp1;

  @NonNull
  public final CircularProgressIndicator pbxStp2;

  @NonNull
  public final CircularProgressIndicator pbxStp3;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarWrapper;

  /**
   * Each of the six code inputs is a separate view with its own id, so each must be present on its
   * own; the layout cannot supply them as a group.
   */
  @NonNull
  public final TextInputEditText txtCode1;

  @NonNull
  public final TextInputEditText txtCode2;

  @NonNull
  public final TextInputEditText txtCode3;

  @NonNull
  public final TextInputEditText txtCode4;

  @NonNull
  public final TextInputEditText txtCode5;

  @NonNull
  public final TextInputEditText txtCode6;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextInputEditText txtFirstname;

  @NonNull
  public final TextInputEditText txtLastname;

  /**
   * Private, so an instance exists only after bind has found all nineteen views, which keeps every
   * public field non-null.
   */
  private ActivityEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnVerify,
      @NonNull LinearLayout lyPhonecode, @NonNull LinearLayout lyPhonenumber,
      @NonNull LinearLayout lySendata, @NonNull CircularProgressIndicator pbxStp1,
      @NonNull CircularProgressIndicator pbxStp2, @NonNull CircularProgressIndicator pbxStp3,
      @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout toolbarWrapper,
      @NonNull TextInputEditText txtCode1, @NonNull TextInputEditText txtCode2,
      @NonNull TextInputEditText txtCode3, @NonNull TextInputEditText txtCode4,
      @NonNull TextInputEditText txtCode5, @NonNull TextInputEditText txtCode6,
      @NonNull TextInputEditText txtEmail, @NonNull TextInputEditText txtFirstname,
      @NonNull TextInputEditText txtLastname) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnVerify = btnVerify;
    this.lyPhonecode = lyPhonecode;
    this.lyPhonenumber = lyPhonenumber;
    this.lySendata = lySendata;
    this.pbxStp1 = pbxStp1;
    this.pbxStp2 = pbxStp2;
    this.pbxStp3 = pbxStp3;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
    this.txtCode1 = txtCode1;
    this.txtCode2 = txtCode2;
    this.txtCode3 = txtCode3;
    this.txtCode4 = txtCode4;
    this.txtCode5 = txtCode5;
    this.txtCode6 = txtCode6;
    this.txtEmail = txtEmail;
    this.txtFirstname = txtFirstname;
    this.txtLastname = txtLastname;
  }

  /**
   * Narrowed to ConstraintLayout so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the result is this layout's root, which bind
    // needs; attaching, when asked, is done by addView instead.
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    // True with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id naming that view, so a
    // layout lacking both btn_verify and txt_email reports btn_verify.
    missingId: {
      id = R.id.btn_continue;
      // Returns null when no descendant of rootView has this id, which triggers the break.
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      AppCompatButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.ly_phonecode;
      LinearLayout lyPhonecode = ViewBindings.findChildViewById(rootView, id);
      if (lyPhonecode == null) {
        break missingId;
      }

      id = R.id.ly_phonenumber;
      LinearLayout lyPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (lyPhonenumber == null) {
        break missingId;
      }

      id = R.id.ly_sendata;
      LinearLayout lySendata = ViewBindings.findChildViewById(rootView, id);
      if (lySendata == null) {
        break missingId;
      }

      id = R.id.pbx_stp1;
      CircularProgressIndicator pbxStp1 = ViewBindings.findChildViewById(rootView, id);
      if (pbxStp1 == null) {
        break missingId;
      }

      id = R.id.pbx_stp2;
      CircularProgressIndicator pbxStp2 = ViewBindings.findChildViewById(rootView, id);
      if (pbxStp2 == null) {
        break missingId;
      }

      id = R.id.pbx_stp3;
      CircularProgressIndicator pbxStp3 = ViewBindings.findChildViewById(rootView, id);
      if (pbxStp3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      AppBarLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      // Each code input is checked separately, so a layout with only five of the six fails on the
      // missing one.
      id = R.id.txt_code1;
      TextInputEditText txtCode1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode1 == null) {
        break missingId;
      }

      id = R.id.txt_code2;
      TextInputEditText txtCode2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode2 == null) {
        break missingId;
      }

      id = R.id.txt_code3;
      TextInputEditText txtCode3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode3 == null) {
        break missingId;
      }

      id = R.id.txt_code4;
      TextInputEditText txtCode4 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode4 == null) {
        break missingId;
      }

      id = R.id.txt_code5;
      TextInputEditText txtCode5 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode5 == null) {
        break missingId;
      }

      id = R.id.txt_code6;
      TextInputEditText txtCode6 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode6 == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextInputEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_firstname;
      TextInputEditText txtFirstname = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstname == null) {
        break missingId;
      }

      // Last required lookup; passing it means every one of the nineteen views was found.
      id = R.id.txt_lastname;
      TextInputEditText txtLastname = ViewBindings.findChildViewById(rootView, id);
      if (txtLastname == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or passed view is not a
      // ConstraintLayout.
      return new ActivityEmailBinding((ConstraintLayout) rootView, btnContinue, btnVerify,
          lyPhonecode, lyPhonenumber, lySendata, pbxStp1, pbxStp2, pbxStp3, toolbar, toolbarWrapper,
          txtCode1, txtCode2, txtCode3, txtCode4, txtCode5, txtCode6, txtEmail, txtFirstname,
          txtLastname);
    }
    // Reached only through a break, so id always holds a real view id whose name can be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a missing required view fails at bind time, not on first use of
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
