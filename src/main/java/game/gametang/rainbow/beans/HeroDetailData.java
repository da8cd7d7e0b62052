/*
 * Carries one operator's statistics for a player, with fields named exactly like JSON keys and no
 * @SerializedName tags. If Gson fills it, it matches keys to field names, so renaming a field
 * silently stops that value from loading.
 */
package game.gametang.rainbow.beans;

public class HeroDetailData {

    private String avatar;
    private String category;
    /**
     * Averages and rates are kept as Strings. Sorting them as text puts "10" before "9", so parse
     * them before comparing or doing arithmetic.
     */
    private String death_avg;
    private String kd_rate;
    private String kill_avg;
    private String name;
    /**
     * operator_img and operator_icon hold two separate image values, and both are kept.
     */
    private String operator_img;
    private String operator_name;
    /**
     * played is a String, like the other statistics, so any number formatting from the source is
     * kept as is.
     */
    private String played;
    private String skill_mean;
    private String skill_name;
    private String survival;
    /**
     * Unlike its snake_case neighbours, this field is camelCase. Under name-based matching, the
     * JSON key must be spelled exactly "timePlayed".
     */
    private String timePlayed;
    private String win_rate;
    private String operator_icon;


    /**
     * A getter returns null for any key the response lacked, since no field here has a default
     * value.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeath_avg() {
        return death_avg;
    }

    public void setDeath_avg(String death_avg) {
        this.death_avg = death_avg;
    }

    public String getKd_rate() {
        return kd_rate;
    }

    public void setKd_rate(String kd_rate) {
        this.kd_rate = kd_rate;
    }

    public String getKill_avg() {
        return kill_avg;
    }

    public void setKill_avg(String kill_avg) {
        this.kill_avg = kill_avg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperator_img() {
        return operator_img;
    }

    public void setOperator_img(String operator_img) {
        this.operator_img = operator_img;
    }

    /**
     * operator_name is held next to name, and the two are independent fields.
     */
    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getPlayed() {
        return played;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public String getSkill_mean() {
        return skill_mean;
    }

    public void setSkill_mean(String skill_mean) {
        this.skill_mean = skill_mean;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public String getSurvival() {
        return survival;
    }

    public void setSurvival(String survival) {
        this.survival = survival;
    }

    public String getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(String timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    public String getOperator_icon() {
        return operator_icon;
    }

    public void setOperator_icon(String operator_icon) {
        this.operator_icon = operator_icon;
    }
}
