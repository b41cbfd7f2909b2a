/*
 * Progress bar that, when inflated from XML with attributes, swaps its indeterminate drawable for
 * the loading_elongbaby resource.
 */
package com.velralio.android.findhotel.dialogutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dp.android.elong.R;

public class ElongLoadingLogoBaby extends ProgressBar {

    public ElongLoadingLogoBaby(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ElongLoadingLogoBaby(Context context) {
        super(context);
    }

    public ElongLoadingLogoBaby(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one layout inflation uses, sets the custom drawable; the
        // other two keep the ProgressBar default.
        setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.loading_elongbaby));
    }
}
