/*
 * Holds one primary or secondary weapon as Gson fills it from JSON. The field weaponData is read
 * from the key weapon_data, and img, id, name and category keep their JSON names.
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 干员的主武器或副武器
 */
public class MainWeaponItem {

	//武器id
	@SerializedName("id")
	private String id;
	//武器图片url
	@SerializedName("img")
	private String img;
	//武器名字
	@SerializedName("name")
	private String name;
	//武器类型
	@SerializedName("category")
	private String category;
	//伤害
	@SerializedName("weapon_data")
	private String weaponData;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setImg(String img){
		this.img = img;
	}

	public String getImg(){
		return img;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return category;
	}

	/**
	 * The damage figure is kept as the string that arrives; nothing here parses or checks it.
	 */
	public void setWeaponData(String weaponData){
		this.weaponData = weaponData;
	}

	public String getWeaponData(){
		return weaponData;
	}
}
