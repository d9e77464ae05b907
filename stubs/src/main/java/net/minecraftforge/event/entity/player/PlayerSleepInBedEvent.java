// Stand-in of the host for PlayerSleepInBedEvent.
package net.minecraftforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    /**
     * The position is dropped here.
     */
    public PlayerSleepInBedEvent(Player player, Optional<BlockPos> pos) { super(player); }
}
