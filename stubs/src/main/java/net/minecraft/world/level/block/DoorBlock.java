// Stand-in of the host for DoorBlock: collides only while closed.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoorBlock extends Block {
    public static final EnumProperty<DoubleBlockHalf> HALF = EnumProperty.create("half", DoubleBlockHalf.class);
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    public DoorBlock(String path) {
        super(path, true, false, Set.of());
        registerDefaultState(new BlockState(this, Map.of(HALF, DoubleBlockHalf.LOWER, OPEN, false)));
    }

    /**
     * An open door has no collision here, though in the game it keeps a thin panel.
     */
    @Override
    public boolean hasCollision(BlockState state) { return !state.getValue(OPEN); }
}
