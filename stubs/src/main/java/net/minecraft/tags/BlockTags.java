// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    /**
     * The game's has more.
     */
    public static final TagKey<Block> f_13070_ = new TagKey<>(Set.of(Blocks.BEDROCK)); // WITHER_IMMUNE
}
