/*
 * Holds one weapon attachment as Gson maps it from JSON: an image URL read from image_url, a name
 * and an introduction. The plain accessors store and return values unchanged, so a key missing
 * from the JSON leaves its field null.
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 武器配件
 */
public class AttachmentsItem {

	//配件图片url
	@SerializedName("image_url")
	private String imageUrl;
	//配件名字
	@SerializedName("name")
	private String name;
	//配件介绍
	@SerializedName("introduction")
	private String introduction;

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setIntroduction(String introduction){
		this.introduction = introduction;
	}

	public String getIntroduction(){
		return introduction;
	}
}
