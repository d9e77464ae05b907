// Stand-in of the host for RangedAttackMob; the host shoots nothing.
package net.minecraft.world.entity.monster;

public interface RangedAttackMob {
}
