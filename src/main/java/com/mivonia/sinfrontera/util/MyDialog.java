/*
 * Subclasses MaterialDialog only to make it constructible from a MaterialDialog.Builder.
 */
package com.mivonia.sinfrontera.util;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The dialog that MyDialogBuilder builds.
 */
public class MyDialog extends MaterialDialog {

    protected MyDialog(MaterialDialog.Builder builder) {
        super(builder);
    }
}
