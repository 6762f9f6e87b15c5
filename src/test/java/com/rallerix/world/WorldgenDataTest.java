/*
 * Reads every .json file under the mod's data folder, checks that each is a single well-formed
 * object, and checks that each quoted zombie_of_the_final id it names resolves. Which lookup
 * applies depends on the folder the file sits in. All names found are gathered, together with the
 * first "chance" of each file. The gathered data must give each of the five hideouts a configured
 * feature, a placed feature and a biome modifier, and give three mobs a biome modifier. The chance
 * values must rise from the small hideouts to the large ones to the mega hideout.
 */
package com.rallerix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The data that places the hideouts and adds the natural spawns names only what the mod registers. */
class WorldgenDataTest {
    /**
     * The path is relative to the working directory, so the test must run from the project root.
     */
    private static final Path DATA = Path.of("src/main/resources/data/zombie_of_the_final");
    /**
     * Captures the path of a quoted id in the mod's namespace, made of lowercase letters, digits,
     * _ and /. Ids in other namespaces are not checked.
     */
    private static final Pattern ID = Pattern.compile("\"zombie_of_the_final:([a-z0-9_/]+)\"");
    /**
     * Only spaces may follow the colon, and only a whole number is captured.
     */
    private static final Pattern CHANCE = Pattern.compile("\"chance\": *(\\d+)");

    @Test
    void dataNamesRegisteredIds() throws IOException {
        standin.ModLoader.load();
        List<Path> files;
        // try-with-resources closes the walk stream, which keeps directory handles open until
        // closed.
        try (Stream<Path> walk = Files.walk(DATA)) {
            files = walk.filter(p -> p.toString().endsWith(".json")).toList();
        }
        Set<String> named = new HashSet<>();
        Map<String, Integer> chance = new HashMap<>();
        for (Path file : files) {
            String json = Files.readString(file);
            assertWellFormed(json, file);
            // The lookup used below depends only on the file's immediate folder, for example
            // placed_feature for a file in a placed_feature folder.
            String dir = file.getParent().getFileName().toString();
            Matcher m = ID.matcher(json);
            while (m.find()) {
                String path = m.group(1);
                ResourceLocation id = new ResourceLocation("zombie_of_the_final", path);
                // Ids in a configured_feature file must be registered features, and ids in a
                // placed_feature file must have a matching configured_feature file. Ids in any
                // other folder must have a placed_feature file or be a registered entity type.
                boolean known = switch (dir) {
                    case "configured_feature" -> ForgeRegistries.FEATURES.containsKey(id);
                    case "placed_feature" -> Files.exists(DATA.resolve("worldgen/configured_feature/" + path + ".json"));
                    default -> Files.exists(DATA.resolve("worldgen/placed_feature/" + path + ".json"))
                            || ForgeRegistries.ENTITY_TYPES.containsKey(id);
                };
                assertTrue(known, file + " names " + id);
                // Recorded as folder plus path, such as "biome_modifier bandit", which is the form
                // the checks below look up.
                named.add(dir + " " + path);
            }
            Matcher c = CHANCE.matcher(json);
            // Keyed by file name without .json. A file of the same name in another folder replaces
            // the earlier entry, and only the first chance in a file counts.
            if (c.find()) chance.put(file.getFileName().toString().replace(".json", ""), Integer.parseInt(c.group(1)));
        }
        for (String f : List.of("bandit_hideout", "zombie_hideout", "bandit_large_hideout", "zombie_large_hideout", "mega_hideout")) {
            assertTrue(named.contains("configured_feature " + f) && named.contains("placed_feature " + f)
                    && named.contains("biome_modifier " + f), f);
        }
        for (String mob : List.of("bandit", "veteran_bandit", "fugitive")) assertTrue(named.contains("biome_modifier " + mob), mob);
        // A missing entry makes get return null, which throws on unboxing and fails the test. For
        // example, small chances of 40 and 60 require both large chances to exceed 60.
        int small = Math.max(chance.get("bandit_hideout"), chance.get("zombie_hideout"));
        assertTrue(chance.get("bandit_large_hideout") > small && chance.get("zombie_large_hideout") > small);
        assertTrue(chance.get("mega_hideout") > Math.max(chance.get("bandit_large_hideout"), chance.get("zombie_large_hideout")));
    }

    /** Brackets and braces pair up outside strings, and the file is one object. */
    private static void assertWellFormed(String json, Path file) {
        // Holds the closer each open bracket or brace expects, so the top of the stack is the next
        // one allowed.
        Deque<Character> open = new ArrayDeque<>();
        boolean inString = false;
        for (char ch : json.strip().toCharArray()) {
            if (ch == '"') inString = !inString;
            else if (inString) continue;
            else if (ch == '{' || ch == '[') open.push(ch == '{' ? '}' : ']');
            else if (ch == '}' || ch == ']') assertEquals(open.isEmpty() ? null : open.pop(), ch, file.toString());
        }
        // Every opener must be closed, no string left open, and the first non-blank character must
        // be {. A top-level array therefore fails.
        assertTrue(open.isEmpty() && !inString && json.strip().startsWith("{"), file.toString());
    }
}
