/*
 * Each server-side tick of a living entity, while GlobalMobStare.ACTIVE is set, turns the head of
 * a listed vanilla mob toward the point held in GlobalMobStare.STALKER_X, STALKER_Y and STALKER_Z.
 * The handler is found through its annotation on the Forge event bus. It passes through a fixed
 * order of early returns: side, flag, excluded mod entities, the Mob check, then the vanilla list.
 * Only after all of these does it compute yaw and pitch from the offset to that point.
 */
package com.example.examplemod;

import com.example.examplemod.entity.CreepyAnimalBase;
import com.example.examplemod.entity.CreepyCreeper;
import com.example.examplemod.entity.CreepySkeleton;
import com.example.examplemod.entity.CreepySpider;
import com.example.examplemod.entity.CreepyVillager;
import com.example.examplemod.entity.CreepyZombie;
import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VanillaMobStareEvent {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Rotations are only written on the server level; client-side ticks leave at once.
        if (event.getEntity().level().isClientSide()) return;
        if (!GlobalMobStare.ACTIVE) return;

        // Skip the mod's own creepy entities and the stalker itself
        if (event.getEntity() instanceof CreepyAnimalBase) return;
        // The mod's own entities are rejected before the vanilla list, so they are skipped even
        // where they would also match one of the vanilla instanceof checks below.
        if (event.getEntity() instanceof CreepyZombie) return;
        if (event.getEntity() instanceof CreepySkeleton) return;
        if (event.getEntity() instanceof CreepyCreeper) return;
        if (event.getEntity() instanceof CreepySpider) return;
        if (event.getEntity() instanceof CreepyVillager) return;
        if (event.getEntity() instanceof StalkerEntity) return;

        // Living entities that are not Mob, such as players, stop here; the pattern also binds mob
        // for the rest of the method.
        if (!(event.getEntity() instanceof Mob mob)) return;

        // Apply to vanilla mobs only
        boolean isVanillaMob = false;
        // These are instanceof tests, so subclasses of the listed types also pass; every branch
        // sets the same flag, so their order does not matter.
        if (mob instanceof Sheep) isVanillaMob = true;
        else if (mob instanceof Cow) isVanillaMob = true;
        else if (mob instanceof Chicken) isVanillaMob = true;
        else if (mob instanceof Pig) isVanillaMob = true;
        else if (mob instanceof Wolf) isVanillaMob = true;
        else if (mob instanceof Cat) isVanillaMob = true;
        else if (mob instanceof Rabbit) isVanillaMob = true;
        else if (mob instanceof Goat) isVanillaMob = true;
        else if (mob instanceof Zombie) isVanillaMob = true;
        else if (mob instanceof Skeleton) isVanillaMob = true;
        else if (mob instanceof Creeper) isVanillaMob = true;
        else if (mob instanceof Spider) isVanillaMob = true;
        else if (mob instanceof Witch) isVanillaMob = true;
        else if (mob instanceof Villager) isVanillaMob = true;

        if (!isVanillaMob) return;

        // Make the mob look at the stalker
        double dx = GlobalMobStare.STALKER_X - mob.getX();
        double dz = GlobalMobStare.STALKER_Z - mob.getZ();
        // The vertical offset is measured from the mob's eye height, so the pitch aims from the
        // eyes rather than the feet.
        double dy = GlobalMobStare.STALKER_Y - mob.getEyeY();
        
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        
        // Within 0.1 blocks horizontally the direction is nearly undefined and would swing wildly,
        // so the rotation is left unchanged.
        if (horizontalDist > 0.1) {
            // Worked example: dx = 0 and dz = 5 gives atan2 = 90 degrees, and 90 - 90 = 0 faces
            // +Z; dx = 5 and dz = 0 gives 0 - 90 = -90.
            float headYaw = (float) (Mth.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            // Negated because a positive pitch looks down: dy = 3 with horizontalDist = 3 gives 45
            // degrees, stored as -45, looking up.
            float headPitch = (float) -(Mth.atan2(dy, horizontalDist) * (180.0D / Math.PI));
            
            mob.setYHeadRot(headYaw);
            // The previous-tick value is set to the same angle, so client interpolation has no old
            // angle to blend from.
            mob.yHeadRotO = headYaw;
            mob.setXRot(headPitch);
            mob.xRotO = headPitch;
        }
    }
}
