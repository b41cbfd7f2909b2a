/*
 * Loading dialog built on BaseHttpDialog: it supplies the dialog_loading layout and, after the
 * base setup, lightly dims what lies behind the window.
 */
package com.velralio.android.findhotel.dialogutils;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.android.findhotel.R;

public class HttpLoadingDialog extends BaseHttpDialog {

    public HttpLoadingDialog(Context context) {
        super(context);
    }

    public HttpLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setParentView() {
        // Runs during the base constructor, so the id is assigned here rather than in a field
        // initializer.
        parentViewId = R.layout.dialog_loading;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // 设置背景灰度
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark); 0.18 is a light dim.
        params.dimAmount = 0.18f;
        win.setAttributes(params);
    }
}
