/*
 * Stores one weapon's full details: its attachments list, damage figures, firing rate, magazine
 * size, category, introduction, name and image URL. @SerializedName maps the snake_case JSON keys
 * onto camelCase fields. Numeric stats are Strings, so they keep whatever text the source sent.
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 武器详细数据
 */

public class WeaponDetail{

	//武器附件
	@SerializedName("attachments")
	private List<AttachmentsItem> attachments;
	//武器标准伤害
	@SerializedName("damage_standard")
	private String damageStandard;
	//武器消音伤害
	@SerializedName("damage_suppressed")
	private String damageSuppressed;
	//武器射速
	@SerializedName("firing_rate")
	private String firingRate;
	//武器名字
	@SerializedName("name")
	private String name;
	//武器扩展伤害
	@SerializedName("damage_extended")
	private String damageExtended;
	//武器弹夹
	@SerializedName("magazine_size")
	private String magazineSize;
	//武器类型
	@SerializedName("weapon_category")
	private String weaponCategory;
	//武器简要介绍
	@SerializedName("introduction")
	private String introduction;
	//武器图片
	@SerializedName("weapon_img_url")
	private String weaponImgUrl;

	/**
	 * Stores the given list reference directly. getAttachments returns null when the "attachments"
	 * key was absent.
	 */
	public void setAttachments(List<AttachmentsItem> attachments){
		this.attachments = attachments;
	}

	public List<AttachmentsItem> getAttachments(){
		return attachments;
	}

	/**
	 * The standard, suppressed and extended damage values are separate Strings. Convert them with
	 * something like Integer.parseInt before doing math, and expect a NumberFormatException for
	 * non-numeric text.
	 */
	public void setDamageStandard(String damageStandard){
		this.damageStandard = damageStandard;
	}

	public String getDamageStandard(){
		return damageStandard;
	}

	public void setDamageSuppressed(String damageSuppressed){
		this.damageSuppressed = damageSuppressed;
	}

	public String getDamageSuppressed(){
		return damageSuppressed;
	}

	public void setFiringRate(String firingRate){
		this.firingRate = firingRate;
	}

	public String getFiringRate(){
		return firingRate;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setDamageExtended(String damageExtended){
		this.damageExtended = damageExtended;
	}

	public String getDamageExtended(){
		return damageExtended;
	}

	/**
	 * magazineSize is text too, so a value like "30+1" survives intact but cannot be parsed as a
	 * single int.
	 */
	public void setMagazineSize(String magazineSize){
		this.magazineSize = magazineSize;
	}

	public String getMagazineSize(){
		return magazineSize;
	}

	public void setWeaponCategory(String weaponCategory){
		this.weaponCategory = weaponCategory;
	}

	public String getWeaponCategory(){
		return weaponCategory;
	}

	public void setIntroduction(String introduction){
		this.introduction = introduction;
	}

	public String getIntroduction(){
		return introduction;
	}

	/**
	 * Holds the weapon picture's URL as received, with no checks or changes.
	 */
	public void setWeaponImgUrl(String weaponImgUrl){
		this.weaponImgUrl = weaponImgUrl;
	}

	public String getWeaponImgUrl(){
		return weaponImgUrl;
	}

	/**
	 * Lists every field with its JSON key as the label. Attachments print through the list's own
	 * toString.
	 */
	@Override
 	public String toString(){
		return 
			"WeaponDetail{" + 
			"attachments = '" + attachments + '\'' + 
			",damage_standard = '" + damageStandard + '\'' + 
			",damage_suppressed = '" + damageSuppressed + '\'' + 
			",firing_rate = '" + firingRate + '\'' + 
			",name = '" + name + '\'' + 
			",damage_extended = '" + damageExtended + '\'' + 
			",magazine_size = '" + magazineSize + '\'' + 
			",weapon_category = '" + weaponCategory + '\'' + 
			",introduction = '" + introduction + '\'' + 
			",weapon_img_url = '" + weaponImgUrl + '\'' + 
			"}";
		}
}
