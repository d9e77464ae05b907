// Stand-in of the host for LivingEntity: health, attributes, head
// rotation, sleep, death and line of sight.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    public float yHeadRot;
    public float yHeadRotO;
    public float yBodyRot;
    public float yBodyRotO;
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    private float health;
    private DamageSource lastDamageSource;
    protected boolean dead;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type).createInstances();
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) { }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }

    public float getHealth() { return health; }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0; }

    public boolean isBaby() { return false; }

    @Override
    public float getYHeadRot() { return yHeadRot; }

    @Override
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

    public boolean isSleeping() { return sleepingPos != null; }
    public void startSleeping(BlockPos pos) { sleepingPos = pos; }
    public void stopSleeping() { sleepingPos = null; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || !isAlive()) return false;
        lastDamageSource = source;
        // Takes the full amount on every call here, with no armor, effects or hurt cooldown as in
        // Minecraft.
        setHealth(health - amount);
        level().log("hurt " + this + " by " + amount + ", health " + health);
        if (health <= 0) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        level().log("died " + this);
        if (level() instanceof ServerLevel serverLevel) dropCustomDeathLoot(serverLevel, source, true);
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) { }

    /**
     * Null here, where Minecraft gives the generic hurt sound.
     */
    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    /**
     * Null here, where Minecraft gives the generic death sound.
     */
    protected SoundEvent getDeathSound() { return null; }

    /** A ray stepped from eye to eye, stopped by any colliding block, up to 128 blocks. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        double distance = from.distanceTo(to);
        if (distance > 128) return false;
        Vec3 step = to.subtract(from).normalize().scale(0.1);
        // Samples every 0.1 block and treats any motion-blocking block as a full cube, where
        // Minecraft clips the ray against collision shapes.
        for (int i = 0; i * 0.1 < distance; i++) {
            Vec3 p = from.add(step.scale(i));
            if (level().getBlockState(BlockPos.containing(p.x, p.y, p.z)).blocksMotion()) return false;
        }
        return true;
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        aiStep();
        if (health <= 0 && !dead) die(lastDamageSource);
    }

    /**
     * Empty here; Minecraft's aiStep also applies motion, gravity and friction.
     */
    public void aiStep() { }
}
