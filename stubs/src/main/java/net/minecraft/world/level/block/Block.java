// Stand-in of the host for Block: a block is its id, whether it
// collides, whether it is a liquid, and its tags.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final ResourceLocation id;
    private final boolean collides;
    private final boolean liquid;
    private final Set<TagKey<Block>> tags;
    private final Item item;
    private BlockState defaultState;

    public Block(String path, boolean collides, boolean liquid, Set<TagKey<Block>> tags) {
        this.id = ResourceLocation.withDefaultNamespace(path);
        this.collides = collides;
        this.liquid = liquid;
        this.tags = tags;
        // Every block gets its own item with the block's id, while in the game a block without an
        // item gives air.
        this.item = new Item(id);
        this.defaultState = new BlockState(this, Map.of());
    }

    protected void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() { return defaultState; }

    public boolean hasCollision(BlockState state) { return collides; }

    public boolean isLiquid() { return liquid; }

    public boolean isIn(TagKey<Block> tag) { return tags.contains(tag); }

    public ResourceLocation getId() { return id; }

    @Override
    public Item asItem() { return item; }

    @Override
    public String toString() { return "Block{" + id + "}"; }
}
