/*
 * Holds just one map image URL, read under the key "map_image_url" because the field name itself
 * is the key.
 */
package game.gametang.rainbow.beans;

public class SubMapInfo {
    private String map_image_url;

    public String getMap_image_url() {
        return map_image_url;
    }

    public void setMap_image_url(String map_image_url) {
        this.map_image_url = map_image_url;
    }
}
