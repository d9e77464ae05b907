// Stand-in of the host for Blocks: the blocks of the host's world.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;

/**
 * Only seven of the game's blocks exist here.
 */
public class Blocks {
    public static final Block AIR = new Block("air", false, false, Set.of());
    public static final Block STONE = new Block("stone", true, false, Set.of());
    public static final Block GRASS_BLOCK = new Block("grass_block", true, false, Set.of());
    public static final Block GLASS = new Block("glass", true, false, Set.of(BlockTags.IMPERMEABLE));
    public static final Block WATER = new Block("water", false, true, Set.of());
    public static final Block WHITE_WOOL = new Block("white_wool", true, false, Set.of());
    public static final Block OAK_DOOR = new DoorBlock("oak_door");
}
