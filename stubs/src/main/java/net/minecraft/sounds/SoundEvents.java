// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's, these sounds go into no registry.
 */
public class SoundEvents {
    public static final SoundEvent f_11797_ = new SoundEvent(new ResourceLocation("block.dispenser.fail"));
    public static final SoundEvent f_11928_ = new SoundEvent(new ResourceLocation("entity.firework_rocket.blast"));
    public static final SoundEvent f_12055_ = new SoundEvent(new ResourceLocation("block.iron_door.close"));
    public static final SoundEvent f_12317_ = new SoundEvent(new ResourceLocation("entity.player.attack.sweep"));
}
