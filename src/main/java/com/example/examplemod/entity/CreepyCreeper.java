/*
 * A vanilla creeper renamed "creeper?" with a 48-block follow range and speed 0.23, which on the
 * server turns its head toward the nearest player within 48 blocks on every tick it has no target.
 * Attacking and exploding stay with the inherited creeper behaviour.
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CreepyCreeper extends Creeper {

    public CreepyCreeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Creeper.createAttributes()
            .add(Attributes.FOLLOW_RANGE, 48.0)
            .add(Attributes.MOVEMENT_SPEED, 0.23);
    }

    @Override
    public Component getTypeName() {
        return Component.literal("creeper?");
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) return;

        Player nearest = level().getNearestPlayer(this, 48.0);
        if (nearest == null) return;

        // Once the inherited targeting picks a target, staring stops and the normal head control
        // takes over.
        if (getTarget() == null) {
            stareAtPlayer(nearest);
        }
    }

    private void stareAtPlayer(Player player) {
        // A player 3 blocks along +X and 3 blocks higher gives yaw 0 - 90 = -90 and pitch
        // -atan2(3, 3) = -45.
        double dx   = player.getX()   - this.getX();
        double dz   = player.getZ()   - this.getZ();
        double dy   = player.getEyeY() - this.getEyeY();
        double dist = Math.sqrt(dx * dx + dz * dz);

        if (dist > 0.1) {
            float headYaw   = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            float headPitch = (float)-(Mth.atan2(dy, dist) * (180.0 / Math.PI));

            this.setYHeadRot(headYaw);
            this.yHeadRotO = headYaw;
            this.setXRot(headPitch);
            this.xRotO = headPitch;
        }
    }
}
