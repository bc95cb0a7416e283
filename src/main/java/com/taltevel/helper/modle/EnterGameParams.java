/*
 * Carries a game role's account, server and character attributes as a Parcelable so they can move
 * between Android components. Callers fill it through one of two constructors or through the
 * setters. writeToParcel and the private Parcel constructor encode all fourteen fields in one
 * fixed order. CREATOR lets the platform rebuild instances from that stream, and toString prints
 * every field for logging.
 */
package com.taltevel.helper.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterGameParams implements Parcelable {//角色上线参数

	// 用户名id
	private String userId;

	private String channelUserId; // 渠道用户id

	private String serverId;

	private String serverName;

	private String roleId;

	private String roleName;

	private int roleLevel;

	/**
	 * Kept as a long with no unit enforced here; the value is written and read back unchanged.
	 */
	private long createRoleTime; // 创建角色时间

	private int vipLevel;

	private String roleUnion; // 玩家所属角色

	/**
	 * Held as a String rather than a number, so it is passed through as given with no parsing or
	 * range check.
	 */
	private String roleBalance; // 角色拥有的代币总数量

	private String roleCareer; // 角色职业
	
	private String roleGender; //角色性别
	
	private String roleFaction; //阵营

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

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

	public long getCreateRoleTime() {
		return createRoleTime;
	}

	public void setCreateRoleTime(long createRoleTime) {
		this.createRoleTime = createRoleTime;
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

	public String getRoleCareer() {
		return roleCareer;
	}

	public void setRoleCareer(String roleCareer) {
		this.roleCareer = roleCareer;
	}
	
	public String getRoleGender() {
		return roleGender;
	}

	public void setRoleGender(String roleGender) {
		this.roleGender = roleGender;
	}

	public String getRoleFaction() {
		return roleFaction;
	}

	public void setRoleFaction(String roleFaction) {
		this.roleFaction = roleFaction;
	}

	/**
	 * 
	 * @param userId //用户名id
	 * @param channelUserId //渠道用户id
	 * @param serverId //服务器ID
	 * @param serverName //服务器名称
	 * @param roleId //角色ID
	 * @param roleName //角色名称
	 * @param roleLevel //角色等级
	 * @param createRoleTime //创建角色时间
	 * @param vipLevel //vip等级
	 */
	public EnterGameParams(String userId, String channelUserId, String serverId, String serverName, String roleId,
			String roleName, int roleLevel, long createRoleTime, int vipLevel) {
		// This shorter constructor leaves roleUnion, roleBalance, roleCareer, roleGender and
		// roleFaction null unless they are set afterwards. Those nulls still round-trip through
		// the Parcel as null strings.
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.createRoleTime = createRoleTime;
		this.vipLevel = vipLevel;
	}

	/**
	 * 
	 * @param userId //用户名id
	 * @param channelUserId //渠道用户id
	 * @param serverId //服务器ID
	 * @param serverName //服务器名称
	 * @param roleId //角色ID
	 * @param roleName //角色名称
	 * @param roleLevel //角色等级
	 * @param createRoleTime //创建角色时间
	 * @param vipLevel //vip等级
	 * @param roleUnion //玩家所属角色
	 * @param roleBalance //角色拥有的代币总数量
	 * @param roleCareer //角色职业
	 * @param roleGender //角色性别
	 * @param roleFaction //阵营
	 */
	public EnterGameParams(String userId, String channelUserId, String serverId, String serverName, String roleId,
			String roleName, int roleLevel, long createRoleTime, int vipLevel, String roleUnion, String roleBalance,
			String roleCareer, String roleGender, String roleFaction) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.createRoleTime = createRoleTime;
		this.vipLevel = vipLevel;
		this.roleUnion = roleUnion;
		this.roleBalance = roleBalance;
		this.roleCareer = roleCareer;
		this.roleGender = roleGender;
		this.roleFaction = roleFaction;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor, so no special marshalling flag applies.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the wire format, and the private Parcel constructor must read the
		// same types in the same sequence. For example, swapping roleLevel and createRoleTime on
		// one side only would make the reader get misaligned values and shift every later String.
		// A new field must be added at the same position on both sides.
		dest.writeString(userId);
		dest.writeString(channelUserId);
		dest.writeString(serverId);
		dest.writeString(serverName);
		dest.writeString(roleId);
		dest.writeString(roleName);
		dest.writeInt(roleLevel);
		dest.writeLong(createRoleTime);
		dest.writeInt(vipLevel);
		dest.writeString(roleUnion);
		dest.writeString(roleBalance);
		dest.writeString(roleCareer);
		dest.writeString(roleGender);
		dest.writeString(roleFaction);
	}

	/**
	 * Called only from CREATOR, and assumes the Parcel is positioned at the start of data produced
	 * by writeToParcel.
	 */
	private EnterGameParams(Parcel in) {
		userId = in.readString();
		channelUserId = in.readString();
		serverId = in.readString();
		serverName = in.readString();
		roleId = in.readString();
		roleName = in.readString();
		roleLevel = in.readInt();
		createRoleTime = in.readLong();
		vipLevel = in.readInt();
		roleUnion = in.readString();
		roleBalance = in.readString();
		roleCareer = in.readString();
		roleGender = in.readString();
		roleFaction = in.readString();
	}

	/**
	 * The platform looks up this public static field by name when unmarshalling, so it must stay
	 * named CREATOR. newArray supplies typed arrays when a Parcel reads arrays of this type.
	 */
	public static final Parcelable.Creator<EnterGameParams> CREATOR = new Parcelable.Creator<EnterGameParams>() {
		public EnterGameParams[] newArray(int size) {
			return new EnterGameParams[size];
		}

		public EnterGameParams createFromParcel(Parcel source) {
			return new EnterGameParams(source);
		}
	};

	@Override
	public String toString() {
		// String concatenation turns null fields into the text null, so this never throws for
		// unset fields.
		return "EnterGameParams [userId=" + userId + ", channelUserId=" + channelUserId + ", serverId=" + serverId
				+ ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel="
				+ roleLevel + ", createRoleTime=" + createRoleTime + ", vipLevel=" + vipLevel + ", roleUnion="
				+ roleUnion + ", roleBalance=" + roleBalance + ", roleCareer=" + roleCareer +
				", roleGender=" + roleGender +
				", roleFaction=" + roleFaction + "]";
	}
}
