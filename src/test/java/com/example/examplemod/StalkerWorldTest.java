/*
 * Checks the stalker's world effects over time through the host's printed log and entity state.
 * The test covers door sounds, phantom footsteps, the spawn timers and their day thresholds, the
 * bed stalker, and how each mode reacts when seen, when near Dev, in water and over time. The
 * spawn mode chosen for each day is checked too.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import com.example.examplemod.entity.StalkerEntity;
import com.example.examplemod.entity.StalkerEntity.Mode;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;

import org.junit.jupiter.api.Test;

class StalkerWorldTest extends HostTest {

    @Test
    void doorsOpenAndShutFromDayTwoWithBothHalvesAlike() {
        server.runCommand("setblock 5 64 5 oak_door");
        server.runCommand("setblock -8 64 3 oak_door");
        // Day 1 runs for 20000 ticks without any door sound.
        server.runCommand("time set 24000");
        ticks(20000);
        assertEquals(0, count("sound minecraft:block.wooden_door"), "day 1 leaves doors alone");
        server.runCommand("time set 48000");
        // From day 2, 12000 ticks are enough for at least one wooden door sound.
        ticks(12000);
        assertTrue(count("sound minecraft:block.wooden_door.") > 0);
        for (BlockPos lower : List.of(new BlockPos(5, 64, 5), new BlockPos(-8, 64, 3))) {
            // Each door's upper half must match its lower half's open state.
            assertEquals(level.getBlockState(lower).getValue(DoorBlock.OPEN), level.getBlockState(lower.above()).getValue(DoorBlock.OPEN));
        }
    }

    @Test
    void phantomFootstepsComeInRunsWalkingAway() {
        List<List<double[]>> runs = new ArrayList<>();
        int lastStep = -100;
        for (int t = 0; t < 9000; t++) {
            // Only lines printed during this tick are parsed.
            int seen = server.printed.size();
            ticks(1);
            for (String line : server.printed.subList(seen, server.printed.size())) {
                // The words run "sound", name, "at", x, y, z, "volume", v, and so on. So w[3] and
                // w[5] are x and z, and w[7] is the volume.
                String[] w = line.split(" ");
                // Zombie and skeleton steps louder than 0.55 are skipped, which leaves only the
                // quiet phantom steps.
                if (!line.matches("sound minecraft:entity\\.(zombie|skeleton)\\.step .*") || Double.parseDouble(w[7]) > 0.55) continue;
                // A gap of more than 18 ticks since the last step starts a new run.
                if (t - lastStep > 18) runs.add(new ArrayList<>());
                runs.get(runs.size() - 1).add(new double[]{Double.parseDouble(w[3]), Double.parseDouble(w[5])});
                lastStep = t;
            }
        }
        assertFalse(runs.isEmpty());
        for (List<double[]> run : runs) {
            assertTrue(run.size() >= 3 && run.size() <= 5, "run of " + run.size());
            double[] first = run.get(0);
            double[] last = run.get(run.size() - 1);
            // The run must cover at least 1.2 blocks per step, less 1.5. For 4 steps that is 1.2 ×
            // 3 − 1.5 = 2.1 blocks from the first step to the last.
            assertTrue(Math.hypot(last[0] - first[0], last[1] - first[1]) >= 1.2 * (run.size() - 1) - 1.5);
            assertTrue(Math.hypot(first[0], first[1]) <= 22, "starts near the player");
        }
    }

    @Test
    void groundStalkerTimerSpawnsNoSecondWhileOneStands() {
        int t = 0;
        while (stalkers().isEmpty()) {
            ticks(1);
            t++;
        }
        // The first ground stalker must appear between 1800 and 14400 ticks.
        assertTrue(t >= 1800 && t <= 14400, "first after " + t);
        assertEquals(Mode.HIDE, stalkers().get(0).getMode());

        stalkers().get(0).discard();
        // The timed stalker is replaced by one behind Dev, at z -20.5, where he does not look, so
        // it stays.
        stalker(Mode.HIDE, 0.5, -20.5);
        server.printed.clear();
        ticks(15000);
        // 15000 ticks pass without a single new stalker while that one stands.
        assertEquals(0, count("added examplemod:stalker"), "a standing ground stalker blocks the timer");
    }

    @Test
    void skyStalkersAreRemovedTenThousandTicksLater() {
        server.runCommand("time set 48000");
        server.runCommand("/spawnskystalker");
        ticks(9999);
        List<StalkerEntity> sky = stalkers().stream().filter(StalkerEntity::isSkyStalker).toList();
        // After 9999 ticks at least five sky stalkers remain. They still hang at y 104 and face
        // Dev.
        assertTrue(sky.size() >= 5);
        StalkerEntity one = sky.get(0);
        assertEquals(104.0, one.getY(), "it hangs");
        assertEquals(yawTo(one, dev), one.getYHeadRot(), 0.01);
        ticks(1);
        // The ten-thousandth tick removes them all.
        assertEquals(0, stalkers().stream().filter(StalkerEntity::isSkyStalker).count());
    }

    @Test
    void windowStalkerTimerStartsOnDayThree() {
        server.runCommand("setblock 3 64 0 glass");
        server.runCommand("setblock 2 65 0 stone");
        server.runCommand("time set 48000");
        // On day 2, 23000 ticks pass without a window stalker, even though there is a roofed
        // window.
        ticks(23000);
        assertTrue(stalkers().stream().noneMatch(StalkerEntity::isWindowStalker));
        server.runCommand("time set 72000");
        // From day 3, within 60001 ticks, one appears at x 4, outside the glass.
        ticks(60001);
        assertTrue(stalkers().stream().anyMatch(s -> s.isWindowStalker() && s.blockPosition().equals(new BlockPos(4, 64, 0))));
    }

    @Test
    void bedStalkerStaresFromDayFourAndGoesOnWaking() {
        server.runCommand("time set 72000");
        // Sixty sleep-and-wake cycles on day 3 never produce a bed stalker.
        for (int i = 0; i < 60; i++) {
            server.runCommand("sleep");
            server.runCommand("wake");
        }
        assertTrue(stalkers().stream().noneMatch(StalkerEntity::isBedStalker), "no bed stalker on day 3");
        server.runCommand("time set 96000");
        int tries = 0;
        // On day 4 the loop keeps trying until a bed stalker appears, for at most 200 tries.
        while (stalkers().stream().noneMatch(StalkerEntity::isBedStalker) && tries++ < 200) {
            server.runCommand("wake");
            server.runCommand("sleep");
        }
        StalkerEntity bed = stalkers().stream().filter(StalkerEntity::isBedStalker).findFirst().orElseThrow();
        assertEquals(new BlockPos(0, 64, 2), bed.blockPosition());
        // It stands at z 2. A yaw of ±180 faces it along −Z, back toward Dev.
        assertEquals(180f, Math.abs(bed.getYRot()));
        ticks(5);
        assertFalse(bed.isRemoved(), "stays while Dev sleeps");
        server.runCommand("wake");
        // Waking removes it at once, without a tick.
        assertTrue(bed.isRemoved());
    }

    @Test
    void hideVanishesWithFarThunderOnlyWhenLookedAt() {
        // The stalker at z 20.5 is in front of Dev and the one at z −20.5 is behind him.
        StalkerEntity behind = stalker(Mode.HIDE, 0.5, -20.5);
        StalkerEntity ahead = stalker(Mode.HIDE, 0.5, 20.5);
        ticks(1);
        // Only the stalker Dev looks at vanishes, on the first tick.
        assertTrue(ahead.isRemoved() && !behind.isRemoved());
        // It vanishes with a quiet, low thunder sound at Dev's position.
        assertTrue(printed("sound minecraft:entity.lightning_bolt.thunder at 0 64 0 volume 0.12 pitch 0.70 (weather)"));
    }

    @Test
    void thunderChaseBreaksGlassKillsOnceAndPutsTheWeatherBack() {
        // The level is set to rain without thunder, so the test can check that this weather comes
        // back afterwards.
        level.setWeatherParameters(0, 500, true, false);
        StalkerEntity s = stalker(Mode.THUNDER_CHASE, 0.5, 20.5);
        ticks(1);
        // The chase switches thunder on, plays the chase sound at Dev and strikes exactly one
        // bolt.
        assertTrue(level.isThundering() && printed("sound examplemod:stalker_chase at 0 64 0 volume 1.66 pitch 1.00 (hostile)"));
        assertEquals(1, count("added minecraft:lightning_bolt"));
        // A glass wall two blocks high and three wide at z 10 stands between the stalker and Dev.
        for (int x = -1; x <= 1; x++) {
            server.runCommand("setblock " + x + " 64 10 glass");
            server.runCommand("setblock " + x + " 65 10 glass");
        }
        ticks(300);
        assertTrue(count("block destroyed") > 0 && count("sound minecraft:block.glass.break") > 0);
        // Dev is hit once, dies once and is not hit again, and the chase ends with the stalker
        // removed.
        assertEquals(1, count("sound examplemod:stalker_hit at"));
        assertEquals(1, count("died Dev"));
        assertFalse(dev.isAlive());
        assertTrue(s.isRemoved());
        assertTrue(level.isRaining() && !level.isThundering(), "rain as before, no thunder");
    }

    @Test
    void staticRushStartsWithinTenAndLeavesPastSixty() {
        // The stalker starts 16 blocks behind Dev, outside the 10-block trigger.
        StalkerEntity s = stalker(Mode.STATIC_RUSH, 0.5, -15.5);
        ticks(20);
        assertEquals(0, count("added minecraft:lightning_bolt"));
        // Moving Dev to z −6 puts him 9.5 blocks away, which starts the rush.
        server.runCommand("tp 0.5 64 -6");
        ticks(1);
        assertEquals(1, count("added minecraft:lightning_bolt"));
        assertTrue(level.isThundering());
        // At z 100, Dev is 115.5 blocks away, past 60, so the stalker leaves without hurting him.
        server.runCommand("tp 0.5 64 100");
        ticks(1);
        assertTrue(s.isRemoved());
        assertTrue(dev.isAlive());
    }

    @Test
    void behindAndWindowStareVanishWhenSeen() {
        StalkerEntity behind = stalker(Mode.BEHIND, 0.5, -2.5);
        StalkerEntity window = stalker(Mode.WINDOW_STARE, 0.5, 12.5);
        ticks(5);
        // Neither stalker is removed while Dev faces away from it.
        assertFalse(behind.isRemoved() || window.isRemoved());
        // Dev turns to face −Z, toward the BEHIND stalker, and that alone removes it.
        standAndFace(0.5, 0.5, 0.5, -10);
        ticks(1);
        assertTrue(behind.isRemoved());
        // From z 5.5 Dev faces the window stalker 7 blocks ahead.
        standAndFace(0.5, 5.5, 0.5, 12.5);
        ticks(1);
        assertTrue(window.isRemoved());
    }

    @Test
    void unseenStalkerCreepsUpAndLeavesAfterThousandTicks() {
        StalkerEntity s = stalker(Mode.HIDE, 0.5, -30.5);
        // Advanced AI and a spawn time of now start the creeping and the 1000-tick lifetime.
        s.setAdvancedAI(true);
        s.setSpawnTime(level.getGameTime());
        ticks(200);
        // After 200 ticks it has moved from 30 blocks behind to about 8 behind.
        assertTrue(s.getZ() > -10 && s.getZ() < -6, "crept up to 8 behind, at " + s.getZ());
        ticks(800);
        assertFalse(s.isRemoved());
        ticks(2);
        // It is still there after 1000 ticks and gone after 1002.
        assertTrue(s.isRemoved());
    }

    @Test
    void stalkerInWaterLeavesAndTakesNoDamageOrFire() {
        server.runCommand("setblock 10 64 10 water");
        StalkerEntity wet = stalker(Mode.HIDE, 10.5, 10.5);
        StalkerEntity dry = stalker(Mode.HIDE, 0.5, -20.5);
        // Dev's hit for 100 and 100 fire ticks leave the dry stalker at 10 health and not burning.
        server.runCommand("/damage " + dry.getId() + " 100");
        dry.setRemainingFireTicks(100);
        ticks(1);
        // The stalker placed in water is removed within one tick.
        assertTrue(wet.isRemoved());
        assertEquals(10f, dry.getHealth());
        assertFalse(dry.isOnFire());
    }

    @Test
    void vanillaMobsStareAtTheStalkerButTheModsOwnDoNot() {
        StalkerEntity s = stalker(Mode.HIDE, 20.5, -20.5);
        server.runCommand("summon sheep 5 64 5");
        server.runCommand("summon zombie -5 64 5");
        Mob creepy = ModEntities.CREEPY_ZOMBIE.get().create(level);
        creepy.moveTo(-5, 64, -5, 0, 0);
        level.addFreshEntity(creepy);
        ticks(2);
        for (Mob mob : all(Mob.class)) {
            if (mob == s) continue;
            // Vanilla mobs turn their heads to the stalker, but the creepy zombie keeps facing
            // Dev.
            assertEquals(yawTo(mob, mob == creepy ? dev : s), mob.getYHeadRot(), 0.01, mob.getType().toString());
        }
    }

    @Test
    void modeFollowsTheDayAndTheSearchFailsWhenWalledIn() {
        List<Set<Mode>> byDay = new ArrayList<>();
        for (int day = 0; day <= 5; day++) {
            // Each day starts at a multiple of 24000 ticks. Forty spawns per day gather the modes
            // seen, and each stalker is discarded so the next spawn is not blocked.
            server.runCommand("time set " + day * 24000);
            Set<Mode> modes = EnumSet.noneOf(Mode.class);
            for (int i = 0; i < 40; i++) {
                server.runCommand("/spawnstalker");
                stalkers().forEach(s -> {
                    modes.add(s.getMode());
                    s.discard();
                });
            }
            byDay.add(modes);
        }
        // Days 0 and 1 give only HIDE. BEHIND appears on day 2, STATIC_RUSH by day 4 and
        // THUNDER_CHASE on day 5. Day 3 is not checked.
        assertEquals(EnumSet.of(Mode.HIDE), byDay.get(0));
        assertEquals(EnumSet.of(Mode.HIDE), byDay.get(1));
        assertEquals(EnumSet.of(Mode.HIDE, Mode.BEHIND), byDay.get(2));
        assertEquals(EnumSet.of(Mode.HIDE, Mode.BEHIND, Mode.STATIC_RUSH), byDay.get(4));
        assertEquals(EnumSet.of(Mode.HIDE, Mode.BEHIND, Mode.STATIC_RUSH, Mode.THUNDER_CHASE), byDay.get(5));

        server.runCommand("time set 0");
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 64; y <= 66; y++) {
                    // Stone fills the ring at distance 2 from Dev, at y 64 and 65, and covers the
                    // whole 5 by 5 area at y 66, so Dev is shut in on all sides and from above.
                    if (Math.abs(x) == 2 || Math.abs(z) == 2 || y == 66) level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
                }
            }
        }
        server.printed.clear();
        server.runCommand("/spawnstalker");
        assertTrue(stalkers().isEmpty(), "no spot in sight of a walled-in player");
        // The success message is printed even though no spot was found.
        assertTrue(printed("Dev: Spawned stalker!"));
    }
}
