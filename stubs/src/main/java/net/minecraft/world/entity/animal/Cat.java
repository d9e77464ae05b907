// Stand-in of the host for Cat.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Cat extends Animal {
    public Cat(EntityType<? extends Cat> type, Level level) { super(type, level); }

    @Override
    public boolean isFood(ItemStack stack) { return false; }

    @Override
    public Cat getBreedOffspring(ServerLevel level, AgeableMob otherParent) { return null; }
}
