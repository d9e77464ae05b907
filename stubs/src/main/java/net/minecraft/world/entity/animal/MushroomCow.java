// Stand-in of the host for MushroomCow.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MushroomCow extends Cow {
    public MushroomCow(EntityType<? extends MushroomCow> type, Level level) { super(type, level); }

    @Override
    public MushroomCow getBreedOffspring(ServerLevel level, AgeableMob otherParent) { return null; }
}
