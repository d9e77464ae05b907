// Stand-in of the host for LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /**
     * Starts at a fixed spot, not the level's spawn.
     */
    public LocalPlayer(ClientLevel level, GameProfile gameProfile) { super(level, BlockPos.containing(0, 64, 0), 0, gameProfile); }
}
