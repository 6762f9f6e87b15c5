// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.util.Set;

/** The stand-in has no tag data files: a tag key carries its members itself. */
public final class TagKey<T> {
    private final Set<T> members;

    public TagKey(Set<T> members) {
        this.members = members;
    }

    /** Host: whether value is in this tag. */
    public boolean contains(T value) {
        return members.contains(value);
    }
}
