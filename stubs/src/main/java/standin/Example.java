// The stand-in's example start: loads the mod as Forge would, starts a world with one player and runs it.
package standin;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        ModLoader.load();
        String modId = ModLoader.modId();
        System.out.println("Loaded mod " + modId);
        for (IForgeRegistry<?> registry : ForgeRegistries.inOrder()) {
            long count = registry.getKeys().stream().filter(k -> k.getNamespace().equals(modId)).count();
            System.out.println("  " + registry.getName() + ": " + count + " entries");
        }
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            System.out.println("  tab " + tab.location() + ": " + ModLoader.tabContents(tab).stream()
                .map(stack -> String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())))
                .filter(id -> id.startsWith(modId + ":")).toList());
        }
        MinecraftServer server = ModLoader.startServer();
        server.addPlayer("Steve");
        server.runTicks(300);
        System.out.println("Server ran " + server.getTickCount() + " ticks with "
            + server.m_6846_().m_11314_().size() + " player and " + server.m_129783_().entities().size() + " entities");
    }
}
