// Stand-in of the host for Items: the items the mod drops.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only eight of the game's items, each a bare id.
 */
public class Items {
    public static final Item MUTTON = of("mutton");
    public static final Item COOKED_MUTTON = of("cooked_mutton");
    public static final Item PORKCHOP = of("porkchop");
    public static final Item COOKED_PORKCHOP = of("cooked_porkchop");
    public static final Item BEEF = of("beef");
    public static final Item COOKED_BEEF = of("cooked_beef");
    public static final Item CHICKEN = of("chicken");
    public static final Item COOKED_CHICKEN = of("cooked_chicken");

    private static Item of(String path) { return new Item(ResourceLocation.withDefaultNamespace(path)); }
}
