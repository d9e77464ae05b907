// Stand-in of the host for LookAtPlayerGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.LivingEntity;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) { }

    /**
     * Never starts; Minecraft's goal turns toward nearby players.
     */
    @Override
    public boolean canUse() { return false; }
}
