// Stand-in of the host for Entity: position, rotation, box, fire and
// removal; no physics.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity;
    private int remainingFireTicks;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, so a repeated world seed repeats entity draws; the game
        // gives each entity an unseeded random.
        this.random = RandomSource.create(level.random.nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public SynchedEntityData getEntityData() { return entityData; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getEyeHeight() { return type.getHeight() * 0.85f; }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z) { setPos(x, y, z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        yRotO = yRot;
        xRotO = xRot;
    }

    public void teleportTo(double x, double y, double z) { moveTo(x, y, z); }

    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public float getYHeadRot() { return 0; }
    public void setYHeadRot(float yHeadRot) { }

    /** The unit vector of where the entity looks: yaw 0 faces +Z, positive pitch looks down. */
    public Vec3 getLookAngle() {
        float pitch = xRot * ((float) Math.PI / 180f);
        float yaw = -yRot * ((float) Math.PI / 180f);
        float cosPitch = Mth.cos(pitch);
        return new Vec3(Mth.sin(yaw) * cosPitch, -Mth.sin(pitch), Mth.cos(yaw) * cosPitch);
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public void clearFire() { setRemainingFireTicks(0); }

    /**
     * Counts lava too; the game's isInWater means water only.
     */
    public boolean isInWater() { return !level.getFluidState(blockPosition()).isEmpty(); }

    public float distanceTo(Entity other) { return (float) position().distanceTo(other.position()); }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }

    public void discard() {
        if (removed) return;
        removed = true;
        level.log("removed " + this);
    }

    public boolean hurt(DamageSource source, float amount) { return false; }

    /** An entity's own saved data; the host saves and loads nothing, so it never calls these. */
    public void addAdditionalSaveData(CompoundTag tag) {}

    public void readAdditionalSaveData(CompoundTag tag) {}

    public void tick() {
        // Only counts fire down; the game's tick also deals fire damage and tracks water and
        // portals.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    /**
     * Literal type id such as minecraft:sheep, not the translated name the game gives.
     */
    public Component getTypeName() { return Component.literal(type.toString()); }

    public ItemEntity spawnAtLocation(ItemLike item) { return spawnAtLocation(new ItemStack(item)); }

    /**
     * Returns the new item even for an empty stack or a client level, where the game's gives null.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    @Override
    public String toString() { return String.format("%s #%d at %.2f %.2f %.2f", type, id, x, y, z); }
}
