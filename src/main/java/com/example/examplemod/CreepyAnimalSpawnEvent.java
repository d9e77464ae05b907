/*
 * Replaces freshly spawned vanilla mobs on the server with their creepy counterparts, more often
 * as the world's day count grows. onEntitySpawn runs on each entity joining a level and drops
 * client, reloaded and already creepy entities. It then turns the day time into a day number and
 * asks getReplacementChance for the odds. On a successful roll it cancels the original's join,
 * builds the matching type from ModEntities and copies position, rotation and, for some types,
 * baby state. It then adds the replacement, which raises the same event again.
 */
package com.example.examplemod;

import com.example.examplemod.entity.CreepyAnimalBase;
import com.example.examplemod.entity.CreepyChicken;
import com.example.examplemod.entity.CreepyCow;
import com.example.examplemod.entity.CreepyCreeper;
import com.example.examplemod.entity.CreepyPig;
import com.example.examplemod.entity.CreepySheep;
import com.example.examplemod.entity.CreepySkeleton;
import com.example.examplemod.entity.CreepySpider;
import com.example.examplemod.entity.CreepyVillager;
import com.example.examplemod.entity.CreepyZombie;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge game bus, where EntityJoinLevelEvent is posted, rather than on the mod
 * lifecycle bus.
 */
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CreepyAnimalSpawnEvent {

    /**
     * Runs for every entity that joins any level, including players, items and projectiles; the
     * instanceof chain at the end leaves every type it does not name untouched.
     */
    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        // Spawns are decided on the server; acting on the client copy would cancel or add entities
        // that the server never saw.
        if (event.getLevel().isClientSide()) {
            return;
        }

        // A mob loaded again with its chunk already had its roll when it first joined; rolling it
        // again on every load would replace saved, named or traded mobs in the middle of the load.
        if (event.loadedFromDisk()) {
            return;
        }
        
        // The pattern both rejects non-server levels and binds level as ServerLevel, which the
        // random roll, create and addFreshEntity below use.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        
        // addFreshEntity below posts this event again for each replacement, so the early returns
        // for creepy types are what stop a replacement from being rolled and swapped in turn.
        Entity entity = event.getEntity();
        
        // Skip already creepy entities
        if (entity instanceof CreepyAnimalBase) {
            return;
        }
        // Skip already creepy hostile mobs
        if (entity instanceof CreepyZombie) {
            return;
        }
        if (entity instanceof CreepySkeleton) {
            return;
        }
        if (entity instanceof CreepyCreeper) {
            return;
        }
        if (entity instanceof CreepySpider) {
            return;
        }
        if (entity instanceof CreepyVillager) {
            return;
        }
        
        // Day time counts ticks, 24000 per day, and keeps growing past the first day, so integer
        // division gives the day index: 79999 gives day 3 and 120000 gives day 5.
        long currentDay = level.getDayTime() / 24000L;
        
        // Progression:
        // Day 0: Safe
        // Day 1: Safe
        // Day 2: Safe
        // Day 3: Start Spawning (20%)
        // Day 4: Increase (50%)
        // Day 5+: 60%
        
        if (currentDay < 3) return;
        
        float replaceChance = getReplacementChance(currentDay);
        
        // nextFloat returns a value in [0, 1), so the mob is kept when the draw is at or above the
        // chance; with 0.2 on day 3, only draws from 0.0 to just under 0.2 replace, about one
        // spawn in five.
        if (level.random.nextFloat() >= replaceChance) {
            return;
        }
        
        if (entity instanceof Sheep sheep) {
            // Cancelling keeps the original out of the level, so only the replacement built next
            // ever joins.
            event.setCanceled(true);
            CreepySheep creepy = ModEntities.CREEPY_SHEEP.get().create(level);
            if (creepy == null) return;
            // Uses the original's coordinates, yaw and pitch so the replacement stands where the
            // spawn would have and faces the same way.
            creepy.moveTo(sheep.getX(), sheep.getY(), sheep.getZ(), sheep.getYRot(), sheep.getXRot());
            if (sheep.isBaby()) {
                creepy.setBaby(true);
            }
            // The replacement's own join comes back through onEntitySpawn and is turned away by
            // the creepy checks at the top.
            level.addFreshEntity(creepy);
            
        } else if (entity instanceof Cow cow) {
            // Don't replace mushroom cows
            if (cow instanceof MushroomCow) {
                // MushroomCow extends Cow in vanilla, so without this return it would take the cow
                // branch; returning before setCanceled lets it join unchanged.
                return;
            }
            event.setCanceled(true);
            CreepyCow creepy = ModEntities.CREEPY_COW.get().create(level);
            if (creepy == null) return;
            creepy.moveTo(cow.getX(), cow.getY(), cow.getZ(), cow.getYRot(), cow.getXRot());
            if (cow.isBaby()) {
                creepy.setBaby(true);
            }
            level.addFreshEntity(creepy);
            
        } else if (entity instanceof Chicken chicken) {
            event.setCanceled(true);
            CreepyChicken creepy = ModEntities.CREEPY_CHICKEN.get().create(level);
            if (creepy == null) return;
            creepy.moveTo(chicken.getX(), chicken.getY(), chicken.getZ(), chicken.getYRot(), chicken.getXRot());
            if (chicken.isBaby()) {
                creepy.setBaby(true);
            }
            level.addFreshEntity(creepy);
            
        } else if (entity instanceof Pig pig) {
            event.setCanceled(true);
            CreepyPig creepy = ModEntities.CREEPY_PIG.get().create(level);
            if (creepy == null) return;
            creepy.moveTo(pig.getX(), pig.getY(), pig.getZ(), pig.getYRot(), pig.getXRot());
            if (pig.isBaby()) {
                creepy.setBaby(true);
            }
            level.addFreshEntity(creepy);
            
        } else if (entity instanceof Zombie zombie) {
            // Don't replace zombie villagers
            if (zombie instanceof ZombieVillager) {
                // ZombieVillager extends Zombie in vanilla, so this return is what keeps it out of
                // the zombie branch and lets it join unchanged.
                return;
            }
            event.setCanceled(true);
            CreepyZombie creepy = ModEntities.CREEPY_ZOMBIE.get().create(level);
            if (creepy == null) return;
            creepy.moveTo(zombie.getX(), zombie.getY(), zombie.getZ(), zombie.getYRot(), zombie.getXRot());
            if (zombie.isBaby()) {
                creepy.setBaby(true);
            }
            level.addFreshEntity(creepy);
            
        } else if (entity instanceof Skeleton skeleton) {
            // The skeleton, creeper and spider branches copy no baby state; only the animal,
            // zombie and villager branches call setBaby.
            event.setCanceled(true);
            CreepySkeleton creepy = ModEntities.CREEPY_SKELETON.get().create(level);
            if (creepy == null) return;
            creepy.moveTo(skeleton.getX(), skeleton.getY(), skeleton.getZ(), skeleton.getYRot(), skeleton.getXRot());
            level.addFreshEntity(creepy);
            
        } else if (entity instanceof Creeper creeper) {
            event.setCanceled(true);
            CreepyCreeper creepy = ModEntities.CREEPY_CREEPER.get().create(level);
            if (creepy == null) return;
            creepy.moveTo(creeper.getX(), creeper.getY(), creeper.getZ(), creeper.getYRot(), creeper.getXRot());
            level.addFreshEntity(creepy);
            
        } else if (entity instanceof Spider spider) {
            // Don't replace cave spiders
            if (spider instanceof CaveSpider) {
                // CaveSpider extends Spider in vanilla, so without this return cave spiders would
                // also become creepy spiders.
                return;
            }
            event.setCanceled(true);
            CreepySpider creepy = ModEntities.CREEPY_SPIDER.get().create(level);
            if (creepy == null) return;
            creepy.moveTo(spider.getX(), spider.getY(), spider.getZ(), spider.getYRot(), spider.getXRot());
            level.addFreshEntity(creepy);
            
        } else if (entity instanceof Villager villager) {
            // Any villager joining fresh, whether from world generation or breeding, can be
            // replaced here, with the baby flag copied as for the animals.
            event.setCanceled(true);
            CreepyVillager creepy = ModEntities.CREEPY_VILLAGER.get().create(level);
            if (creepy == null) return;
            creepy.moveTo(villager.getX(), villager.getY(), villager.getZ(), villager.getYRot(), villager.getXRot());
            if (villager.isBaby()) {
                creepy.setBaby(true);
            }
            level.addFreshEntity(creepy);
        }
    }

    /**
     * Maps a day index to the share of spawns replaced: 0.2 on day 3, 0.5 on day 4, and 0.6 from
     * day 5 on, so day 40 also gives 0.6. Days below 3 fall through to 0, a case the caller never
     * reaches because it returns early.
     */
    private static float getReplacementChance(long day) {
        if (day == 3) return 0.2f;
        if (day == 4) return 0.5f;
        if (day >= 5) return 0.6f;
        return 0.0f;
    }
}
