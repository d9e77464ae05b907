/*
 * Runs server-side horror events for each player, driven by Forge sleep, wake and server-tick
 * events. The end-of-tick handler visits every player in every level and advances per-player
 * countdowns held in static maps keyed by UUID, some gated by the world day (day time divided by
 * 24000). When a countdown reaches its randomly drawn target, it resets and fires one effect:
 * toggling a nearby door, playing a short run of footsteps, floating a group of stalkers overhead,
 * placing a stalker at a window, or spawning a ground stalker. Spawns set the shared
 * GlobalMobStare fields, which bed and sky stalker removal clears again. The public force methods
 * call the same spawn routines directly, skipping the timers and day checks.
 */
package com.example.examplemod;

import com.example.examplemod.entity.StalkerEntity;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Registered on the Forge bus, so the static handlers below receive sleep, wake and server-tick
 * events without any instance of this class.
 */
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StalkerEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    // ========== SPAWN CONFIGURATION ==========
    private static final double SPAWN_DISTANCE = 50.0;      // 50 blocks from player
    /**
     * Number of random columns findVisibleSpawn360 tries before it gives up and returns null.
     */
    private static final int MAX_ATTEMPTS = 100;
    /**
     * Each column scan starts Y_SEARCH_UP blocks above the heightmap surface and goes down to
     * Y_SEARCH_DOWN below it; with a surface at 64 that is y 70 down to 52, 19 positions.
     */
    private static final int Y_SEARCH_DOWN = 12;
    private static final int Y_SEARCH_UP = 6;

    /**
     * Ticks counted since the last ground-stalker attempt, per player; spawnNextEvent holds the
     * randomly drawn tick count the counter must reach.
     */
    private static final Map<UUID, Integer> spawnTimers = new HashMap<>();
    private static final Map<UUID, Integer> spawnNextEvent = new HashMap<>();

    // Door system
    private static final Map<UUID, Integer> doorTimers = new HashMap<>();
    /**
     * Door counter and its drawn target, used the same way as the spawn pair above.
     */
    private static final Map<UUID, Integer> doorNextEvent = new HashMap<>();

    // Scary walk sounds
    private static final Map<UUID, Integer> scaryWalkTimers = new HashMap<>();
    /**
     * Counter and target that decide when a new footstep run starts.
     */
    private static final Map<UUID, Integer> scaryWalkNextEvent = new HashMap<>();
    /**
     * Per player {steps left, ticks until next step, steps already played}; a first element of 0
     * or less means no run is active.
     */
    private static final Map<UUID, int[]> footstepSequence = new HashMap<>();
    /**
     * Per player {x, y, z, angle}: where the footsteps begin and the outward angle from the player
     * that each later step continues along.
     */
    private static final Map<UUID, double[]> footstepOrigins = new HashMap<>();

    // Sky stalkers
    private static final Map<UUID, Integer> skyStalkerTimers = new HashMap<>();
    /**
     * Chooses which phase skyStalkerTimers counts: toward the next sky spawn while false, toward
     * removal while true.
     */
    private static final Map<UUID, Boolean> skyStalkerActive = new HashMap<>();
    private static final Map<UUID, Integer> skyStalkerNextEvent = new HashMap<>();
    /**
     * Entity references kept per player, so removal finds them wherever the player has moved
     * since.
     */
    private static final Map<UUID, List<StalkerEntity>> spawnedSkyStalkers = new HashMap<>();
    /**
     * At 20 ticks per second this is 500 seconds of the sky stalkers staying up.
     */
    private static final int SKY_STALKER_REMOVE_TICKS = 10000;

    // Bed stalker
    private static final Map<UUID, StalkerEntity> bedStalkers = new HashMap<>();
    /**
     * True on sleep and false on wake; the tick handler treats false as the cue to discard any bed
     * stalker still recorded.
     */
    private static final Map<UUID, Boolean> playerSleeping = new HashMap<>();

    // Window stalker
    private static final Map<UUID, Integer> windowStalkerTimers = new HashMap<>();
    /**
     * Counter and target for the window stalker, advanced only from day 3 on.
     */
    private static final Map<UUID, Integer> windowStalkerNextEvent = new HashMap<>();

    // ================================
    // BED SPAWN
    // ================================
    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        // Only server-side players are handled, so the stalker is created in the server world.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        playerSleeping.put(player.getUUID(), true);

        // Days elapsed since day time 0; for example a day time of 100000 gives day 4, which
        // already passes the bed check.
        long currentDay = level.getDayTime() / 24000;

        // Small chance of spawning a bed stalker (only after day 3)
        if (currentDay >= 4 && level.random.nextFloat() < 0.10F) {
            // 10% roll per sleep attempt from day 4 on.
            spawnBedStalker(level, player);
        }
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        playerSleeping.put(player.getUUID(), false);

        // remove both returns the stalker and clears the entry, so the tick handler's cleanup then
        // finds nothing left to discard.
        StalkerEntity bedStalker = bedStalkers.remove(player.getUUID());
        if (bedStalker != null && bedStalker.isAlive()) {
            // The stare flag is a single static shared by every stalker type here, so clearing it
            // also ends the stare started by another spawn.
            GlobalMobStare.ACTIVE = false;
            bedStalker.discard();
        }
    }

    /**
     * Puts a stalker two blocks ahead of the player's horizontal facing at the player's feet
     * height, turns it toward the player, and records it so waking removes it. The spot is used as
     * computed, with none of the fluid, ground or collision tests the other spawn routines run.
     */
    private static void spawnBedStalker(ServerLevel level, ServerPlayer player) {
        StalkerEntity stalker = ModEntities.STALKER.get().create(level);
        if (stalker == null) return;

        stalker.setMode(StalkerEntity.Mode.BED_STARE);
        stalker.setBedStalker(true);

        // Calculate direction (where player is looking)
        Vec3 lookDir = player.getLookAngle().multiply(1, 0, 1);
        // Flattening the look vector removes its vertical part, so a player looking straight up or
        // down has almost no length left; +Z is then used as the direction.
        if (lookDir.lengthSqr() < 1e-6) lookDir = new Vec3(0, 0, 1);
        lookDir = lookDir.normalize();

        // Spawn in front of the player (2 blocks)
        Vec3 spawnPos = player.position().add(lookDir.scale(2.0));

        // Flooring to a block and adding 0.5 later centres the stalker in that block.
        int x = Mth.floor(spawnPos.x);
        int z = Mth.floor(spawnPos.z);
        int y = Mth.floor(player.getY());

        BlockPos spawn = new BlockPos(x, y, z);

        // Make stalker face toward the player
        double dx = player.getX() - (spawn.getX() + 0.5);
        double dz = player.getZ() - (spawn.getZ() + 0.5);
        // atan2 gives the angle from +X, and subtracting 90 turns it into Minecraft yaw, where 0
        // faces +Z; a player straight toward +Z (dx 0, dz 1) gives 90 − 90 = 0.
        float yaw = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

        stalker.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, yaw, 0);
        // Head, body and previous body rotation are set together, so the first rendered frames
        // don't turn the body from a default angle.
        stalker.setYHeadRot(yaw);
        stalker.yBodyRot = yaw;
        stalker.yBodyRotO = yaw;

        level.addFreshEntity(stalker);

        // Recorded under the player's UUID, which both wake cleanup paths use to find it.
        bedStalkers.put(player.getUUID(), stalker);

        LOGGER.info("[Stalker] BED STALKER spawned for {}", player.getGameProfile().getName());
    }

    // ================================
    // MAIN SERVER TICK HANDLER
    // ================================
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        // ServerTickEvent fires in both START and END phases; keeping only END makes every counter
        // step once per tick.
        if (e.phase != TickEvent.Phase.END) return;

        // Covers every dimension; each player appears in only one level's player list, so their
        // counters advance once per tick.
        for (ServerLevel level : e.getServer().getAllLevels()) {
            for (ServerPlayer player : level.players()) {

                UUID pid = player.getUUID();
                long currentDay = level.getDayTime() / 24000;

                // Random doors (Day 2+)
                if (currentDay >= 2) {
                    // Doors and sky stalkers need day 2, the window stalker day 3; footsteps and
                    // ground stalkers run from day 0.
                    handleRandomDoors(level, player, pid);
                }

                // Scary walk sounds (always available)
                handleScaryWalkSounds(level, player, pid);

                // Sequential footsteps (for scary walk)
                handleFootstepSequence(level, player, pid);

                // Sky stalker horror event (Day 2+)
                if (currentDay >= 2) {
                    handleSkyStalkers(level, player, pid);
                }

                // Window stalker event (Day 3+)
                if (currentDay >= 3) {
                    handleWindowStalker(level, player, pid);
                }

                // Bed stalker cleanup if player woke up
                Boolean sleeping = playerSleeping.get(pid);
                // The map value may be null for a player who has never slept, so the null test
                // comes before unboxing.
                if (sleeping != null && !sleeping) {
                    StalkerEntity bedStalker = bedStalkers.remove(pid);
                    if (bedStalker != null && bedStalker.isAlive()) {
                        GlobalMobStare.ACTIVE = false;
                        bedStalker.discard();
                    }
                }

                // ========== STALKER SPAWNING ==========
                handleStalkerSpawning(level, player, pid, currentDay);
            }
        }
    }

    // ================================
    // STALKER SPAWN TIMER
    // 1800 ticks min to 14400 ticks max
    // ================================
    private static void handleStalkerSpawning(ServerLevel level, ServerPlayer player, UUID pid, long currentDay) {

        // Creates the counter and first target lazily the first time a player is seen.
        spawnTimers.putIfAbsent(pid, 0);
        if (!spawnNextEvent.containsKey(pid)) {
            // 1800 to 14400 ticks
            spawnNextEvent.put(pid, 1800 + level.random.nextInt(12601));
        }

        int timer = spawnTimers.get(pid) + 1;
        spawnTimers.put(pid, timer);

        // With a target of 5000, the attempt happens on the 5000th tick after the last reset.
        if (timer < spawnNextEvent.get(pid)) return;

        // The reset happens before the existence check, so a blocked or failed attempt still waits
        // a whole new interval.
        spawnTimers.put(pid, 0);
        // nextInt(12601) yields 0 to 12600, so the target lies between 1800 and 14400 ticks, 90
        // seconds to 12 minutes.
        spawnNextEvent.put(pid, 1800 + level.random.nextInt(12601));

        // Check if ground stalker already exists (don't spawn if one exists)
        List<StalkerEntity> existing = level.getEntitiesOfClass(StalkerEntity.class,
                player.getBoundingBox().inflate(220));

        // Only ground stalkers within 220 blocks of the player's box count; sky, bed and window
        // stalkers never block a new spawn.
        long groundStalkers = existing.stream()
                .filter(s -> !s.isSkyStalker() && !s.isBedStalker() && !s.isWindowStalker())
                .count();

        if (groundStalkers > 0) return;

        spawnStalkerWithAdvancedAI(level, player, currentDay);
    }

    // ================================
    // 360-DEGREE SPAWN OR BEHIND-PLAYER SPAWN
    // ================================
    private static void spawnStalkerWithAdvancedAI(ServerLevel level, ServerPlayer player, long currentDay) {

        // create can return null, in which case nothing spawns and the already reset timer simply
        // waits for its next target.
        StalkerEntity stalker = ModEntities.STALKER.get().create(level);
        if (stalker == null) return;

        // Select mode based on day
        StalkerEntity.Mode selectedMode = selectModeForDay(currentDay, level);
        // The mode is chosen first because it decides which placement routine runs.
        stalker.setMode(selectedMode);

        // Randomly decide if player should look at stalker
        GlobalMobStare.LOOK_AT_STALKER = level.random.nextBoolean();

        Vec3 found = null;

        // BEHIND tries one fixed point three blocks behind the player; every other mode searches a
        // 30 to 50 block ring with mutual line of sight.
        if (selectedMode == StalkerEntity.Mode.BEHIND) {
            found = spawnBehindPlayer(level, player, stalker);
        } else {
            found = findVisibleSpawn360(level, player, stalker);
        }

        // LOOK_AT_STALKER was already rerolled above and stays that way when placement fails.
        if (found == null) {
            LOGGER.warn("[Stalker] Spawn failed for {} (no valid position)", player.getGameProfile().getName());
            return;
        }

        // Calculate direction to player for head rotation
        double dx = player.getX() - found.x;
        double dz = player.getZ() - found.z;
        float yaw = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

        stalker.moveTo(found.x, found.y, found.z, yaw, 0);
        stalker.setYHeadRot(yaw);
        stalker.yBodyRot = yaw;
        stalker.yBodyRotO = yaw;

        // Game time keeps counting ticks steadily, unlike day time, which can be set.
        stalker.setAdvancedAI(true);
        stalker.setSpawnTime(level.getGameTime());

        // Set global mob stare targets
        GlobalMobStare.ACTIVE = true;
        GlobalMobStare.STALKER_X = found.x;
        // The stare target sits one block above the stalker's feet.
        GlobalMobStare.STALKER_Y = found.y + 1;
        GlobalMobStare.STALKER_Z = found.z;

        // Added only after position, rotation and flags are set, so the entity enters the world
        // already placed.
        level.addFreshEntity(stalker);

        // Zombie sound on spawn
        if (level.random.nextFloat() < 0.40F) {
            // Played on 40% of spawns, at the stalker's block.
            level.playSound(
                    null,
                    stalker.blockPosition(),
                    SoundEvents.ZOMBIE_STEP,
                    SoundSource.HOSTILE,
                    0.6F,
                    0.9F
            );
        }

        LOGGER.info("[Stalker] Spawned for {} | MODE: {} | LookAt: {}",
                player.getGameProfile().getName(),
                selectedMode.name(),
                GlobalMobStare.LOOK_AT_STALKER ? "STALKER" : "PLAYER");
    }

    // ================================
    // 360-DEGREE VISIBLE SPAWN (30-50 BLOCKS DISTANCE)
    // ================================
    private static Vec3 findVisibleSpawn360(ServerLevel level, ServerPlayer player, StalkerEntity stalker) {

        // Each attempt picks a random column on the ring and scans it from the top, so the highest
        // position that passes every test wins.
        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {

            // Random angle from 0 to 360 degrees
            double angle = level.random.nextDouble() * Math.PI * 2;

            // Distance: 30-50 blocks (minimum 30 to avoid spawning too close)
            double distance = 30 + level.random.nextDouble() * 20;  // 30-50 blocks

            // For angle 0 and distance 40 the column lies 40 blocks toward +X from the player.
            double x = player.getX() + Math.cos(angle) * distance;
            double z = player.getZ() + Math.sin(angle) * distance;

            int blockX = Mth.floor(x);
            int blockZ = Mth.floor(z);
            // This heightmap ignores leaves, so the scan centres on the ground below tree canopies
            // instead of their tops.
            int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockX, blockZ);

            for (int y = surfaceY + Y_SEARCH_UP; y >= surfaceY - Y_SEARCH_DOWN; y--) {
                BlockPos spawn = new BlockPos(blockX, y, blockZ);

                // Positions holding any fluid are skipped.
                if (!level.getFluidState(spawn).isEmpty()) continue;
                // The block below must not be air, so the stalker stands on something.
                if (level.getBlockState(spawn.below()).isAir()) continue;

                // Shifts the stalker's current box to the candidate block's bottom centre, testing
                // for collisions without moving the entity.
                AABB box = stalker.getBoundingBox().move(
                        spawn.getX() + 0.5 - stalker.getX(),
                        spawn.getY() - stalker.getY(),
                        spawn.getZ() + 0.5 - stalker.getZ()
                );

                if (!level.noCollision(stalker, box)) continue;

                // The entity really is moved here because the line-of-sight checks measure from
                // its current position; the caller moves it again with rotation.
                stalker.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);

                // Both directions must see each other; a failure moves on to the next lower y in
                // the same column.
                if (!player.hasLineOfSight(stalker)) continue;
                if (!stalker.hasLineOfSight(player)) continue;

                return new Vec3(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
            }
        }

        // Reached after up to 100 columns of 19 heights each without a match.
        return null;
    }

    // ================================
    // BEHIND PLAYER SPAWN
    // ================================
    private static Vec3 spawnBehindPlayer(ServerLevel level, ServerPlayer player, StalkerEntity stalker) {
        // Horizontal facing, normalized so the point lands exactly three blocks behind.
        Vec3 lookDir = player.getLookAngle().multiply(1, 0, 1).normalize();
        // Looking straight up or down leaves no horizontal direction, so +Z is used, as for the bed.
        if (lookDir.lengthSqr() < 1e-6) lookDir = new Vec3(0, 0, 1);
        Vec3 behindPos = player.position().subtract(lookDir.scale(3.0));

        int x = Mth.floor(behindPos.x);
        // Only the player's own feet height is tried, so any failed test below ends the whole
        // spawn with null.
        int y = Mth.floor(player.getY());
        int z = Mth.floor(behindPos.z);

        BlockPos spawn = new BlockPos(x, y, z);

        if (!level.getFluidState(spawn).isEmpty()) return null;
        if (level.getBlockState(spawn.below()).isAir()) return null;

        AABB box = stalker.getBoundingBox().move(
                spawn.getX() + 0.5 - stalker.getX(),
                spawn.getY() - stalker.getY(),
                spawn.getZ() + 0.5 - stalker.getZ()
        );

        if (!level.noCollision(stalker, box)) return null;

        return new Vec3(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
    }

    // ================================
    // MODE SELECTION FUNCTION
    // ================================
    private static StalkerEntity.Mode selectModeForDay(long day, ServerLevel level) {
        // Day 0, the first in-game day, is treated as day 1, so it only gets HIDE.
        if (day <= 0) {
            day = 1;
        }

        if (day == 1) {
            return StalkerEntity.Mode.HIDE;
        }

        if (day == 2) {
            // Even split between HIDE and BEHIND on day 2.
            return level.random.nextInt(2) == 0 ? StalkerEntity.Mode.HIDE : StalkerEntity.Mode.BEHIND;
        }

        // Days 3 and 4 pick each of three modes with chance one third.
        if (day == 3 || day == 4) {
            int roll = level.random.nextInt(3);
            if (roll == 0) return StalkerEntity.Mode.HIDE;
            if (roll == 1) return StalkerEntity.Mode.BEHIND;
            return StalkerEntity.Mode.STATIC_RUSH;
        }

        // From day 5 on, each of the four modes has chance one quarter.
        int roll = level.random.nextInt(4);
        if (roll == 0) return StalkerEntity.Mode.HIDE;
        if (roll == 1) return StalkerEntity.Mode.BEHIND;
        if (roll == 2) return StalkerEntity.Mode.STATIC_RUSH;
        return StalkerEntity.Mode.THUNDER_CHASE;
    }

    // ================================
    // WINDOW STALKER SYSTEM
    // ================================
    private static void handleWindowStalker(ServerLevel level, ServerPlayer player, UUID pid) {
        windowStalkerTimers.putIfAbsent(pid, 0);
        if (!windowStalkerNextEvent.containsKey(pid)) {
            // Target between 20000 and 60000 ticks, about 17 to 50 minutes.
            windowStalkerNextEvent.put(pid, 20000 + level.random.nextInt(40001));
        }

        int timer = windowStalkerTimers.get(pid) + 1;
        windowStalkerTimers.put(pid, timer);

        if (timer >= windowStalkerNextEvent.get(pid)) {
            windowStalkerTimers.put(pid, 0);
            windowStalkerNextEvent.put(pid, 20000 + level.random.nextInt(40001));
            // The boolean result is ignored, so a search that finds no window still uses up the
            // interval.
            spawnWindowStalker(level, player);
        }
    }

    /**
     * Scans a 41 × 16 × 41 box (26896 blocks) for glass-like blocks with air on one horizontal
     * side and a roofed block opposite, collects each such air cell, and stands a window-staring
     * stalker in a random one, facing the player. Returns false when no cell qualifies or creation
     * fails.
     */
    private static boolean spawnWindowStalker(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.blockPosition();
        int searchRadius = 20;

        List<BlockPos> windows = new ArrayList<>();
        for (int x = -searchRadius; x <= searchRadius; x++) {
            for (int y = -5; y <= 10; y++) {
                for (int z = -searchRadius; z <= searchRadius; z++) {
                    BlockPos checkPos = playerPos.offset(x, y, z);
                    BlockState state = level.getBlockState(checkPos);

                    // A block counts if it carries the impermeable tag or its block's text form,
                    // lowercased, contains "glass".
                    if (state.is(BlockTags.IMPERMEABLE) || state.getBlock().toString().toLowerCase().contains("glass")) {
                        for (Direction dir : Direction.Plane.HORIZONTAL) {
                            BlockPos outside = checkPos.relative(dir);
                            BlockPos inside = checkPos.relative(dir.getOpposite());
                            // canSeeSky on the opposite cell requires a roof on that side; the
                            // open air cell is where the stalker will stand, with no check of what
                            // lies below it.
                            if (level.getBlockState(outside).isAir() && !level.canSeeSky(inside)) {
                                windows.add(outside);
                            }
                        }
                    }
                }
            }
        }

        if (windows.isEmpty()) return false;

        // One glass block can add several cells, one for each qualifying side, and all are picked
        // with equal weight.
        BlockPos windowPos = windows.get(level.random.nextInt(windows.size()));

        StalkerEntity stalker = ModEntities.STALKER.get().create(level);
        if (stalker == null) return false;

        stalker.setMode(StalkerEntity.Mode.WINDOW_STARE);
        stalker.setWindowStalker(true);

        double dx = player.getX() - (windowPos.getX() + 0.5);
        double dz = player.getZ() - (windowPos.getZ() + 0.5);
        float yaw = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

        stalker.moveTo(windowPos.getX() + 0.5, windowPos.getY(), windowPos.getZ() + 0.5, yaw, 0);
        stalker.setYHeadRot(yaw);
        stalker.yBodyRot = yaw;
        stalker.yBodyRotO = yaw;

        // The window position becomes the shared stare target, one block above its floor.
        GlobalMobStare.ACTIVE = true;
        GlobalMobStare.LOOK_AT_STALKER = level.random.nextBoolean();
        GlobalMobStare.STALKER_X = windowPos.getX() + 0.5;
        GlobalMobStare.STALKER_Y = windowPos.getY() + 1;
        GlobalMobStare.STALKER_Z = windowPos.getZ() + 0.5;

        level.addFreshEntity(stalker);

        LOGGER.info("[Stalker] WINDOW STALKER spawned at ({}, {}, {})",
                windowPos.getX(), windowPos.getY(), windowPos.getZ());

        return true;
    }

    // ================================
    // FORCED SPAWN METHODS
    // ================================
    public static void forceSpawnSkyStalkers(ServerLevel level, ServerPlayer player) {
        // Skips the timer and day checks; removal still relies on handleSkyStalkers, which the
        // tick handler calls only from day 2 on.
        spawnSkyStalkers(level, player, player.getUUID());
    }

    public static boolean forceSpawnWindowStalker(ServerLevel level, ServerPlayer player) {
        // Passes on whether a window cell was found and a stalker created.
        return spawnWindowStalker(level, player);
    }

    public static void forceSpawnStalker(ServerLevel level, ServerPlayer player) {
        // Same day formula as the tick handler; the check for an existing ground stalker is
        // skipped, so this can add a second one.
        long currentDay = level.getDayTime() / 24000;
        spawnStalkerWithAdvancedAI(level, player, currentDay);
    }

    // ================================
    // RANDOM DOOR SYSTEM
    // ================================
    private static void handleRandomDoors(ServerLevel level, ServerPlayer player, UUID pid) {
        doorTimers.putIfAbsent(pid, 0);
        if (!doorNextEvent.containsKey(pid)) {
            // Target between 1000 and 10000 ticks.
            doorNextEvent.put(pid, 1000 + level.random.nextInt(9001));
        }

        int timer = doorTimers.get(pid) + 1;
        doorTimers.put(pid, timer);

        if (timer >= doorNextEvent.get(pid)) {
            doorTimers.put(pid, 0);
            doorNextEvent.put(pid, 1000 + level.random.nextInt(9001));
            toggleRandomNearbyDoor(level, player);
        }
    }

    /**
     * Collects the lower halves of doors in a horizontal circle of radius 40 and eleven layers
     * around the player, then flips one at random. Using lower halves counts each door once; a
     * column like x 30, z 30 gives 1800 > 1600 and is skipped.
     */
    private static void toggleRandomNearbyDoor(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.blockPosition();
        int searchRadius = 40;

        List<BlockPos> doors = new ArrayList<>();
        for (int x = -searchRadius; x <= searchRadius; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -searchRadius; z <= searchRadius; z++) {
                    if (x*x + z*z > searchRadius*searchRadius) continue;

                    BlockPos checkPos = playerPos.offset(x, y, z);
                    BlockState state = level.getBlockState(checkPos);

                    if (state.getBlock() instanceof DoorBlock &&
                            state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER) {
                        doors.add(checkPos);
                    }
                }
            }
        }

        if (!doors.isEmpty()) {
            BlockPos doorPos = doors.get(level.random.nextInt(doors.size()));
            BlockState doorState = level.getBlockState(doorPos);

            // The new state is the opposite of the lower half's current OPEN value.
            boolean isOpen = doorState.getValue(DoorBlock.OPEN);
            boolean newState = !isOpen;

            // Flag 3 both notifies neighbours and sends the change to clients.
            level.setBlock(doorPos, doorState.setValue(DoorBlock.OPEN, newState), 3);

            BlockPos upperPos = doorPos.above();
            BlockState upperState = level.getBlockState(upperPos);
            // The upper half is set separately, and only when the block above is still a door, so
            // both halves show the same state.
            if (upperState.getBlock() instanceof DoorBlock) {
                level.setBlock(upperPos, upperState.setValue(DoorBlock.OPEN, newState), 3);
            }

            // The wooden door sounds are used whatever kind of door was flipped.
            if (newState) {
                level.playSound(null, doorPos, SoundEvents.WOODEN_DOOR_OPEN, SoundSource.BLOCKS, 0.8F, 0.9F);
            } else {
                level.playSound(null, doorPos, SoundEvents.WOODEN_DOOR_CLOSE, SoundSource.BLOCKS, 0.8F, 0.9F);
            }
        }
    }

    // ================================
    // SCARY WALK SOUNDS
    // ================================
    private static void handleScaryWalkSounds(ServerLevel level, ServerPlayer player, UUID pid) {
        // While a run still has steps left the countdown pauses, so a new run never starts over
        // one in progress.
        if (footstepSequence.containsKey(pid) && footstepSequence.get(pid)[0] > 0) return;

        scaryWalkTimers.putIfAbsent(pid, 0);
        if (!scaryWalkNextEvent.containsKey(pid)) {
            // Target between 800 and 8000 ticks.
            scaryWalkNextEvent.put(pid, 800 + level.random.nextInt(7201));
        }

        int timer = scaryWalkTimers.get(pid) + 1;
        scaryWalkTimers.put(pid, timer);

        if (timer >= scaryWalkNextEvent.get(pid)) {
            scaryWalkTimers.put(pid, 0);
            scaryWalkNextEvent.put(pid, 800 + level.random.nextInt(7201));
            startFootstepSequence(level, player, pid);
        }
    }

    private static void startFootstepSequence(ServerLevel level, ServerPlayer player, UUID pid) {
        double angle = level.random.nextDouble() * Math.PI * 2;
        // The origin lies 5 to 20 blocks from the player, at the player's height.
        double distance = 5 + level.random.nextDouble() * 15;

        double x = player.getX() + Math.cos(angle) * distance;
        double z = player.getZ() + Math.sin(angle) * distance;
        double y = player.getY();

        footstepOrigins.put(pid, new double[]{x, y, z, angle});

        // Three to five steps; the first comes after 1 to 5 ticks.
        int stepCount = 3 + level.random.nextInt(3);
        int firstDelay = 1 + level.random.nextInt(5);

        footstepSequence.put(pid, new int[]{stepCount, firstDelay, 0});
    }

    private static void handleFootstepSequence(ServerLevel level, ServerPlayer player, UUID pid) {
        int[] seq = footstepSequence.get(pid);
        // Runs every tick; without an active run it returns at once.
        if (seq == null || seq[0] <= 0) return;

        seq[1]--;

        // Counts down the delay and plays nothing until it reaches zero.
        if (seq[1] > 0) return;

        double[] origin = footstepOrigins.get(pid);
        // Without an origin the run is dropped so the scheduler can start a fresh one.
        if (origin == null) {
            footstepSequence.remove(pid);
            return;
        }

        // Each step sits 1.2 blocks further out along the same angle, so the steps move away from
        // the player; the third step (index 2) lands 2.4 blocks past the origin.
        double stepOffset = seq[2] * 1.2;
        double stepX = origin[0] + Math.cos(origin[3]) * stepOffset;
        double stepZ = origin[2] + Math.sin(origin[3]) * stepOffset;
        double stepY = origin[1];

        float pitch = 0.6F + level.random.nextFloat() * 0.35F;
        float volume = 0.3F + level.random.nextFloat() * 0.25F;

        if (level.random.nextFloat() < 0.5F) {
            // The (int) casts truncate toward zero, so −3.7 becomes −3.
            level.playSound(null, new BlockPos((int)stepX, (int)stepY, (int)stepZ),
                    SoundEvents.ZOMBIE_STEP, SoundSource.HOSTILE, volume, pitch);
        } else {
            level.playSound(null, new BlockPos((int)stepX, (int)stepY, (int)stepZ),
                    SoundEvents.SKELETON_STEP, SoundSource.HOSTILE, volume, pitch);
        }

        seq[0]--;
        seq[2]++;

        if (seq[0] > 0) {
            int minDelay, maxDelay;

            // Delay bands: 30% chance of 4 to 7 ticks; otherwise a second roll gives 7 to 11 or 10
            // to 18 ticks at 35% each overall.
            if (level.random.nextFloat() < 0.3F) {
                minDelay = 4;
                maxDelay = 7;
            } else if (level.random.nextFloat() < 0.5F) {
                minDelay = 7;
                maxDelay = 11;
            } else {
                minDelay = 10;
                maxDelay = 18;
            }

            seq[1] = minDelay + level.random.nextInt(maxDelay - minDelay + 1);
        } else {
            // After the last step both entries are cleared, which lets handleScaryWalkSounds
            // resume counting.
            footstepSequence.remove(pid);
            footstepOrigins.remove(pid);
        }
    }

    // ================================
    // SKY STALKERS SYSTEM (Day 2+)
    // ================================
    private static void handleSkyStalkers(ServerLevel level, ServerPlayer player, UUID pid) {
        // Two phases per player share one counter: waiting for a spawn, then waiting to remove the
        // group.
        skyStalkerTimers.putIfAbsent(pid, 0);
        skyStalkerActive.putIfAbsent(pid, false);

        if (!skyStalkerActive.get(pid)) {
            // 30000 to 60000 ticks, drawn once per wait.
            skyStalkerNextEvent.computeIfAbsent(pid, k -> 30000 + level.random.nextInt(30001));
            // Counts the waiting phase toward the drawn target.
            int timer = skyStalkerTimers.get(pid) + 1;
            skyStalkerTimers.put(pid, timer);

            // The strict comparison fires one tick past the target: a target of 30000 spawns at
            // count 30001.
            if (timer > skyStalkerNextEvent.get(pid)) {
                skyStalkerTimers.put(pid, 0);
                // Dropping the target makes computeIfAbsent draw a new one when waiting resumes.
                skyStalkerNextEvent.remove(pid);
                spawnSkyStalkers(level, player, pid);
            }
        } else {
            // Active phase: after SKY_STALKER_REMOVE_TICKS the group goes and the phase returns to
            // waiting with a cleared counter.
            int timer = skyStalkerTimers.get(pid) + 1;
            skyStalkerTimers.put(pid, timer);

            if (timer >= SKY_STALKER_REMOVE_TICKS) {
                removeSkyStalkers(level, player);
                skyStalkerActive.put(pid, false);
                skyStalkerTimers.put(pid, 0);
            }
        }
    }

    private static void spawnSkyStalkers(ServerLevel level, ServerPlayer player, UUID pid) {
        // Five or six stalkers; a null create skips one, though the log still reports the drawn
        // count.
        int count = 5 + level.random.nextInt(2);

        for (int i = 0; i < count; i++) {
            StalkerEntity stalker = ModEntities.STALKER.get().create(level);
            if (stalker == null) continue;

            stalker.setMode(StalkerEntity.Mode.SKY_STARE);
            stalker.setSkyStalker(true);
            stalker.setNoGravity(true);

            double angle = level.random.nextDouble() * Math.PI * 2;
            // Spread up to 40 blocks horizontally and 40 blocks above the player's height.
            double dist = level.random.nextDouble() * 40;

            double x = player.getX() + Math.cos(angle) * dist;
            double z = player.getZ() + Math.sin(angle) * dist;
            double y = player.getY() + 40;

            double dx = player.getX() - x;
            double dz = player.getZ() - z;
            float yaw = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

            // A pitch of 90 makes the stalker look straight down.
            stalker.moveTo(x, y, z, yaw, 90f);
            stalker.setYHeadRot(yaw);
            stalker.yBodyRot = yaw;
            stalker.yBodyRotO = yaw;

            level.addFreshEntity(stalker);
            // Appended to the player's list, so a forced spawn during an active phase joins the
            // same removal.
            spawnedSkyStalkers.computeIfAbsent(pid, k -> new ArrayList<>()).add(stalker);
        }

        // Marks the group active and zeroes the counter, so forced spawns also start a full
        // removal countdown.
        skyStalkerActive.put(pid, true);
        skyStalkerTimers.put(pid, 0);
        GlobalMobStare.ACTIVE = true;

        LOGGER.info("[Stalker] Spawned {} SKY STALKERS above {}", count, player.getGameProfile().getName());
    }

    private static void removeSkyStalkers(ServerLevel level, ServerPlayer player) {
        // The sky stalkers spawned for this player, wherever the player has gone since.
        List<StalkerEntity> skyStalkers = spawnedSkyStalkers.getOrDefault(player.getUUID(), List.of());
        // The tracking entry is cleared before discarding, so later removals start from an empty
        // list.
        spawnedSkyStalkers.remove(player.getUUID());

        for (StalkerEntity stalker : skyStalkers) {
            // Discards each recorded entity still flagged as a sky stalker.
            if (stalker.isSkyStalker()) {
                stalker.discard();
            }
        }

        // Clears the shared stare flag, including for stalkers of any other type.
        GlobalMobStare.ACTIVE = false;
    }
}
