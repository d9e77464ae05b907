/*
 * Checks mod loading and the three stalker spawn commands. It confirms the registered types,
 * sounds and attributes, that the console is refused, and where each command places stalkers and
 * in which mode, depending on the day and the blocks around Dev.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class LoadAndCommandsTest extends HostTest {

    @Test
    void startClassRegistersTypesSoundsAndAttributes() {
        assertTrue(printed("loaded mod examplemod"));
        // Ten entity types are listed, with the stalker first.
        assertTrue(server.printed.stream().anyMatch(l -> l.startsWith("entity types (10): examplemod:stalker")));
        assertTrue(printed("sound events (2): examplemod:stalker_chase, examplemod:stalker_hit"));
        assertTrue(server.printed.stream().anyMatch(l -> l.startsWith("attributes for (10)")));
        for (var type : List.of(ModEntities.STALKER, ModEntities.CREEPY_SHEEP, ModEntities.CREEPY_COW, ModEntities.CREEPY_CHICKEN,
                ModEntities.CREEPY_PIG, ModEntities.CREEPY_ZOMBIE, ModEntities.CREEPY_SKELETON, ModEntities.CREEPY_CREEPER,
                ModEntities.CREEPY_SPIDER, ModEntities.CREEPY_VILLAGER)) {
            // Every registered type can create a living entity with health above zero. The type id
            // is the failure message.
            assertTrue(((LivingEntity) type.get().create(level)).getHealth() > 0, type.getId().toString());
        }
        assertEquals("examplemod:stalker_hit", ModSounds.STALKER_HIT.get().getLocation().toString());
    }

    @Test
    void consoleIsRefusedByAllThreeCommands() {
        for (String command : List.of("spawnstalker", "spawnskystalker", "spawnwindowstalker")) {
            server.printed.clear();
            // Console calls return 0 and print only the player-required failure. The log is
            // cleared first so the list can be compared exactly.
            assertEquals(0, server.runCommand(command));
            assertEquals(List.of("Server failed: Must be executed by a player!"), server.printed);
        }
        assertTrue(stalkers().isEmpty());
    }

    @Test
    void skyStalkersHangFortyAboveLookingDown() {
        assertEquals(1, server.runCommand("/spawnskystalker"));
        List<StalkerEntity> sky = stalkers();
        // One call places five or six sky stalkers.
        assertTrue(sky.size() == 5 || sky.size() == 6, "count " + sky.size());
        for (StalkerEntity s : sky) {
            assertTrue(s.isSkyStalker() && s.getMode() == StalkerEntity.Mode.SKY_STARE);
            // Dev stands at y 64, so y 104 is 40 blocks above him. A pitch of 90 means the stalker
            // looks straight down.
            assertEquals(104.0, s.getY());
            assertEquals(90f, s.getXRot());
            // The horizontal distance from Dev's column at 0.5, 0.5 is at most 40.
            assertTrue(Math.hypot(s.getX() - 0.5, s.getZ() - 0.5) <= 40);
        }
        assertTrue(printed("Dev: Spawned sky stalkers above you!"));
    }

    @Test
    void groundStalkerStandsInSightAtDayZeroAndBehindOrInSightLater() {
        assertEquals(1, server.runCommand("/spawnstalker"));
        StalkerEntity first = stalkers().get(0);
        assertEquals(StalkerEntity.Mode.HIDE, first.getMode());
        double d = first.distanceTo(dev);
        // The first ground stalker, at day 0, stands 29 to 51 blocks away, and Dev and the stalker
        // can each see the other.
        assertTrue(d >= 29 && d <= 51, "distance " + d);
        assertTrue(dev.hasLineOfSight(first) && first.hasLineOfSight(dev));
        assertTrue(printed("Dev: Spawned stalker!"));

        // Time 100000 falls in day 4.
        server.runCommand("time set 100000");
        for (int i = 0; i < 12; i++) server.runCommand("/spawnstalker");
        for (StalkerEntity s : stalkers().subList(1, stalkers().size())) {
            assertTrue(s.getMode() != StalkerEntity.Mode.THUNDER_CHASE, "day 4 has no chase");
            if (s.getMode() == StalkerEntity.Mode.BEHIND) {
                // A BEHIND stalker always lands on the block at z -3.
                assertEquals(new BlockPos(0, 64, -3), s.blockPosition());
            } else {
                // Any other mode must be at least 29 blocks away and in Dev's sight.
                assertTrue(s.distanceTo(dev) >= 29 && dev.hasLineOfSight(s));
            }
        }
    }

    @Test
    void windowStalkerNeedsGlassWithRoofedInside() {
        // With no glass nearby, the command fails and returns 0.
        assertEquals(0, server.runCommand("/spawnwindowstalker"));
        assertTrue(printed("Dev failed: No suitable window found nearby!"));
        server.runCommand("setblock 3 64 0 glass");
        // Glass at x 3 is not enough while both x 2 and x 4 are open to the sky.
        assertEquals(0, server.runCommand("/spawnwindowstalker"), "both sides see the sky");
        server.runCommand("setblock 2 65 0 stone");
        // Stone above x 2 roofs that side, so the stalker stands at x 4, the other side of the
        // glass.
        assertEquals(1, server.runCommand("/spawnwindowstalker"));
        StalkerEntity s = stalkers().get(0);
        assertEquals(new BlockPos(4, 64, 0), s.blockPosition());
        assertTrue(s.isWindowStalker() && s.getMode() == StalkerEntity.Mode.WINDOW_STARE);
        assertTrue(printed("Dev: Spawned window stalker!"));
        s.discard();
        server.runCommand("setblock 4 64 0 stone");
        assertEquals(1, server.runCommand("/spawnwindowstalker"));
        // With x 4 blocked by stone, the stalker stands at x 2 instead.
        assertEquals(new BlockPos(2, 64, 0), stalkers().get(0).blockPosition(), "it stands on the air side");
    }
}
