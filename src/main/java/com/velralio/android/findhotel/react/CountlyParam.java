package com.velralio.android.findhotel.react;

import com.google.gson.annotations.SerializedName;

public  class CountlyParam {
	public String countlyType;
	// 统计字段：ch渠道
	public String ch;
	// 重要字段：ext 扩展字段
	public String ext;
	// 统计字段：chid 渠道ID
	public  String chid;
	// 重要字段：pt 入口
	public  String pt;
	// 重要字段：xid(订单id) htlid(酒店id)
	public String hid;
	// 统计字段：cspot  房型id
	public String cspot;
	// 必要统计字段 ：spic 房型名称
	public String spic;
	// 统计字段 : sthm桩模块
	public String sthm;
	// 统计字段 : skeyt
	public String skeyt;
	// 统计字段：hcty
	public String hcty;
	// 重要字段：triple ID
	public String tri;

	// 重要字段：ofrom
	@SerializedName("of")
	public String orderfrom;

	// 重要字段：inForm
	@SerializedName("if")
	public String innerfrom;

	
}
