/*
 * A pig-like creepy animal named "pig?" that inherits the stare-then-attack behaviour and adds pig
 * sounds, its own stats and a porkchop drop. It cannot breed: the offspring factory returns null
 * and the base class already refuses mating.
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

public class CreepyPig extends CreepyAnimalBase {

    public CreepyPig(EntityType<? extends CreepyPig> type, Level level) {
        super(type, level);
    }

    /**
     * Health 10 and speed 0.23 go on top of the shared builder; once a player hurts it, the base
     * speed becomes 0.31.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return CreepyAnimalBase.createCreepyAttributes()
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.MOVEMENT_SPEED, 0.23);
    }

    @Override
    public Component getTypeName() { return Component.literal("pig?"); }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // nextInt(3) gives 0 to 2, so 1 to 3 chops drop, after any loot the superclass spawns.
        int porkCount = 1 + this.random.nextInt(3);
        for (int i = 0; i < porkCount; i++) {
            // Checked for each chop at death time, so a pig dying while burning drops only cooked
            // chops.
            if (this.isOnFire()) {
                this.spawnAtLocation(Items.COOKED_PORKCHOP);
            } else {
                this.spawnAtLocation(Items.PORKCHOP);
            }
        }
    }

    @Override
    protected SoundEvent getAmbientSound()                      { return SoundEvents.PIG_AMBIENT; }
    @Override
    protected SoundEvent getHurtSound(DamageSource source)      { return SoundEvents.PIG_HURT; }
    @Override
    protected SoundEvent getDeathSound()                        { return SoundEvents.PIG_DEATH; }
    @Override
    public CreepyPig getBreedOffspring(ServerLevel level, AgeableMob other) { return null; }
}
