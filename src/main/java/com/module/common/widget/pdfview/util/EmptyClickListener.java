/*
 * Implements a click listener whose onClick ignores every click.
 */
package com.module.common.widget.pdfview.util;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // do nothing.
    }
}
