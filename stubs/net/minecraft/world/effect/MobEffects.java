// Stand-in for the game: the status effects that the mod puts on players.
package net.minecraft.world.effect;

public class MobEffects {
    public static final String f_19597_ = "slowness", f_19613_ = "weakness";
}
