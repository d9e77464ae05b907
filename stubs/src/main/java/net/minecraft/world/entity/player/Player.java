// Stand-in of the host for Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0);
    }

    public GameProfile getGameProfile() { return gameProfile; }

    /** A player's UUID is its profile's, so the mod's per-player state is new for each player. */
    @Override
    public UUID getUUID() { return gameProfile.getId(); }

    @Override
    public float getEyeHeight() { return 1.62f; }

    @Override
    public String toString() { return gameProfile.getName() + " " + super.toString(); }
}
