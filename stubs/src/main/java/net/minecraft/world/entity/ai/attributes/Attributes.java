// Stand-in of the host for Attributes: the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = register("generic.attack_knockback", 0.0);

    /**
     * Wraps each in a direct holder, not a registered one as in Minecraft.
     */
    private static Holder<Attribute> register(String id, double defaultValue) { return Holder.direct(new Attribute(id, defaultValue)); }
}
