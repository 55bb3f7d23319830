/*
 * Dialog builder that applies the "font_base" typeface to both of MaterialDialog's typeface slots
 * and returns a MyDialog from build() instead of a plain MaterialDialog.
 */
package com.mivonia.sinfrontera.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivonia.sinfrontera.RadioInit;

public class MyDialogBuilder extends MaterialDialog.Builder {

    public MyDialogBuilder(Context context) {
        super(context);
        typeface(TypeFaceHelper.getTypeFace(RadioInit.getContext(), "font_base"), TypeFaceHelper.getTypeFace(RadioInit.getContext(), "font_base"));
    }

    @Override
    public MaterialDialog build() {
        return new MyDialog(this);
    }
}
