/*
 * Groups five weapon stats, namely the extended, standard and suppressed damage values, firing
 * rate and magazine size, as Strings that pass through the accessors unchanged.
 */
package game.gametang.rainbow.beans;

public class WeaponEffect{

    private String damageExtended;
    private String damageStandard;
    private String damageSuppressed;
    private String firingRate;
    private String magazineSize;

    public String getDamageStandard() {
        return damageStandard;
    }

    public void setDamageStandard(String damageStandard) {
        this.damageStandard = damageStandard;
    }

    public String getDamageSuppressed() {
        return damageSuppressed;
    }

    public void setDamageSuppressed(String damageSuppressed) {
        this.damageSuppressed = damageSuppressed;
    }

    public String getDamageExtended() {
        return damageExtended;
    }

    public void setDamageExtended(String damageExtended) {
        this.damageExtended = damageExtended;
    }

    public String getFiringRate() {
        return firingRate;
    }

    public void setFiringRate(String firingRate) {
        this.firingRate = firingRate;
    }

    public String getMagazineSize() {
        return magazineSize;
    }

    public void setMagazineSize(String magazineSize) {
        this.magazineSize = magazineSize;
    }
}
