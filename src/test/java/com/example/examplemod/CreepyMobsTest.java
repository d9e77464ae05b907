/*
 * Checks how vanilla mobs are swapped for creepy twins and how the twins behave. The test covers
 * the chance of a swap by day, the kinds that are never swapped, anger spreading to neighbours,
 * death drops, naming and staring. Commands that start with "/" run as the player Dev. Commands
 * without it run from the console, so the same damage command can hit with or without a player.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.junit.jupiter.api.Test;

class CreepyMobsTest extends HostTest {

    /** Summons the type n times at x 64 z and returns what joined the level in its place. */
    List<LivingEntity> summon(String type, int n, String extra) {
        // The entity count is taken first, so the slice afterwards holds only what joined during
        // these summons. The i-th summon goes to x = i, and extra is added to the command, such as
        // " baby". The cast assumes everything that joins is living.
        int before = level.getAllEntities().size();
        for (int i = 0; i < n; i++) server.runCommand("summon " + type + " " + i + " 64 10" + extra);
        return level.getAllEntities().subList(before, level.getAllEntities().size()).stream().map(e -> (LivingEntity) e).toList();
    }

    /**
     * Twins show a type name ending in "?", such as "cow?", so this counts how many joined as
     * twins.
     */
    long creepy(List<LivingEntity> mobs) { return mobs.stream().filter(m -> m.getTypeName().getString().endsWith("?")).count(); }

    <T extends Entity> T add(T e, double x, double z) {
        // The position is set before the entity is added, so it joins the level at that spot.
        e.moveTo(x, 64, z, 0, 0);
        level.addFreshEntity(e);
        return e;
    }

    @Test
    void joiningMobsAreReplacedByTheirTwinFromDayThreeInPlace() {
        assertEquals(0, creepy(summon("sheep", 100, "")));
        // Time 48000 is day 2, at 24000 ticks per day, and nothing is swapped yet.
        server.runCommand("time set 48000");
        assertEquals(0, creepy(summon("zombie", 100, "")), "day 2 is safe");
        server.runCommand("time set 72000");
        long day3 = creepy(summon("pig", 200, ""));
        server.runCommand("time set 96000");
        long day4 = creepy(summon("pig", 200, ""));
        server.runCommand("time set 240000");
        long day10 = creepy(summon("pig", 200, ""));
        // Out of 200 pigs, day 3 must swap between 10 and 30 percent, day 4 between 40 and 60
        // percent, and day 10 between 50 and 70 percent.
        assertTrue(day3 > 20 && day3 < 60, "day 3: " + day3);
        assertTrue(day4 > 80 && day4 < 120, "day 4: " + day4);
        assertTrue(day10 > 100 && day10 < 140, "day 10: " + day10);

        Map<String, Class<?>> twins = Map.of("sheep", CreepySheep.class, "cow", CreepyCow.class, "chicken", CreepyChicken.class,
                "pig", CreepyPig.class, "zombie", CreepyZombie.class, "skeleton", CreepySkeleton.class, "creeper", CreepyCreeper.class,
                "spider", CreepySpider.class, "villager", CreepyVillager.class);
        // At day 10, each kind is summoned 20 times. Every entity must still stand at x = i, which
        // means the swap happens in place, and be either the vanilla type or its twin class. At
        // least one must be a twin.
        twins.forEach((type, twin) -> {
            List<LivingEntity> joined = summon(type, 20, "");
            assertEquals(20, joined.size());
            for (int i = 0; i < 20; i++) {
                LivingEntity mob = joined.get(i);
                assertEquals(i, mob.getX());
                assertTrue(mob.getType().toString().equals("minecraft:" + type) || twin.isInstance(mob), mob.toString());
            }
            assertTrue(creepy(joined) > 0, type);
        });
        for (int i = 0; i < 20; i++) {
            // The true flag marks the sheep as loaded from disk. post returns true when the event
            // is cancelled, so false means the sheep is kept.
            EntityJoinLevelEvent load = new EntityJoinLevelEvent(EntityType.SHEEP.create(level), level, true);
            assertFalse(MinecraftForge.EVENT_BUS.post(load), "a mob loaded again with its chunk is not rolled again");
        }
    }

    @Test
    void excludedKindsBabiesAndTwinsAreKept() {
        // Time 120000 is day 5.
        server.runCommand("time set 120000");
        // Mooshrooms, cave spiders and zombie villagers are never swapped, even though their names
        // are close to those of swapped kinds.
        for (String kept : List.of("mooshroom", "cave_spider", "zombie_villager")) assertEquals(0, creepy(summon(kept, 40, "")));
        for (String baby : List.of("sheep", "cow", "chicken", "pig", "zombie", "villager")) {
            List<LivingEntity> joined = summon(baby, 20, " baby");
            // Babies can be swapped, and the twin stays a baby.
            assertTrue(creepy(joined) > 0 && joined.stream().allMatch(LivingEntity::isBaby), baby);
        }
        server.printed.clear();
        assertEquals(0, summon("examplemod:creepy_zombie", 30, "").stream().filter(m -> !(m instanceof CreepyZombie)).count());
        // The log is cleared first, so exactly 30 "added" lines show that each summoned twin
        // joined once and was not swapped again.
        assertEquals(30, count("added examplemod:creepy_zombie"), "a twin is never replaced again");
    }

    @Test
    void hitCreepyAnimalAngersItsNeighboursWithinSixteenAndTheyBite() {
        // The cow is 12 blocks from the pig, inside 16, and the sheep is 20 blocks away, outside
        // 16.
        CreepyPig pig = add(ModEntities.CREEPY_PIG.get().create(level), 0.5, 8);
        CreepyCow near = add(ModEntities.CREEPY_COW.get().create(level), 12.5, 8);
        CreepySheep far = add(ModEntities.CREEPY_SHEEP.get().create(level), 20.5, 8);
        ticks(2);
        // A calm twin turns its head to face Dev.
        assertEquals(yawTo(pig, dev), pig.getYHeadRot(), 0.01, "calm, it stares at Dev");

        // Console damage has no attacker, so it must anger nobody.
        server.runCommand("damage " + pig.getId() + " 1");
        assertFalse(pig.isAggro() || near.isAggro(), "a hit from no one angers none");
        server.runCommand("/damage " + pig.getId() + " 1");
        // Dev's hit angers the pig and the cow 12 blocks away, but not the sheep 20 blocks away.
        assertTrue(pig.isAggro() && near.isAggro() && !far.isAggro());
        // Once angered, the cow's speed goes from the 0.20 it was created with to 0.31.
        assertEquals(0.31, near.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
        ticks(60);
        // Within 60 ticks both angry animals stand within 1.5 blocks of Dev and have hurt him.
        assertTrue(dev.getHealth() < 20 && pig.distanceTo(dev) < 1.5 && near.distanceTo(dev) < 1.5);
        assertFalse(pig.isFood(new ItemStack(Items.PORKCHOP)) || pig.canMate(ModEntities.CREEPY_PIG.get().create(level)));
    }

    @Test
    void creepyAnimalsDropTheirMeatCookedWhenBurningAndWoolUnlessSheared() {
        // A pig drops 1 to 3 porkchops. Only the item kinds are compared, so the count is checked
        // only by that range.
        assertEquals(Map.of("minecraft:porkchop", 1), drops(ModEntities.CREEPY_PIG.get().create(level), false, 1, 3));
        assertEquals(Map.of("minecraft:cooked_porkchop", 1), drops(ModEntities.CREEPY_PIG.get().create(level), true, 1, 3));
        assertEquals(Map.of("minecraft:beef", 1), drops(ModEntities.CREEPY_COW.get().create(level), false, 1, 3));
        assertEquals(Map.of("minecraft:cooked_chicken", 1), drops(ModEntities.CREEPY_CHICKEN.get().create(level), true, 1, 1));
        // An unsheared sheep drops mutton and white wool, 2 or 3 item entities in all.
        assertEquals(Map.of("minecraft:mutton", 1, "minecraft:white_wool", 1), drops(ModEntities.CREEPY_SHEEP.get().create(level), false, 2, 3));
        CreepySheep sheared = ModEntities.CREEPY_SHEEP.get().create(level);
        sheared.setSheared(true);
        // A sheared, burning sheep drops only cooked mutton, 1 or 2 pieces.
        assertEquals(Map.of("minecraft:cooked_mutton", 1), drops(sheared, true, 1, 2));
    }

    /** Kills the animal with Dev's hit and returns the kinds of items it dropped, checking how many. */
    Map<String, Integer> drops(CreepyAnimalBase animal, boolean burning, int min, int max) {
        // Each animal is placed at the same spot, so it must be killed before the next one is
        // added.
        add(animal, 5.5, 5.5);
        // 100 fire ticks are enough to keep the animal burning until the kill that follows.
        if (burning) animal.setRemainingFireTicks(100);
        server.runCommand("/damage " + animal.getId() + " 100");
        List<String> items = all(ItemEntity.class).stream().map(i -> i.getItem().getItem().toString()).toList();
        // The dropped items are discarded at once, so the next drops call sees only its own items.
        all(ItemEntity.class).forEach(Entity::discard);
        // This counts item entities, not stack sizes.
        assertTrue(items.size() >= min && items.size() <= max, items.toString());
        Map<String, Integer> kinds = new TreeMap<>();
        // Every kind maps to 1, so the returned map records which kinds dropped, not how many.
        items.forEach(i -> kinds.put(i, 1));
        return kinds;
    }

    @Test
    void creepyMonstersAreNamedAndStareWhileTheyHaveNoTarget() {
        // The four monsters stand at the corners, 5 blocks out on each axis. None of them has a
        // target.
        Map<Mob, String> monsters = Map.of(add(ModEntities.CREEPY_ZOMBIE.get().create(level), 5, 5), "zombie?",
                add(ModEntities.CREEPY_SKELETON.get().create(level), -5, 5), "skeleton?",
                add(ModEntities.CREEPY_CREEPER.get().create(level), 5, -5), "creeper?",
                add(ModEntities.CREEPY_SPIDER.get().create(level), -5, -5), "spider?");
        Mob targeting = ModEntities.CREEPY_ZOMBIE.get().create(level);
        // This zombie is given Dev as a target, to show that staring stops once a mob has a
        // target.
        add(targeting, 10, 10).setTarget(dev);
        ticks(2);
        monsters.forEach((mob, name) -> {
            assertEquals(name, mob.getTypeName().getString());
            assertEquals(yawTo(mob, dev), mob.getYHeadRot(), 0.01, name);
            // Each monster's follow range must be 48.
            assertEquals(48.0, mob.getAttributeValue(Attributes.FOLLOW_RANGE));
        });
        // Its head yaw stays at the 0 it was placed with.
        assertEquals(0f, targeting.getYHeadRot(), "with a target it does not stare");
        // A new creepy spider starts with 0.28 speed.
        assertEquals(0.28, ModEntities.CREEPY_SPIDER.get().create(level).getAttributeValue(Attributes.MOVEMENT_SPEED));
    }

    @Test
    void creepyVillagerStaresAndAttacksOnlyAfterAPlayersHit() {
        CreepyVillager villager = add(ModEntities.CREEPY_VILLAGER.get().create(level), -5.5, 5.5);
        ticks(2);
        assertEquals(yawTo(villager, dev), villager.getYHeadRot(), 0.01);
        // Console damage has no attacker, so the villager stays calm.
        server.runCommand("damage " + villager.getId() + " 1");
        ticks(40);
        assertEquals(20f, dev.getHealth(), "a hit from no one leaves it calm");
        server.runCommand("/damage " + villager.getId() + " 1");
        ticks(40);
        // Dev's hit turns it hostile, and within 40 ticks it takes at least 4 health from him.
        assertTrue(dev.getHealth() <= 16f, "health " + dev.getHealth());
    }
}
