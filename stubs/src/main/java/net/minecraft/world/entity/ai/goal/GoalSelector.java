// Stand-in for Minecraft's GoalSelector: starts, ticks and stops goals in priority order; a goal
// takes its flags from running goals of lower priority and waits while one of equal or higher holds them.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        // Sorting makes goals start and tick in priority order, while the game keeps them in the
        // order they were added.
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.m_8045_()) {
                entry.running = false;
                entry.goal.m_8041_();
            } else if (!entry.running && !heldAbove(entry) && entry.goal.m_8036_()) {
                for (Entry other : goals) {
                    if (other.running && shareFlag(other, entry)) {
                        other.running = false;
                        other.goal.m_8041_();
                    }
                }
                entry.running = true;
                entry.goal.start();
            }
        }
        for (Entry entry : goals) if (entry.running) entry.goal.m_8037_();
    }

    private boolean heldAbove(Entry entry) {
        // Unlike the game, this ignores whether the holding goal can be interrupted.
        return goals.stream().anyMatch(other -> other.running && other.priority <= entry.priority && shareFlag(other, entry));
    }

    private static boolean shareFlag(Entry a, Entry b) {
        return !Collections.disjoint(a.goal.m_7684_(), b.goal.m_7684_());
    }
}
