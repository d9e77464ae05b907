// Stand-in of the host for PathNavigation: walks straight
// toward its point or entity and does not step into colliding blocks.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Vec3 targetPos;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        stop();
        targetPos = new Vec3(x, y, z);
        speedModifier = speed;
        // Always true here; Minecraft gives false when no path is found.
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        stop();
        targetEntity = entity;
        speedModifier = speed;
        return true;
    }

    public void stop() {
        targetPos = null;
        targetEntity = null;
    }

    public void tick() {
        Vec3 goal = targetEntity != null ? targetEntity.position() : targetPos;
        if (goal == null) return;
        // Horizontal only, where Minecraft paths around blocks and steps up.
        Vec3 toGoal = goal.subtract(mob.position()).multiply(1, 0, 1);
        double step = Math.min(mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier, toGoal.length());
        Vec3 move = toGoal.normalize().scale(step);
        // A blocked step is dropped, not routed around.
        if (!level.noCollision(mob, mob.getBoundingBox().move(move.x, 0, move.z))) move = Vec3.ZERO;
        mob.setPos(mob.getX() + move.x, mob.getY(), mob.getZ() + move.z);
        mob.setDeltaMovement(move);
        if (targetPos != null && toGoal.length() <= step) stop();
    }
}
