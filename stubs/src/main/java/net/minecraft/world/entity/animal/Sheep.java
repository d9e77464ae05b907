// Stand-in of the host for Sheep.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }

    @Override
    public boolean isFood(ItemStack stack) { return false; }

    @Override
    public Sheep getBreedOffspring(ServerLevel level, AgeableMob otherParent) { return null; }
}
