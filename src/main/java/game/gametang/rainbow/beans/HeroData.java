/*
 * Carries one operator of the list as plain strings: id, code, icon URL, side, nationality and
 * attribute. Each field has a getter and setter that store and return the value unchanged. No
 * field carries a serialized-name annotation.
 */
package game.gametang.rainbow.beans;

/**
 * 干员列表项
 */
public class HeroData {

    private String id;
    private String code;
    /**
     * The field keeps its underscore, so the accessors are getOperator_icon and setOperator_icon;
     * renaming the field means renaming both accessors.
     */
    private String operator_icon;
    //攻守划分
    private String category;
    private String nationality;
    private String attribute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOperator_icon() {
        return operator_icon;
    }

    public void setOperator_icon(String operator_icon) {
        this.operator_icon = operator_icon;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
