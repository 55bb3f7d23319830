/*
 * Wraps the phone screen layout and exposes its two buttons, three LinearLayout sections, three
 * progress indicators, six code-digit fields and the number and personal-data inputs as typed,
 * non-null fields. inflate builds the tree from R.layout.activity_phone and hands it to bind; bind
 * can also be called on an existing root. bind looks up all twenty-two views by ID in declaration
 * order, and the first missing one ends the lookups with a NullPointerException that names its
 * resource. The private constructor, called only from bind, sets every final field once.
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
import com.google.android.material.textfield.TextInputLayout;
import com.mivonia.sinfrontera.R;

public final class ActivityPhoneBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Continue.
     */
    @NonNull
    public final AppCompatButton btnContinue;

    /**
     * Verify.
     */
    @NonNull
    public final AppCompatButton btnVerify;

    /**
     * Found by R.id.ly_phonecode.
     */
    @NonNull
    public final LinearLayout lyPhonecode;

    /**
     * Found by R.id.ly_phonenumber.
     */
    @NonNull
    public final LinearLayout lyPhonenumber;

    /**
     * User data layout.
     */
    @NonNull
    public final LinearLayout lySendata;

    /**
     * User number progress bar.
     */
    @NonNull
    public final CircularProgressIndicator pbxStp1;

    /**
     * Step 2 progress bar.
     */
    @NonNull
    public final CircularProgressIndicator pbxStp2;

    /**
     * User data progress bar.
     */
    @NonNull
    public final CircularProgressIndicator pbxStp3;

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
     * Verification code digit.
     */
    @NonNull
    public final TextInputEditText txtCode1;

    /**
     * Verification code digit.
     */
    @NonNull
    public final TextInputEditText txtCode2;

    /**
     * Verification code digit.
     */
    @NonNull
    public final TextInputEditText txtCode3;

    /**
     * Verification code digit.
     */
    @NonNull
    public final TextInputEditText txtCode4;

    /**
     * Verification code digit.
     */
    @NonNull
    public final TextInputEditText txtCode5;

    /**
     * Verification code digit.
     */
    @NonNull
    public final TextInputEditText txtCode6;

    /**
     * Found by R.id.txt_digit. It is a separate TextInputEditText from the six txt_code fields and
     * is looked up right after txt_code6.
     */
    @NonNull
    public final TextInputEditText txtDigit;

    /**
     * User email.
     */
    @NonNull
    public final TextInputEditText txtEmail;

    /**
     * User first name.
     */
    @NonNull
    public final TextInputEditText txtFirstname;

    /**
     * User last name.
     */
    @NonNull
    public final TextInputEditText txtLastname;

    /**
     * User number field.
     */
    @NonNull
    public final TextInputEditText txtNumber;

    /**
     * The TextInputLayout found by R.id.txtil_number, looked up last. txtNumber is bound by its
     * own lookup, so neither field is obtained from the other.
     */
    @NonNull
    public final TextInputLayout txtilNumber;

    /**
     * Called only from bind, once all twenty-two lookups have succeeded. Many adjacent parameters
     * share a type (six TextInputEditText code fields in a row, for instance), so a swap in this
     * list or in bind's argument list would still compile while binding the wrong views.
     */
    private ActivityPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnVerify,
            @NonNull LinearLayout lyPhonecode, @NonNull LinearLayout lyPhonenumber,
            @NonNull LinearLayout lySendata, @NonNull CircularProgressIndicator pbxStp1,
            @NonNull CircularProgressIndicator pbxStp2, @NonNull CircularProgressIndicator pbxStp3,
            @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout toolbarWrapper,
            @NonNull TextInputEditText txtCode1, @NonNull TextInputEditText txtCode2,
            @NonNull TextInputEditText txtCode3, @NonNull TextInputEditText txtCode4,
            @NonNull TextInputEditText txtCode5, @NonNull TextInputEditText txtCode6,
            @NonNull TextInputEditText txtDigit, @NonNull TextInputEditText txtEmail,
            @NonNull TextInputEditText txtFirstname, @NonNull TextInputEditText txtLastname,
            @NonNull TextInputEditText txtNumber, @NonNull TextInputLayout txtilNumber) {
        // Each assignment pairs a parameter with the field of the same name; keep these in step
        // when adding or removing a view.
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
        this.txtDigit = txtDigit;
        this.txtEmail = txtEmail;
        this.txtFirstname = txtFirstname;
        this.txtLastname = txtLastname;
        this.txtNumber = txtNumber;
        this.txtilNumber = txtilNumber;
    }

    /**
     * Returns the root that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is not attached.
     */
    @NonNull
    public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is called on it
     * directly and would otherwise throw a NullPointerException.
     */
    @NonNull
    public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is deferred (false) so this returns
        // the layout's own root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_phone, parent, false);
        // The root is added to parent before bind runs, so a missing view throws after the root is
        // already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so inflated and caller-supplied roots get the same
        // lookups.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout whose descendants carry every required ID;
     * a root of another type passes the lookups but throws a ClassCastException when the binding
     * is built.
     */
    @NonNull
    public static ActivityPhoneBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // The labelled block gives a single failure exit: any null lookup breaks past the return,
        // so the throw below runs only when a view is missing.
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the ID that
            // was not found.
            id = R.id.btn_continue;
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

            // The six code fields are looked up one after another in numeric order; if both
            // txt_code2 and txt_code5 are missing, only txt_code2 is reported.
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

            // The txt_digit lookup follows the code fields and precedes the personal-data fields.
            id = R.id.txt_digit;
            TextInputEditText txtDigit = ViewBindings.findChildViewById(rootView, id);
            if (txtDigit == null) {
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

            id = R.id.txt_lastname;
            TextInputEditText txtLastname = ViewBindings.findChildViewById(rootView, id);
            if (txtLastname == null) {
                break missingId;
            }

            id = R.id.txt_number;
            TextInputEditText txtNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtNumber == null) {
                break missingId;
            }

            // The last lookup; passing it means all twenty-two views were found.
            id = R.id.txtil_number;
            TextInputLayout txtilNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtilNumber == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
            return new ActivityPhoneBinding((ConstraintLayout) rootView, btnContinue, btnVerify,
                    lyPhonecode, lyPhonenumber, lySendata, pbxStp1, pbxStp2, pbxStp3, toolbar,
                    toolbarWrapper, txtCode1, txtCode2, txtCode3, txtCode4, txtCode5, txtCode6,
                    txtDigit, txtEmail, txtFirstname, txtLastname, txtNumber, txtilNumber);
        }
        // getResourceName gives the package:type/entry form, for example a missing txt_code3
        // becomes "com.mivonia.sinfrontera:id/txt_code3".
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries only the first missing ID in lookup order, not a full list of absent
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
