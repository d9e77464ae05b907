/*
 * A cow-like creepy animal built on CreepyAnimalBase, with 10 health, 0.20 speed, the name "cow?"
 * and the vanilla cow sounds. On death it adds one to three pieces of beef to the base drops,
 * cooked if it is burning. It returns no offspring.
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

public class CreepyCow extends CreepyAnimalBase {

    public CreepyCow(EntityType<? extends CreepyCow> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return CreepyAnimalBase.createCreepyAttributes()
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.MOVEMENT_SPEED, 0.20);
    }

    @Override
    public Component getTypeName() { return Component.literal("cow?"); }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // One to three pieces of beef, cooked if the cow is burning when it dies.
        int beefCount = 1 + this.random.nextInt(3);
        for (int i = 0; i < beefCount; i++) {
            // The fire state is read on each pass, but nothing in the loop changes it, so all
            // pieces come out alike.
            if (this.isOnFire()) {
                this.spawnAtLocation(Items.COOKED_BEEF);
            } else {
                this.spawnAtLocation(Items.BEEF);
            }
        }
    }

    @Override
    protected SoundEvent getAmbientSound()                      { return SoundEvents.COW_AMBIENT; }
    @Override
    protected SoundEvent getHurtSound(DamageSource source)      { return SoundEvents.COW_HURT; }
    @Override
    protected SoundEvent getDeathSound()                        { return SoundEvents.COW_DEATH; }
    @Override
    public CreepyCow getBreedOffspring(ServerLevel level, AgeableMob other) { return null; }
}
