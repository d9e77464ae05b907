/*
 * A sheep-like creepy animal named "sheep?" with sheep sounds, 8 health and a death drop of mutton
 * plus, unless sheared, one white wool block. The sheared flag is set from outside through
 * setSheared and stored under the "Sheared" key next to the base class's anger flag, so a save
 * keeps both.
 */
package com.example.examplemod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class CreepySheep extends CreepyAnimalBase {

    /**
     * Decides whether wool drops on death. Set by setSheared, and saved with the sheep.
     */
    private boolean sheared = false;

    public CreepySheep(EntityType<? extends CreepySheep> type, Level level) {
        super(type, level);
    }

    @Override
    public Component getTypeName() { return Component.literal("sheep?"); }

    public boolean isSheared() { return sheared; }

    /**
     * Nothing in this class shears the sheep; a caller must set this before death for it to
     * suppress the wool.
     */
    public void setSheared(boolean s) { this.sheared = s; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Sheared", sheared);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as false, so the sheep then counts as unsheared and drops wool.
        sheared = tag.getBoolean("Sheared");
    }

    public static AttributeSupplier.Builder createAttributes() {
        return CreepyAnimalBase.createCreepyAttributes()
            .add(Attributes.MAX_HEALTH, 8.0)
            .add(Attributes.MOVEMENT_SPEED, 0.21);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);

        // Always give mutton
        int muttonCount = 1 + this.random.nextInt(2);
        for (int i = 0; i < muttonCount; i++) {
            if (this.isOnFire()) {
                this.spawnAtLocation(Items.COOKED_MUTTON);
            } else {
                this.spawnAtLocation(Items.MUTTON);
            }
        }

        // Drop wool block only if not sheared
        if (!sheared) {
            // One block regardless of fire, spawned after the mutton.
            this.spawnAtLocation(new ItemStack(Blocks.WHITE_WOOL));
        }
    }

    @Override
    protected SoundEvent getAmbientSound()                      { return SoundEvents.SHEEP_AMBIENT; }
    @Override
    protected SoundEvent getHurtSound(DamageSource source)      { return SoundEvents.SHEEP_HURT; }
    @Override
    protected SoundEvent getDeathSound()                        { return SoundEvents.SHEEP_DEATH; }
    /**
     * Null offspring, together with the base class refusing to mate, rules out lambs.
     */
    @Override
    public CreepySheep getBreedOffspring(ServerLevel level, AgeableMob other) { return null; }
}
