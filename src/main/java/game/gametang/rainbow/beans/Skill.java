/*
 * Holds an operator's skill, with its image URL, description and name, and appears as a nested
 * object in the operator profile.
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 干员技能
 */

public class Skill {

	//干员技能图片url
	@SerializedName("skill_img")
	private String skillImg;
	//干员技能详细介绍
	@SerializedName("skill_des")
	private String skillDes;
	//干员技能名字
	@SerializedName("name")
	private String name;

	public void setSkillImg(String skillImg){
		this.skillImg = skillImg;
	}

	public String getSkillImg(){
		return skillImg;
	}

	public void setSkillDes(String skillDes){
		this.skillDes = skillDes;
	}

	public String getSkillDes(){
		return skillDes;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * Single-line dump labelled with the JSON key names. CapableOffcialBean's toString uses it
	 * when printing its skill.
	 */
	@Override
 	public String toString(){
		return 
			"Skill{" + 
			"skill_img = '" + skillImg + '\'' + 
			",skill_des = '" + skillDes + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
