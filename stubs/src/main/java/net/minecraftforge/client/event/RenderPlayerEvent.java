// Stand-in for Forge's RenderPlayerEvent: posted on the Forge bus as a player is drawn.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderPlayerEvent extends Event {
    private final Player player;
    private final PlayerRenderer renderer;

    protected RenderPlayerEvent(Player player, PlayerRenderer renderer) {
        this.player = player;
        this.renderer = renderer;
    }

    public Player getEntity() { return player; }

    public PlayerRenderer getRenderer() { return renderer; }

    /** Before the player's body and layers are drawn; cancelling it draws nothing. */
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, PlayerRenderer renderer) { super(player, renderer); }

        @Override
        public boolean isCancelable() { return true; }
    }
}
