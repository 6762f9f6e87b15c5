// Stand-in for Minecraft's CreativeModeTabs: the keys of the creative tabs.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
    public static final ResourceKey<CreativeModeTab> f_256839_ = key("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create("creative_mode_tab", new ResourceLocation(name));
    }

    /**
     * Only five tabs exist here; the game has more, such as building blocks.
     */
    public static List<ResourceKey<CreativeModeTab>> allTabs() {
        return List.of(f_256869_, f_256797_, f_256839_, f_256968_, f_256731_);
    }
}
