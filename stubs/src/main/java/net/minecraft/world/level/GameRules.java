// Stand-in for Minecraft's GameRules: registered rules, and a server's values of them.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    public enum Category { PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC }

    private static final Map<Key<?>, Type<?>> RULES = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> values = new HashMap<>();

    public static synchronized <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        if (RULES.putIfAbsent(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    public static Map<Key<?>, Type<?>> registered() { return RULES; }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) values.computeIfAbsent(key, k -> RULES.get(k).create());
    }

    public boolean m_46207_(Key<BooleanValue> key) { return getRule(key).get(); }

    public record Key<T extends Value<T>>(String name, Category category) {
    }

    public static class Type<T extends Value<T>> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) { this.factory = factory; }

        T create() { return factory.get(); }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }

        /**
         * No change callback can be given here, so set notifies nothing, unlike the game's rules.
         */
        public static Type<BooleanValue> m_46250_(boolean defaultValue) { return new Type<>(() -> new BooleanValue(defaultValue)); }

        public boolean get() { return value; }

        /** As /gamerule does. */
        public void set(boolean value) { this.value = value; }
    }
}
