/*
 * Adapts share targets resolved by the package manager into rows of icon and label, reusing row
 * views the list passes back. Each row is classified by its app label. SMS, Weibo, WeChat and
 * email labels get a bundled icon, and anything else keeps its own label and icon.
 */
package com.velralio.android.findhotel.react.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.findhotel.R;

import java.util.List;

public class ShareAdapter extends BaseAdapter {

	private Context context;
	private List<ResolveInfo> list;
	private PackageManager pm;

	public ShareAdapter(List<ResolveInfo> list, Context context, PackageManager pm) {
		this.list = list;
		this.context = context;
		this.pm = pm;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			rowView = inflater.inflate(R.layout.share_list_item, null);
		}

		ImageView iv = rowView.findViewById(R.id.share_list_item_icon);
		TextView textView = rowView.findViewById(R.id.share_list_item_textview);

		ResolveInfo ri = (ResolveInfo) getItem(position);
		// loadLabel gives the user-visible label, so the matching below depends on the device
		// language. The checks run in order and the first match wins, so a label containing both
		// 短信 and 微博 is shown as SMS.
		String appName = ri.activityInfo.applicationInfo.loadLabel(pm).toString();

		// 判断是否是短信
		if (appName.contains("信息") || appName.contains("短信")) {
			textView.setText("短信");
			iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sms));
		}
		// 判断是否是微博
		else if (appName.contains("微博")) {
			 
			textView.setText(appName);
			iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_weibo));
		}
		// 判断是否是微信
		else if (appName.contains("微信")) {
			// 判断微信是否是收藏
			if(ri.activityInfo.name.contains("AddFavoriteUI")){
				// A WeChat activity whose class name contains AddFavoriteUI gets 收藏 appended, so
				// it does not show the same text as WeChat's other targets.
				textView.setText(appName + "收藏");
			}else{
				textView.setText(appName);
			}
			iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_weixin));
		}
		// 判断是否是邮箱
		else if (appName.contains("电子邮件") || appName.contains("邮件")) {
			textView.setText(appName);
			iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_email));
		}
		// Any other app shows its own label and icon.
		else {
			textView.setText(appName);
			iv.setImageDrawable(ri.loadIcon(pm));
		}

		return rowView;
	}

}
