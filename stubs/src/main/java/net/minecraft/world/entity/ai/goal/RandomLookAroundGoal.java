// Stand-in of the host for RandomLookAroundGoal: the host runs it as never usable.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) { }

    @Override
    public boolean canUse() { return false; }
}
