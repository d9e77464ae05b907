// Stand-in of the host for ClientLevel: the client's copies of the
// server's entities.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(long seed) { super(true, seed); }

    /** Host: a copy the server sent. */
    public void addEntity(Entity entity) { entities.add(entity); }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    @Override
    public List<Player> players() { return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }
}
