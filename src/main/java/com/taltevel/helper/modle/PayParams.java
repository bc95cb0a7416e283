/*
 * Carries one payment request's order details as a Parcelable so they can move between Android
 * components. Values come in through either constructor or the setters. writeToParcel and the
 * private Parcel constructor encode the eight fields in one fixed order, and CREATOR rebuilds
 * instances from that stream. Every field except roleLevel is a String, so the amount and goods
 * count are passed through without parsing.
 */
package com.taltevel.helper.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class PayParams implements Parcelable {// 支付操作参数

	/**
	 * Nothing here checks that this String is numeric or positive. For example, "600" is carried
	 * as-is and stands for 6.00 in the main currency unit.
	 */
	private String amount; // 计费费用,单位分

	private String attach; // 扩展参数，服务器回调回来的时候传回来

	private String productName; // 商品名称

	private String productId; // 商品道具id

	private String productDesc; // 商品描述

	private String goodsNum; // 商品数量

	private int roleLevel; // 角色等级

	private String notifyUrl; // 渠道服回调地址

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	/**
	 * 请在每次拉取支付界面时,重新new一个PayParams
	 * 
	 * @param amount
	 *            计费费用,单位分
	 * @param attach
	 *            扩展参数，服务器回调回来的时候传回来
	 * @param productName
	 *            商品名称
	 * @param productId
	 *            商品道具id
	 * @param productDesc
	 *            商品描述
	 * @param goodsNum
	 *            商品数量
	 */
	public PayParams(String amount, String attach, String productName, String productId, String productDesc,
			String goodsNum) {
		// Leaves roleLevel at 0 and notifyUrl null. The Parcel still writes both, so a reader sees
		// 0 and null rather than missing data.
		this.amount = amount;
		this.attach = attach;
		this.productName = productName;
		this.productId = productId;
		this.productDesc = productDesc;
		this.goodsNum = goodsNum;
	}

	/**
	 *
	 * @param amount
	 *            计费费用,单位分
	 * @param attach
	 *            扩展参数，服务器回调回来的时候传回来
	 * @param productName
	 *            商品名称
	 * @param productId
	 *            商品道具id
	 * @param productDesc
	 *            商品描述
	 * @param goodsNum
	 *            商品数量
	 * @param roleLevel
	 *            角色等级
	 * @param notifyUrl
	 *            渠道服回调地址
	 */
	public PayParams(String amount, String attach, String productName, String productId, String productDesc,
			String goodsNum, int roleLevel, String notifyUrl) {
		this.amount = amount;
		this.attach = attach;
		this.productName = productName;
		this.productId = productId;
		this.productDesc = productDesc;
		this.goodsNum = goodsNum;
		this.roleLevel = roleLevel;
		this.notifyUrl = notifyUrl;
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so 0 is returned.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Reads in the private Parcel constructor must mirror this order exactly, including the
		// single int for roleLevel between the Strings. Reordering only one side shifts every
		// later field.
		dest.writeString(amount);
		dest.writeString(attach);
		dest.writeString(productName);
		dest.writeString(productId);
		dest.writeString(productDesc);
		dest.writeString(goodsNum);
		dest.writeInt(roleLevel);
		dest.writeString(notifyUrl);
	}

	private PayParams(Parcel in) {
		amount = in.readString();
		attach = in.readString();
		productName = in.readString();
		productId = in.readString();
		productDesc = in.readString();
		goodsNum = in.readString();
		roleLevel = in.readInt();
		notifyUrl = in.readString();
	}

	/**
	 * Must remain a public static field named CREATOR for the platform to rebuild PayParams from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<PayParams> CREATOR = new Parcelable.Creator<PayParams>() {
		public PayParams[] newArray(int size) {
			return new PayParams[size];
		}

		public PayParams createFromParcel(Parcel source) {
			return new PayParams(source);
		}
	};

	@Override
	public String toString() {
		// Prints attach and notifyUrl verbatim, so logging this shows whatever extension data the
		// caller supplied.
		return "PayParams [amount=" + amount + ", attach=" + attach + ", productName=" + productName + ", productId="
				+ productId + ", productDesc=" + productDesc + ", goodsNum=" + goodsNum + ", roleLevel=" + roleLevel +
				", notifyUrl=" + notifyUrl +
				"]";
	}

}
