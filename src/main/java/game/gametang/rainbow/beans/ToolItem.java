/*
 * Holds one operator gadget as Gson maps it: the image URL from img, the name, and a description
 * read from the key tool_des into toolDes.
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 干员装备
 */
public class ToolItem {

	//装备图片url
	@SerializedName("img")
	private String img;
	//装备名字
	@SerializedName("name")
	private String name;
	//装备介绍
	@SerializedName("tool_des")
	private String toolDes;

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

	public void setToolDes(String toolDes){
		this.toolDes = toolDes;
	}

	public String getToolDes(){
		return toolDes;
	}
}
