// Stand-in for the game: the particle types that the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final Object f_175821_ = new Object(), f_123813_ = new Object(), f_123759_ = new Object(), f_123799_ = new Object(), f_123747_ = new Object();
}
