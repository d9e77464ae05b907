/*
 * Checks what the mod shows on the client through the host's printed log and packaged assets. It
 * confirms that all ten mod types have a renderer naming their texture, and that the textures and
 * the two stalker sounds exist with the right file signatures. It also checks that fog closes in
 * during a thunder chase and returns to the game's values afterwards.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;

import com.example.examplemod.entity.StalkerEntity;

import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {

    /**
     * Reads the first n bytes of an asset from the classpath. If the asset is missing,
     * getResourceAsStream returns null and readNBytes throws, which fails the test.
     */
    byte[] head(String asset, int n) throws IOException {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/examplemod/" + asset)) {
            return in.readNBytes(n);
        }
    }

    @Test
    void everyModTypeHasARendererWithItsTexture() throws IOException {
        assertEquals(0, count("missing"));
        assertEquals(10, count("renderer "));
        for (String type : new String[]{"stalker", "creepy_sheep", "creepy_cow", "creepy_chicken", "creepy_pig", "creepy_zombie",
                "creepy_skeleton", "creepy_creeper", "creepy_spider", "creepy_villager"}) {
            String texture = "textures/entity/" + type + ".png";
            assertTrue(server.printed.stream().anyMatch(l -> l.endsWith(" for examplemod:" + type + ", texture examplemod:" + texture)), type);
            // Every PNG file starts with the byte 0x89 followed by "PNG".
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head(texture, 4));
        }
    }

    @Test
    void stalkerSoundsAreDeclaredWithTheirFiles() throws IOException {
        for (String sound : new String[]{"stalker_chase", "stalker_hit"}) {
            assertTrue(printed("sound examplemod:" + sound + ", file examplemod:sounds/" + sound + ".ogg"));
            // "OggS" is the capture pattern at the start of every Ogg page.
            assertArrayEquals("OggS".getBytes(), head("sounds/" + sound + ".ogg", 4));
        }
    }

    @Test
    void fogClosesInWhileAStalkerChasesAndClearsAfter() {
        stalker(StalkerEntity.Mode.THUNDER_CHASE, 0.5, 40.5);
        ticks(19);
        // After 19 ticks the near plane has not yet come all the way down.
        assertTrue(server.client().fogPlanes()[0] > 0.8f);
        ticks(1);
        // The fog reaches these planes on the twentieth tick.
        assertArrayEquals(new float[]{0.8f, 32.64f}, server.client().fogPlanes(), 0.001f);
        int t = 0;
        while (!stalkers().isEmpty() && t++ < 200) ticks(1);
        ticks(18);
        // On the way out, the far plane is still below 108.8 after 18 ticks, and the game's fog is
        // back on the next tick.
        assertTrue(server.client().fogPlanes()[1] < 108.8f);
        ticks(1);
        assertArrayEquals(new float[]{115.2f, 128f}, server.client().fogPlanes(), 0.001f, "the game's own fog is back");
    }
}
