// Stand-in of the host for SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Only these twenty sounds exist here, all in the minecraft namespace; the game's class has many
 * more.
 */
public class SoundEvents {
    public static final SoundEvent ZOMBIE_STEP = of("entity.zombie.step");
    public static final SoundEvent SKELETON_STEP = of("entity.skeleton.step");
    public static final SoundEvent WOODEN_DOOR_OPEN = of("block.wooden_door.open");
    public static final SoundEvent WOODEN_DOOR_CLOSE = of("block.wooden_door.close");
    public static final SoundEvent GRASS_STEP = of("block.grass.step");
    public static final SoundEvent STONE_STEP = of("block.stone.step");
    public static final SoundEvent GLASS_BREAK = of("block.glass.break");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = of("entity.lightning_bolt.thunder");
    public static final SoundEvent SHEEP_AMBIENT = of("entity.sheep.ambient");
    public static final SoundEvent SHEEP_HURT = of("entity.sheep.hurt");
    public static final SoundEvent SHEEP_DEATH = of("entity.sheep.death");
    public static final SoundEvent COW_AMBIENT = of("entity.cow.ambient");
    public static final SoundEvent COW_HURT = of("entity.cow.hurt");
    public static final SoundEvent COW_DEATH = of("entity.cow.death");
    public static final SoundEvent CHICKEN_AMBIENT = of("entity.chicken.ambient");
    public static final SoundEvent CHICKEN_HURT = of("entity.chicken.hurt");
    public static final SoundEvent CHICKEN_DEATH = of("entity.chicken.death");
    public static final SoundEvent PIG_AMBIENT = of("entity.pig.ambient");
    public static final SoundEvent PIG_HURT = of("entity.pig.hurt");
    public static final SoundEvent PIG_DEATH = of("entity.pig.death");

    private static SoundEvent of(String path) { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path)); }
}
