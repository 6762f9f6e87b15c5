// The stand-in's loader: loads the mod as Forge does, and starts servers for it.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /** Client and server run in one JVM, as in single player, so both sides load. */
    private static final Set<Dist> DISTS = EnumSet.allOf(Dist.class);
    private static final String MOD_PACKAGE = "com.rallerix";
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    private static IEventBus modBus;
    private static String modId;

    private ModLoader() {
    }

    /**
     * Loads the mod once per JVM: constructs its @Mod class with its mod bus ready, registers its
     * event-bus subscribers, fills the registries in the game's order, then posts the setup events.
     */
    public static synchronized void load() {
        if (modBus != null) return;
        modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        try {
            List<Class<?>> classes = modClasses();
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                modId = mod.value();
                c.getDeclaredConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || Arrays.stream(subscriber.value()).noneMatch(DISTS::contains)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.inOrder()) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            TABS.put(tab, event.getEntries());
        }
        ClientRenderers.setup(modBus);
    }

    public static IEventBus modBus() { return modBus; }

    public static String modId() { return modId; }

    /** What each creative tab lists, as built when the mod loaded. */
    public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) { return TABS.getOrDefault(tab, List.of()); }

    /** A new world: a flat stone floor at y=0 over x and z from -64 to 64. */
    public static MinecraftServer startServer() { return startServer(new CompoundTag()); }

    /** A server started from what an earlier server's save() returned; the floor is laid again. */
    public static MinecraftServer startServer(CompoundTag save) {
        load();
        MinecraftServer server = new MinecraftServer(save);
        ServerLevel level = server.m_129783_();
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) level.m_7731_(new BlockPos(x, 0, z), Blocks.STONE.m_49966_(), 2);
        }
        return server;
    }

    /** The mod's classes, found on the class path as Forge's scan finds them. */
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        String folder = MOD_PACKAGE.replace('.', '/');
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(folder))) {
            if (url.getProtocol().equals("jar")) {
                try (var jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    jar.stream().map(JarEntry::getName).filter(n -> n.startsWith(folder)).forEach(names::add);
                }
            } else {
                Path root = new File(url.toURI()).toPath().getParent();
                for (int i = 1; i < MOD_PACKAGE.split("\\.").length; i++) root = root.getParent();
                Path base = root;
                try (Stream<Path> files = Files.walk(new File(url.toURI()).toPath())) {
                    files.map(p -> base.relativize(p).toString().replace(File.separatorChar, '/')).forEach(names::add);
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class")) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
