// Stand-in of the host for AgeableMob: a baby flag; the host breeds and grows up nothing.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private boolean baby;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) { return null; }

    @Override
    public boolean isBaby() { return baby; }

    @Override
    public void setBaby(boolean baby) { this.baby = baby; }
}
