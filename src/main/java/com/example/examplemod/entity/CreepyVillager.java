/*
 * A villager named "villager?" that stares at the nearest player within 48 blocks until a player
 * damages it, then chases and hits the nearest player. Its own aggressive flag links the parts:
 * hurt sets it along with the target and a new base speed, tick switches from staring to
 * re-pathing, and the nested melee goal runs only while it is set. Unlike the creepy animals,
 * damage here angers only this villager.
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CreepyVillager extends Villager {

    /**
     * Starts false and only hurt sets it true; nothing in this class clears it.
     */
    private boolean aggressive = false;

    public CreepyVillager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the generic living-entity attributes; attack damage and knockback are added
        // here so the melee goal has values to use.
        return Villager.createLivingAttributes()
            .add(Attributes.MAX_HEALTH, 20.0)
            .add(Attributes.MOVEMENT_SPEED, 0.48)
            .add(Attributes.FOLLOW_RANGE, 48.0)
            .add(Attributes.ATTACK_DAMAGE, 4.0)
            .add(Attributes.ATTACK_KNOCKBACK, 0.5);
    }

    @Override
    public Component getTypeName() { return Component.literal("villager?"); }

    @Override
    protected void registerGoals() {
        // Inherited goals are registered first; the melee goal and retaliation targeting then go
        // in at priority 0.
        super.registerGoals();
        this.goalSelector.addGoal(0, new CreepyVillagerMeleeGoal(this));
        this.targetSelector.addGoal(0, new HurtByTargetGoal(this));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean result = super.hurt(source, amount);
        if (result && source.getEntity() instanceof Player player) {
            aggressive = true;
            setTarget(player);
            // The 0.48 base speed drops to 0.31 once a player lands a hit, and the chase then runs
            // at 1.5 times that.
            getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.31);
        }
        return result;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) return;
        Player nearest = level().getNearestPlayer(this, 48.0);
        if (nearest == null) return;

        if (!aggressive) {
            stareAtPlayer(nearest);
        }

        // The path is recomputed each server tick toward the nearest player while that player is
        // alive.
        if (aggressive && nearest.isAlive()) {
            getNavigation().moveTo(nearest, 1.5);
        }
    }

    private void stareAtPlayer(Player player) {
        double dx = player.getX() - this.getX();
        double dz = player.getZ() - this.getZ();
        double dy = player.getEyeY() - this.getEyeY();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist > 0.1) {
            float headYaw = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            float headPitch = (float)-(Mth.atan2(dy, dist) * (180.0 / Math.PI));
            this.setYHeadRot(headYaw);
            this.yHeadRotO = headYaw;
            this.setXRot(headPitch);
            this.xRotO = headPitch;
        }
    }

    static class CreepyVillagerMeleeGoal extends MeleeAttackGoal {
        private final CreepyVillager villager;

        public CreepyVillagerMeleeGoal(CreepyVillager villager) {
            super(villager, 1.5, true);
            this.villager = villager;
        }

        @Override
        public boolean canUse() { return villager.aggressive && super.canUse(); }

        @Override
        public boolean canContinueToUse() { return villager.aggressive && super.canContinueToUse(); }
    }
}
