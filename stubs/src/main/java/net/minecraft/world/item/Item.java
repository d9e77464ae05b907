// Stand-in of the host for Item: an item is only its id here.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final ResourceLocation id;

    public Item(ResourceLocation id) { this.id = id; }

    @Override
    public Item asItem() { return this; }

    @Override
    public String toString() { return id.toString(); }
}
