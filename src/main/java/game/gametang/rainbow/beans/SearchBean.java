/*
 * Represents one player returned by a search: platform, player id, level, name and avatar, plus a
 * follow flag. @SerializedName maps the JSON keys, and the follow flag starts as false instead of
 * null.
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索实体类
 */
public class SearchBean {

	//玩家平台
	@SerializedName("platform")
	private String platform;
	//玩家id
	@SerializedName("player_id")
	private String playerId;
	//玩家等级
	@SerializedName("level")
	private String level;
	//玩家名字
	@SerializedName("name")
	private String name;
	//玩家头像
	@SerializedName("avatar")
	private String avatar;

	/**
	 * The initializer runs when Gson builds this class through its implicit no-arg constructor, so
	 * a missing "is_concerns" key leaves it false. An explicit JSON null still sets it to null.
	 */
	@SerializedName("is_concerns")
	private Boolean isConcerns = false;

	/**
	 * Can return null after setConcerns(null) or a JSON null, so guard before unboxing it.
	 */
	public Boolean getConcerns() {
		return isConcerns;
	}

	public void setConcerns(Boolean concerns) {
		isConcerns = concerns;
	}

	public void setPlayerId(String playerId){
		this.playerId = playerId;
	}

	public String getPlayerId(){
		return playerId;
	}


	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setLevel(String level){
		this.level = level;
	}

	public String getLevel(){
		return level;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setAvatar(String avatar){
		this.avatar = avatar;
	}

	public String getAvatar(){
		return avatar;
	}

	/**
	 * Shows the player id, level, name and avatar. Platform and the follow flag are not part of
	 * this text.
	 */
	@Override
 	public String toString(){
		return 
			"SearchBean{" + 
			"player_id = '" + playerId + '\'' + 
			",level = '" + level + '\'' + 
			",name = '" + name + '\'' + 
			",avatar = '" + avatar + '\'' + 
			"}";
		}
}
