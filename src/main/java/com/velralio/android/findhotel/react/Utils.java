/*
 * Shows a full-screen single-choice popup list and converts loosely typed values to int.
 * popupValueSingleCheckListAutoSelect reports the picked row position to an IValueSelectorListener
 * together with the caller's action id. Callers such as the share flow then pass that position
 * through convertToInt, which falls back to a default when the value cannot be read.
 */
package com.velralio.android.findhotel.react;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.findhotel.R;
import com.velralio.interfaces.IValueSelectorListener;

public class Utils {
    /**
     * 弹出单选列表
     */
    public static final void popupValueSingleCheckListAutoSelect(
            final Activity pActivity,
            final int pActionId,
            CharSequence pTitle,
            BaseAdapter pAdapter,
            int pHasCheckedItemPosition,
            final IValueSelectorListener pSelectorListener) {

        final View v = LayoutInflater.from(pActivity).inflate(R.layout.popup_multicheck_list_auto_select, null);
        final PopupWindow window = new PopupWindow(v,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(R.style.popoutwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (pTitle != null) {
            TextView tvTitle = v.findViewById(R.id.bottom_popup_title);
            tvTitle.setText(pTitle);
        }
        final ListView list = v.findViewById(R.id.popup_multicheck_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(pAdapter);
        // A negative position means nothing was chosen yet, so row 0 is checked and scrolled to
        // instead and the popup opens with a row checked.
        if (pHasCheckedItemPosition > -1) {
            list.setItemChecked(pHasCheckedItemPosition, true);
            list.setSelection(pHasCheckedItemPosition);
        }else{
        	list.setItemChecked(0, true);
        	list.setSelection(0);
        }
        window.showAtLocation(pActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Single-choice mode checks the tapped row before this listener runs, so
        // getCheckedItemPosition reports the tapped position. The popup is dismissed first and the
        // listener, if any, is called after.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                window.dismiss();
                if (pSelectorListener != null) {
                    pSelectorListener.onValueSelected(pActionId, list.getCheckedItemPosition());
                }
            }
        });
        // The close icon and a tap on the root view only dismiss and never notify the listener, so
        // a cancelled popup produces no selection.
        ImageView imgClose = v.findViewById(R.id.bottom_popup_auto_select_close);
        imgClose.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          window.dismiss();
        }
      });
    }

    /**
     * Parses p as an int, trying Integer first and then Double truncated toward zero; null, blank
     * text, the string "null" or unparseable text give pDefault. For example "42" gives 42, and
     * "3.7" fails Integer.valueOf and becomes 3. " 5" also reaches Double, which ignores
     * surrounding spaces, and gives 5. "3000000000" becomes Integer.MAX_VALUE because
     * double-to-int narrowing clamps.
     */
    public static final int convertToInt(Object p, int pDefault) {
        int result = pDefault;
        if (p != null && !"".equals(p.toString().trim()) && !"null".equals(p)) {
            try {
                result = Integer.valueOf(p.toString());
            } catch (Exception e) {
                try {
                    Double d = Double.valueOf(p.toString());
                    result = d.intValue();
                } catch (Exception ex) {
                    result = pDefault;
                }
            }
        }
        return result;
    }

}
