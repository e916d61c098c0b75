/*
 * Plain holder for a game role's id, name, server area, guild, level, VIP level and extra data,
 * all kept as strings. It is passed to saveRoleInfo, which ignores it in the default
 * implementation.
 */
package mobi.zendanix.integrate.game;

/**
 * 游戏角色信息
 */
public class RoleInfo {
	private String roleId;// 角色ID
	private String roleName;// 角色名称
	private String area;// 角色区服
	private String sociaty;// 工会
	/**
	 * Free-form extra data; no format is imposed here.
	 */
	private String extInfo;
	/**
	 * Kept as a string, so any numeric meaning is left to whoever reads it.
	 */
	private String level;// 角色等级
	private String vip;// vip等级

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getSociaty() {
		return sociaty;
	}

	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}
}
