// Stand-in of the host for BlockTags: the one tag the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> IMPERMEABLE = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("impermeable"));
}
