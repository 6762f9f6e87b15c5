// Stand-in for Minecraft's SpawnPlacements: the natural-spawn rule of each entity type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

public class SpawnPlacements {
    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    private static final Map<EntityType<?>, SpawnPredicate<?>> RULES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap,
                                                   SpawnPredicate<T> predicate, SpawnPlacementRegisterEvent.Operation operation) {
        // The placement type and heightmap are ignored here; Minecraft keeps both with the rule to
        // place natural spawns.
        SpawnPredicate<T> old = (SpawnPredicate<T>) RULES.get(type);
        SpawnPredicate<T> rule = old == null || operation == SpawnPlacementRegisterEvent.Operation.REPLACE ? predicate
            : operation == SpawnPlacementRegisterEvent.Operation.AND
                ? (t, l, s, p, r) -> old.test(t, l, s, p, r) && predicate.test(t, l, s, p, r)
                : (t, l, s, p, r) -> old.test(t, l, s, p, r) || predicate.test(t, l, s, p, r);
        RULES.put(type, rule);
    }

    public static boolean hasRule(EntityType<?> type) { return RULES.containsKey(type); }

    /** Types without a rule may spawn anywhere. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType,
                                                             BlockPos pos, RandomSource random) {
        SpawnPredicate<T> rule = (SpawnPredicate<T>) RULES.get(type);
        return rule == null || rule.test(type, level, spawnType, pos, random);
    }
}
