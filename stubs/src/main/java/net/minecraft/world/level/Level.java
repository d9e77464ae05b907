// Stand-in of the host for Level: a flat world (stone up to y 62, grass
// at 63, air above) plus the blocks set since, and the entities in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public final RandomSource random;
    private final boolean isClientSide;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long dayTime;
    protected long gameTime;
    protected boolean raining;
    protected boolean thundering;

    protected Level(boolean isClientSide, long seed) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    public boolean isClientSide() { return isClientSide; }

    /** Host: prints a line of what happens in the level; only the server's level prints. */
    public void log(String line) { }

    public long getDayTime() { return dayTime; }
    public long getGameTime() { return gameTime; }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.getY() < 63 ? Blocks.STONE : pos.getY() == 63 ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState();
    }

    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /**
     * Ignores the flags and always returns true, unlike the game, which returns false outside the
     * build height or when the state is unchanged.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        log("block set " + pos + " " + state);
        return true;
    }

    /**
     * Drops nothing and plays no break effect whatever dropBlock says, unlike the game.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState old = getBlockState(pos);
        if (old.isAir()) return false;
        blocks.put(pos, Blocks.AIR.defaultBlockState());
        log("block destroyed " + pos + " " + old);
        return true;
    }

    /** The y above the highest block of the column that the heightmap type counts. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Scans every block down a fixed range from 319 to -64, rather than reading a stored
        // heightmap as the game does.
        for (int y = 319; y >= -64; y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        }
        return -64;
    }

    public boolean canSeeSky(BlockPos pos) { return pos.getY() >= getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()); }

    /**
     * Tests only whole-block collision of the blocks the box touches, not entities, unlike the
     * game.
     */
    public boolean noCollision(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (getBlockState(new BlockPos(x, y, z)).blocksMotion()) return false;
                }
            }
        }
        return true;
    }

    public List<Entity> getAllEntities() { return Collections.unmodifiableList(entities); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && clazz.isInstance(e) && e.getBoundingBox().intersects(area)) found.add(clazz.cast(e));
        }
        return found;
    }

    public abstract List<? extends Player> players();

    /** The nearest player within the distance; a negative distance has no limit. */
    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        for (Player p : players()) {
            double d = p.distanceTo(entity);
            if ((distance < 0 || d < distance) && (nearest == null || d < nearest.distanceTo(entity))) nearest = p;
        }
        return nearest;
    }

    /**
     * Only logs, and ignores the player, whom the game leaves out of hearing it.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log(String.format("sound %s at %s volume %.2f pitch %.2f (%s)", sound.getLocation(), pos, volume, pitch, source.name().toLowerCase()));
    }

    public void playSound(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, entity.blockPosition(), sound, source, volume, pitch);
    }

    /** Posts EntityJoinLevelEvent, and adds the entity only if the event was not cancelled. */
    public boolean addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        log("added " + entity);
        return true;
    }
}
