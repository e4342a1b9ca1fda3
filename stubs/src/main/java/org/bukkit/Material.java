// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit;

/** A part of the 1.12 materials, with their legacy numeric ids. */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), GRAVEL(13), LOG(17), GLASS(20),
    WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42), TNT(46), CHEST(54), DIAMOND_BLOCK(57),
    APPLE(260), BOW(261), ARROW(262), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267),
    WOOD_SWORD(268), STONE_SWORD(272), DIAMOND_SWORD(276), STICK(280), GOLD_SWORD(283), BREAD(297),
    DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), SNOW_BALL(332),
    PAPER(339), BOOK(340), BLAZE_ROD(369), FIREBALL(385), EMERALD(388), NETHER_STAR(399), SHIELD(442);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
