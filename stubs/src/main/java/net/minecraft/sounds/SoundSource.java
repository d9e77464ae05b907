// Stand-in of the host for SoundSource.
package net.minecraft.sounds;

public enum SoundSource { WEATHER, BLOCKS, HOSTILE }
