/*
 * Holds one entry of the map list: an id, a display name and an icon URL kept in icon_url. The
 * accessors store and return these unchanged.
 */
package game.gametang.rainbow.beans;

/**
 * 地图列表项
 */
public class MapListData {

    private String id;
    private String name;
    private String icon_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
