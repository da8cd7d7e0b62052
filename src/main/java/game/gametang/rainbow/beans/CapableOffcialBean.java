/*
 * Holds one operator's profile as read from JSON by Gson, whose @SerializedName tags map
 * snake_case keys onto camelCase fields. Plain values sit beside nested data: one Skill object
 * plus lists of MainWeaponItem and ToolItem entries. The same MainWeaponItem type serves both the
 * primary and the secondary weapon lists. Every accessor only stores or returns the reference it
 * is given, so callers share the very lists that were parsed or passed in.
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 干员信息实体类
 */
public class CapableOffcialBean {

	//干员图片url
	@SerializedName("operator_img")
	private String operatorImg;
	//干员图标
	@SerializedName("operator_icon")
	private String operatorIcon;
	//干员防护值
	@SerializedName("armor")
	private int armor;
	//干员代号
	@SerializedName("code")
	private String code;
	//干员国籍
	@SerializedName("nationality")
	private String nationality;
	//主武器信息
	@SerializedName("main_weapon")
	private List<MainWeaponItem> mainWeapon;
	//干员技能信息
	@SerializedName("skill")
	private Skill skill;
	//干员国籍图片
	@SerializedName("nationality_img")
	private String nationalityImg;
	//干员划分
	@SerializedName("category")
	private String category;
	//干员移动速度
	@SerializedName("speed")
	private int speed;
	//副武器信息
	@SerializedName("sub_weapon")
	private List<MainWeaponItem> subWeapon;
	//装备信息
	@SerializedName("tool")
	private List<ToolItem> tool;
	//干员名字
	@SerializedName("name")
	private String name;

	public void setOperatorImg(String operatorImg){
		this.operatorImg = operatorImg;
	}

	public String getOperatorImg(){
		return operatorImg;
	}

	public String getOperatorIcon() {
		return operatorIcon;
	}

	public void setOperatorIcon(String operatorIcon) {
		this.operatorIcon = operatorIcon;
	}

	public void setArmor(int armor){
		this.armor = armor;
	}

	/**
	 * armor is a primitive int, so a response without the "armor" key leaves it at 0 rather than
	 * null, and a real 0 looks the same as a missing value.
	 */
	public int getArmor(){
		return armor;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setNationality(String nationality){
		this.nationality = nationality;
	}

	public String getNationality(){
		return nationality;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show up through
	 * getMainWeapon.
	 */
	public void setMainWeapon(List<MainWeaponItem> mainWeapon){
		this.mainWeapon = mainWeapon;
	}

	/**
	 * Returns null when the JSON had no "main_weapon" key, so check for null before iterating.
	 */
	public List<MainWeaponItem> getMainWeapon(){
		return mainWeapon;
	}

	public void setSkill(Skill skill){
		this.skill = skill;
	}

	public Skill getSkill(){
		return skill;
	}

	public void setNationalityImg(String nationalityImg){
		this.nationalityImg = nationalityImg;
	}

	public String getNationalityImg(){
		return nationalityImg;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return category;
	}

	public void setSpeed(int speed){
		this.speed = speed;
	}

	/**
	 * Like armor, speed defaults to 0 when the key is absent, because an int field cannot hold
	 * null.
	 */
	public int getSpeed(){
		return speed;
	}

	/**
	 * Secondary weapons reuse MainWeaponItem, so both lists can go through the same item-handling
	 * code.
	 */
	public void setSubWeapon(List<MainWeaponItem> subWeapon){
		this.subWeapon = subWeapon;
	}

	public List<MainWeaponItem> getSubWeapon(){
		return subWeapon;
	}

	public void setTool(List<ToolItem> tool){
		this.tool = tool;
	}

	public List<ToolItem> getTool(){
		return tool;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Labels each value with its JSON key name and wraps it in single quotes, for example ",armor
	 * = '3'". Lists and the Skill are printed through their own toString output.
	 */
	@Override
	public String toString(){
		return
			"CapableOffcialBean{" + 
			"operator_img = '" + operatorImg + '\'' + 
			",armor = '" + armor + '\'' + 
			",code = '" + code + '\'' + 
			",nationality = '" + nationality + '\'' + 
			",main_weapon = '" + mainWeapon + '\'' + 
			",skill = '" + skill + '\'' + 
			",nationality_img = '" + nationalityImg + '\'' + 
			",category = '" + category + '\'' + 
			",speed = '" + speed + '\'' + 
			",sub_weapon = '" + subWeapon + '\'' + 
			",tool = '" + tool + '\'' + 
			"}";
		}
}
