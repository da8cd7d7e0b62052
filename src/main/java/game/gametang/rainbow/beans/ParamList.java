/*
 * Holds the parameters nested inside JsBean, namely player identity fields, a data type, a follow
 * flag, a name and a platform. @SerializedName maps the keys, and "dataType" and "name" are the
 * only keys already in the same form as their fields.
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

public class ParamList {

	//id
	@SerializedName("player_id")
	private String playerId;
	//数据类型
	@SerializedName("dataType")
	private String dataType;
	//是否关注
	@SerializedName("is_concern")
	private Boolean isConcern;
	//玩家游戏名字
	@SerializedName("player_name")
	private String playerName;
	//玩家头像
	@SerializedName("player_avatar")
	private String playerAvatar;
	//玩家等级
	@SerializedName("player_level")
	private String playerLevel;
	//名字
	@SerializedName("name")
	private String name;
	//平台
	@SerializedName("platform")
	private String platform;

	/**
	 * name and platform are plain fields set and read like the rest. They do not appear in the
	 * toString text.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlayerId(String playerId){
		this.playerId = playerId;
	}

	public String getPlayerId(){
		return playerId;
	}

	public void setDataType(String dataType){
		this.dataType = dataType;
	}

	public String getDataType(){
		return dataType;
	}

	/**
	 * isConcern is a boxed Boolean with no default, so it stays null when "is_concern" is absent.
	 * Unboxing it directly, as in if (getIsConcern()), would then throw NullPointerException.
	 */
	public void setIsConcern(Boolean isConcern){
		this.isConcern = isConcern;
	}

	public Boolean getIsConcern(){
		return isConcern;
	}

	public void setPlayerName(String playerName){
		this.playerName = playerName;
	}

	public String getPlayerName(){
		return playerName;
	}

	public void setPlayerAvatar(String playerAvatar){
		this.playerAvatar = playerAvatar;
	}

	public String getPlayerAvatar(){
		return playerAvatar;
	}

	/**
	 * Player level is a String, so compare levels numerically only after parsing them.
	 */
	public void setPlayerLevel(String playerLevel){
		this.playerLevel = playerLevel;
	}

	public String getPlayerLevel(){
		return playerLevel;
	}

	/**
	 * Builds a single-line dump using the JSON key names as labels, with each value in single
	 * quotes. A null value prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"ParamList{" + 
			"player_id = '" + playerId + '\'' + 
			",dataType = '" + dataType + '\'' + 
			",is_concern = '" + isConcern + '\'' + 
			",player_name = '" + playerName + '\'' + 
			",player_avatar = '" + playerAvatar + '\'' + 
			",player_level = '" + playerLevel + '\'' + 
			"}";
		}
}
