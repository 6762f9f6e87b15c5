/*
 * Holds the key of a boolean chaosMode rule in the MISC category, default false; CHAOS_MODE stays
 * null until register runs.
 */
package com.rallerix.world;

import net.minecraft.world.level.GameRules;

public class ModGameRules {
    public static GameRules.Key<GameRules.BooleanValue> CHAOS_MODE;

    public static void register() {
        CHAOS_MODE = GameRules.m_46189_("chaosMode", GameRules.Category.MISC,
                GameRules.BooleanValue.m_46250_(false));
    }
}
