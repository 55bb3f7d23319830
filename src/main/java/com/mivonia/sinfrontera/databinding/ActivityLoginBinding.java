/*
 * Wraps the login screen layout and holds a typed, non-null reference to each of its fifteen
 * required child views, plus the root. Callers get an instance from inflate, which builds the view
 * tree from R.layout.activity_login and passes it to bind, or by calling bind on a root they
 * already have. bind looks every view up by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding never holds a null field. The private
 * constructor, reached only from bind, sets every final field once.
 */
package com.mivonia.sinfrontera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mivonia.sinfrontera.R;

public final class ActivityLoginBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Email login button.
     */
    @NonNull
    public final ImageView btnImgEmail;

    /**
     * Found by R.id.btn_img_fb; like every public view field here, bind guarantees it is non-null.
     */
    @NonNull
    public final ImageView btnImgFb;

    /**
     * Found by R.id.btn_img_gp.
     */
    @NonNull
    public final ImageView btnImgGp;

    @NonNull
    public final ImageView btnImgPhone;

    /**
     * Found by R.id.ly_login_email; the four ly_login_* containers are looked up after the four
     * btn_img_* images.
     */
    @NonNull
    public final LinearLayout lyLoginEmail;

    @NonNull
    public final LinearLayout lyLoginFacebook;

    @NonNull
    public final LinearLayout lyLoginGoogle;

    /**
     * Phone login button.
     */
    @NonNull
    public final LinearLayout lyLoginPhone;

    /**
     * Found by R.id.sign_in_button_google; if the layout uses another view class under that ID,
     * the assignment in bind throws a ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final SignInButton signInButtonGoogle;

    /**
     * The Toolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The toolbar wrapper.
     */
    @NonNull
    public final AppBarLayout toolbarWrapper;

    /**
     * Email login text.
     */
    @NonNull
    public final TextView txtEmail;

    /**
     * Found by R.id.txt_fb.
     */
    @NonNull
    public final TextView txtFb;

    /**
     * Found by R.id.txt_gp.
     */
    @NonNull
    public final TextView txtGp;

    /**
     * Phone login text.
     */
    @NonNull
    public final TextView txtPhone;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is already
     * non-null; the parameter order matches the field order and the lookup order in bind.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnImgEmail, @NonNull ImageView btnImgFb,
            @NonNull ImageView btnImgGp, @NonNull ImageView btnImgPhone,
            @NonNull LinearLayout lyLoginEmail, @NonNull LinearLayout lyLoginFacebook,
            @NonNull LinearLayout lyLoginGoogle, @NonNull LinearLayout lyLoginPhone,
            @NonNull SignInButton signInButtonGoogle, @NonNull MaterialToolbar toolbar,
            @NonNull AppBarLayout toolbarWrapper, @NonNull TextView txtEmail,
            @NonNull TextView txtFb, @NonNull TextView txtGp, @NonNull TextView txtPhone) {
        this.rootView = rootView;
        this.btnImgEmail = btnImgEmail;
        this.btnImgFb = btnImgFb;
        this.btnImgGp = btnImgGp;
        this.btnImgPhone = btnImgPhone;
        this.lyLoginEmail = lyLoginEmail;
        this.lyLoginFacebook = lyLoginFacebook;
        this.lyLoginGoogle = lyLoginGoogle;
        this.lyLoginPhone = lyLoginPhone;
        this.signInButtonGoogle = signInButtonGoogle;
        this.toolbar = toolbar;
        this.toolbarWrapper = toolbarWrapper;
        this.txtEmail = txtEmail;
        this.txtFb = txtFb;
        this.txtGp = txtGp;
        this.txtPhone = txtPhone;
    }

    /**
     * Returns the exact object bind received, so the root's identity is kept.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly and would throw a NullPointerException otherwise.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout params, but attaching is
        // always deferred (false here), so this call returns the layout's own root, which is what
        // bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a view is missing the exception is thrown after
            // the root has already been added to parent.
            parent.addView(root);
        }
        // Every inflate path ends here, so inflated roots and roots supplied by callers get the
        // same missing-view check.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout whose descendants carry every required ID;
     * a root of another type passes the lookups but fails with a ClassCastException when the
     * binding is built.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // The labelled block gives failures a single exit: a null lookup breaks to the code after
        // the block, while success returns from inside it, so the throw is reached only when a
        // view is missing.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the ID that was
            // not found; moving a lookup without its assignment would report the wrong name.
            id = R.id.btn_img_email;
            ImageView btnImgEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnImgEmail == null) {
                break missingId;
            }

            id = R.id.btn_img_fb;
            ImageView btnImgFb = ViewBindings.findChildViewById(rootView, id);
            if (btnImgFb == null) {
                break missingId;
            }

            id = R.id.btn_img_gp;
            ImageView btnImgGp = ViewBindings.findChildViewById(rootView, id);
            if (btnImgGp == null) {
                break missingId;
            }

            id = R.id.btn_img_phone;
            ImageView btnImgPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnImgPhone == null) {
                break missingId;
            }

            id = R.id.ly_login_email;
            LinearLayout lyLoginEmail = ViewBindings.findChildViewById(rootView, id);
            if (lyLoginEmail == null) {
                break missingId;
            }

            id = R.id.ly_login_facebook;
            LinearLayout lyLoginFacebook = ViewBindings.findChildViewById(rootView, id);
            if (lyLoginFacebook == null) {
                break missingId;
            }

            id = R.id.ly_login_google;
            LinearLayout lyLoginGoogle = ViewBindings.findChildViewById(rootView, id);
            if (lyLoginGoogle == null) {
                break missingId;
            }

            id = R.id.ly_login_phone;
            LinearLayout lyLoginPhone = ViewBindings.findChildViewById(rootView, id);
            if (lyLoginPhone == null) {
                break missingId;
            }

            id = R.id.sign_in_button_google;
            SignInButton signInButtonGoogle = ViewBindings.findChildViewById(rootView, id);
            if (signInButtonGoogle == null) {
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

            id = R.id.txt_email;
            TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txt_fb;
            TextView txtFb = ViewBindings.findChildViewById(rootView, id);
            if (txtFb == null) {
                break missingId;
            }

            id = R.id.txt_gp;
            TextView txtGp = ViewBindings.findChildViewById(rootView, id);
            if (txtGp == null) {
                break missingId;
            }

            id = R.id.txt_phone;
            TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; the root is cast here, last
            // of all.
            return new ActivityLoginBinding((ConstraintLayout) rootView, btnImgEmail, btnImgFb,
                    btnImgGp, btnImgPhone, lyLoginEmail, lyLoginFacebook, lyLoginGoogle,
                    lyLoginPhone, signInButtonGoogle, toolbar, toolbarWrapper, txtEmail, txtFb,
                    txtGp, txtPhone);
        }
        // getResourceName gives the full package:type/entry form, for example a missing txt_fb
        // becomes "com.mivonia.sinfrontera:id/txt_fb".
        String missingId = rootView.getResources().getResourceName(id);
        // Because the lookups stop at the first failure, only one missing ID is reported even when
        // several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
