/*
 * Declares an interface with no members, so it requires nothing of implementers.
 */
package game.gametang.rainbow.weapon;

public interface WeaponDetailContract {

}
