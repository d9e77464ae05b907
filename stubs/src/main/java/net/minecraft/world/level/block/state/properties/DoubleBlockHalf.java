// Stand-in of the host for DoubleBlockHalf.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum DoubleBlockHalf implements StringRepresentable {
    UPPER, LOWER;

    @Override
    public String getSerializedName() { return name().toLowerCase(); }

    @Override
    public String toString() { return getSerializedName(); }
}
