// Stand-in of the host for BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }
    /**
     * Only plain air counts here; the game also counts cave and void air.
     */
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean is(TagKey<Block> tag) { return block.isIn(tag); }
    public boolean liquid() { return block.isLiquid(); }
    public boolean blocksMotion() { return block.hasCollision(this); }
    public FluidState getFluidState() { return block.isLiquid() ? FluidState.WATER : FluidState.EMPTY; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        getValue(property);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        // Makes a new state on each call, unlike the game, whose equal states are one shared
        // object.
        return new BlockState(block, changed);
    }

    @Override
    public String toString() {
        Map<String, Object> shown = new TreeMap<>();
        values.forEach((p, v) -> shown.put(p.getName(), v));
        return block.getId() + (shown.isEmpty() ? "" : shown.toString());
    }
}
