/*
 * Base for untitled, non-cancelable dialogs whose layout is chosen by subclasses. Each constructor
 * calls init, which first calls the abstract setParentView so the subclass can assign
 * parentViewId. init then removes the title, makes the window background transparent, inflates
 * that layout into mainView and sets it as the content.
 */
package com.velralio.android.findhotel.dialogutils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public abstract class BaseHttpDialog extends Dialog {

    /**
     * Must be assigned inside setParentView. init runs from the superclass constructor, before any
     * subclass field initializers.
     */
    protected int parentViewId;

    protected View mainView;

    protected BaseHttpDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseHttpDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected void init(Context context) {
        setParentView();
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 生成一个透明背景
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(parentViewId, null);
        setContentView(mainView);
        setCancelable(false);
    }

    public abstract void setParentView();

}
