/*
 * Static player totals that the upgrade screens read and spend from. The tests set these directly.
 */
package unnamed;

public final class PlayerResources {
    /** Essence, spent on the weapon and spirit upgrades; a new game starts with 300. */
    public static int essence = 300;
    /** The cooldown weapons of slots 2 and 4: [k][1] is the cooldown, 0 while not set. */
    public static int[][] weaponTimers = new int[2][2];
}
