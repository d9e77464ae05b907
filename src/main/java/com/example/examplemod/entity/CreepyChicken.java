/*
 * A chicken-like creepy animal built on CreepyAnimalBase. It takes the base attributes and sets
 * its own health and speed, shows the name "chicken?", and uses the vanilla chicken sounds. On
 * death it adds one chicken item, raw or cooked, to whatever the base class drops. It returns no
 * offspring.
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class CreepyChicken extends CreepyAnimalBase {

    public CreepyChicken(EntityType<? extends CreepyChicken> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health and speed are added after the shared creepy attributes: 4 health and 0.25 speed.
        return CreepyAnimalBase.createCreepyAttributes()
            .add(Attributes.MAX_HEALTH, 4.0)
            .add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    @Override
    public Component getTypeName() { return Component.literal("chicken?"); }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        // The base drops come first. The chicken is added on top of them.
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // One chicken, cooked if it is burning when it dies.
        if (this.isOnFire()) {
            this.spawnAtLocation(Items.COOKED_CHICKEN);
        } else {
            this.spawnAtLocation(Items.CHICKEN);
        }
    }

    @Override
    protected SoundEvent getAmbientSound()                      { return SoundEvents.CHICKEN_AMBIENT; }
    @Override
    protected SoundEvent getHurtSound(DamageSource source)      { return SoundEvents.CHICKEN_HURT; }
    @Override
    protected SoundEvent getDeathSound()                        { return SoundEvents.CHICKEN_DEATH; }
    @Override
    public CreepyChicken getBreedOffspring(ServerLevel level, AgeableMob other) { return null; }
}
