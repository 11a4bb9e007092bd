// Stand-in for the game: one status effect on one player.
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int ticks, int amplifier, boolean ambient, boolean visible) {
}
