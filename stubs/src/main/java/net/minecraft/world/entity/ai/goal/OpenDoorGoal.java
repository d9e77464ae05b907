// Stand-in of the host for OpenDoorGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class OpenDoorGoal extends Goal {
    public OpenDoorGoal(Mob mob, boolean closeDoor) { }

    @Override
    public boolean canUse() { return false; }
}
