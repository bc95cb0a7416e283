/*
 * Carries a role's id, name, levels, union and balance as a Parcelable. Either constructor or the
 * setters fill it. writeToParcel and the private Parcel constructor share one six-field order, and
 * CREATOR lets the platform rebuild instances from that stream. toString lists every field.
 */
package com.taltevel.helper.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleUpdateParams implements Parcelable {//角色升级参数
	// 角色id
	private String roleId;

	private String roleName;

	private int roleLevel;

	private int vipLevel;

	private String roleUnion; // 玩家所属角色

	private String roleBalance; // 角色拥有的代币总数量

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getRoleUnion() {
		return roleUnion;
	}

	public void setRoleUnion(String roleUnion) {
		this.roleUnion = roleUnion;
	}

	public String getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	/**
	 * With five arguments the final String is roleBalance and roleUnion stays null. For example,
	 * new RoleUpdateParams("r1", "n", 10, 2, "500") gives roleBalance "500", but the six-argument
	 * form reads that fifth slot as roleUnion, so adding one argument changes what the fifth one
	 * means.
	 */
	public RoleUpdateParams(String roleId, String roleName, int roleLevel, int vipLevel, String roleBalance) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.vipLevel = vipLevel;
		this.roleBalance = roleBalance;
	}

	public RoleUpdateParams(String roleId, String roleName, int roleLevel, int vipLevel, String roleUnion,
			String roleBalance) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.vipLevel = vipLevel;
		this.roleUnion = roleUnion;
		this.roleBalance = roleBalance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The private constructor reads in this exact shape: two Strings, two ints, then two
		// Strings. Changing either side alone corrupts every later field.
		dest.writeString(roleId);
		dest.writeString(roleName);
		dest.writeInt(roleLevel);
		dest.writeInt(vipLevel);
		dest.writeString(roleUnion);
		dest.writeString(roleBalance);
	}

	private RoleUpdateParams(Parcel in) {
		roleId = in.readString();
		roleName = in.readString();
		roleLevel = in.readInt();
		vipLevel = in.readInt();
		roleUnion = in.readString();
		roleBalance = in.readString();
	}

	/**
	 * Must stay a public static field named CREATOR so the platform can unmarshal instances and
	 * typed arrays.
	 */
	public static final Parcelable.Creator<RoleUpdateParams> CREATOR = new Parcelable.Creator<RoleUpdateParams>() {
		public RoleUpdateParams[] newArray(int size) {
			return new RoleUpdateParams[size];
		}

		public RoleUpdateParams createFromParcel(Parcel source) {
			return new RoleUpdateParams(source);
		}
	};

	@Override
	public String toString() {
		// Null fields, such as roleUnion from the five-argument constructor, print as the text
		// null.
		return "RoleUpdateParams [roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
				+ ", vipLevel=" + vipLevel + ", roleUnion=" + roleUnion + ", roleBalance=" + roleBalance + "]";
	}

}
