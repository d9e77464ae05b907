/*
 * Gives passive-looking animals a hidden hostile mode. Each one stares at the nearest player
 * within 48 blocks until a player damages it or another of its kind within 16 blocks. The hurt
 * override sets the shared aggressive flag, the target and a higher base speed; tick then steers
 * navigation toward the nearest player, and the attack goal, gated on the same flag, does the
 * hitting. The flag is stored under the "Aggressive" key, and food and mating are switched off.
 */
package com.example.examplemod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CreepyAnimalBase extends Animal {

    /**
     * Set only when a player hurts this animal or one nearby. Nothing here clears it, and it is
     * saved with the animal, so an angered animal stays angered.
     */
    private boolean aggressive = false;

    public CreepyAnimalBase(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public boolean isAggro() { return aggressive; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Aggressive", aggressive);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // getBoolean gives false for a missing key, so a tag without it loads a calm animal.
        aggressive = tag.getBoolean("Aggressive");
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence when goals compete for the same controls, so staying
        // afloat outranks attacking, and attacking outranks strolling and looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new CreepyMeleeAttackGoal(this));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 48.0f));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    /**
     * Shared stats that the subclasses add their own health and speed on top of; hurt later
     * replaces the speed base with 0.31 whatever value is set here.
     */
    public static AttributeSupplier.Builder createCreepyAttributes() {
        return Animal.createLivingAttributes()
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.MOVEMENT_SPEED, 0.21)
            .add(Attributes.FOLLOW_RANGE, 48.0)
            .add(Attributes.ATTACK_DAMAGE, 4.0)
            .add(Attributes.ATTACK_KNOCKBACK, 0.5);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canMate(Animal other) {
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only damage that actually landed (super returned true) and came from a player turns the
        // animal hostile; other damage leaves it calm.
        boolean result = super.hurt(source, amount);
        if (result && source.getEntity() instanceof Player player) {
            aggressive = true;
            setTarget(player);
            // Base speed 0.21 becomes 0.31, about 48% faster, and nothing here lowers it again.
            getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.31);
            // Alert nearby creepy animals as well
            level().getEntitiesOfClass(CreepyAnimalBase.class,
                getBoundingBox().inflate(16.0))
                .forEach(animal -> {
                    // The query box grows 16 blocks on every side and includes this animal, hence
                    // the self check; skipping already angry animals keeps their existing target.
                    if (animal != this && !animal.aggressive) {
                        animal.aggressive = true;
                        animal.setTarget(player);
                        animal.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.31);
                    }
                });
        }
        return result;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) return;
        Player nearest = level().getNearestPlayer(this, 48.0);
        if (nearest == null) return;

        // Head tracking — look at player while not aggressive
        if (!aggressive) {
            double dx   = nearest.getX() - this.getX();
            double dz   = nearest.getZ() - this.getZ();
            double dy   = nearest.getEyeY() - this.getEyeY();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Under 0.1 blocks of horizontal gap the player is nearly straight above or below and
            // yaw has no stable value, so the head keeps its last angle.
            if (dist > 0.1) {
                // A player 5 blocks along +Z gives atan2(5, 0) = 90, so yaw 0; 5 along +X gives 0
                // - 90 = -90. Pitch is negated: a player 1 block higher at distance 1 gives -45.
                float  headYaw   = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                float  headPitch = (float)-(Mth.atan2(dy, dist) * (180.0 / Math.PI));
                this.setYHeadRot(headYaw);
                // Setting the previous-tick angles as well keeps the head from interpolating
                // between old and new values.
                this.yHeadRotO = headYaw;
                this.setXRot(headPitch);
                this.xRotO = headPitch;
            }
        }

        if (aggressive && nearest.isAlive()) {
            // Re-issues the path every server tick at 1.5 times base speed toward whoever is
            // nearest, which need not be the player that caused the anger.
            getNavigation().moveTo(nearest, 1.5);
        }
    }

    /**
     * Melee attack at 1.5 times speed that keeps pursuing a target out of sight, but starts and
     * continues only while the animal is aggressive.
     */
    static class CreepyMeleeAttackGoal extends MeleeAttackGoal {
        private final CreepyAnimalBase animal;
        public CreepyMeleeAttackGoal(CreepyAnimalBase animal) {
            super(animal, 1.5, true);
            this.animal = animal;
        }
        @Override
        public boolean canUse()              { return animal.aggressive && super.canUse(); }
        @Override
        public boolean canContinueToUse()    { return animal.aggressive && super.canContinueToUse(); }
    }
}
