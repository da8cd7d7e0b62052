/*
 * Describes one map: its background text, a main image URL, a name, and a list of SubMapsBean
 * entries. Each entry carries an id, a thumbnail URL and a name. Field names double as JSON keys
 * because there are no @SerializedName tags.
 */
package game.gametang.rainbow.beans;

import java.util.List;

/**
 * 地图介绍
 */

public class MapInfoData {

	private String background_desc;
	private String map_image_url;
	private String name;
	/**
	 * Stays null when the "sub_maps" key is missing, and is empty when the key is present with an
	 * empty array.
	 */
	private List<SubMapsBean> sub_maps;

	public String getBackground_desc() {
		return background_desc;
	}

	public void setBackground_desc(String background_desc) {
		this.background_desc = background_desc;
	}

	public String getMap_image_url() {
		return map_image_url;
	}

	public void setMap_image_url(String map_image_url) {
		this.map_image_url = map_image_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SubMapsBean> getSub_maps() {
		return sub_maps;
	}

	public void setSub_maps(List<SubMapsBean> sub_maps) {
		this.sub_maps = sub_maps;
	}

	/**
	 * The class is static, so Gson can create instances without an enclosing MapInfoData object.
	 * Gson cannot build plain inner classes this way on its own.
	 */
	public static class SubMapsBean {

		private String id;
		private String map_thumbnail_url;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getMap_thumbnail_url() {
			return map_thumbnail_url;
		}

		public void setMap_thumbnail_url(String map_thumbnail_url) {
			this.map_thumbnail_url = map_thumbnail_url;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
