// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Each constant is its own block with its own hardness; open() blocks are not solid full blocks. */
public class Blocks {
    /**
     * Air gets the MODEL render shape here, because a plain Block never overrides it. In the game,
     * air renders as INVISIBLE.
     */
    public static final Block f_50016_ = open(0); // AIR
    public static final Block STONE = solid(1.5F);
    public static final Block DIRT = solid(0.5F);
    public static final Block GRASS_BLOCK = solid(0.6F);
    public static final Block OBSIDIAN = solid(50);
    /**
     * Here a hardness of -1 is only stored, and Level.m_46961_ still breaks the block. The game
     * treats a negative destroy time as unbreakable.
     */
    public static final Block BEDROCK = solid(-1);
    public static final Block f_49994_ = solid(0.6F); // GRAVEL
    public static final Block f_49999_ = solid(2); // OAK_LOG
    public static final Block f_50010_ = solid(2); // STRIPPED_OAK_LOG
    public static final Block f_50028_ = open(0.2F); // RED_BED
    public static final Block f_50033_ = open(4); // COBWEB
    public static final Block f_50079_ = solid(2); // MOSSY_COBBLESTONE
    public static final Block f_50087_ = new ChestBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.5F, 2.5F).m_60955_()); // CHEST
    public static final Block f_50091_ = solid(2.5F); // CRAFTING_TABLE
    public static final Block f_50094_ = solid(3.5F); // FURNACE
    public static final Block f_50108_ = solid(0.8F); // RED_WOOL
    public static final Block f_50132_ = open(2); // OAK_FENCE
    public static final Block f_50134_ = solid(0.4F); // NETHERRACK
    public static final Block f_50135_ = solid(0.5F); // SOUL_SAND
    public static final Block f_50139_ = open(0); // SOUL_TORCH
    public static final Block f_50155_ = open(0.4F); // LADDER
    public static final Block f_50177_ = solid(0.75F); // INFESTED_MOSSY_STONE_BRICKS
    public static final Block f_50185_ = open(0.3F); // GLASS_PANE
    public static final Block f_50198_ = open(2); // NETHER_BRICK_FENCE
    public static final Block f_50217_ = open(3); // SPRUCE_TRAPDOOR
    public static final Block f_50222_ = solid(1.5F); // STONE_BRICKS
    public static final Block f_50223_ = solid(1.5F); // MOSSY_STONE_BRICKS
    public static final Block f_50224_ = solid(1.5F); // CRACKED_STONE_BRICKS
    public static final Block f_50322_ = open(5); // ANVIL
    public static final Block f_50327_ = open(0.5F); // HEAVY_WEIGHTED_PRESSURE_PLATE
    public static final Block f_50398_ = open(2); // OAK_SLAB
    public static final Block f_50411_ = open(2); // STONE_BRICK_SLAB
    public static final Block f_50428_ = open(1); // RED_BANNER
    public static final Block f_50546_ = solid(0.5F); // COARSE_DIRT
    public static final Block f_50618_ = solid(2.5F); // BARREL
    public static final Block f_50621_ = solid(2.5F); // CARTOGRAPHY_TABLE
    public static final Block f_50625_ = solid(2.5F); // SMITHING_TABLE
    public static final Block f_50652_ = solid(2); // COBBLESTONE
    public static final Block f_50681_ = open(3.5F); // LANTERN
    public static final Block f_50682_ = open(3.5F); // SOUL_LANTERN
    public static final Block f_50683_ = open(2); // CAMPFIRE
    public static final Block f_50684_ = open(2); // SOUL_CAMPFIRE
    public static final Block f_50705_ = solid(2); // OAK_PLANKS
    public static final Block f_50730_ = solid(1.5F); // BLACKSTONE
    public static final Block f_50741_ = solid(2); // SPRUCE_PLANKS
    public static final Block f_50745_ = solid(2); // DARK_OAK_PLANKS
    public static final Block f_152555_ = solid(3.5F); // POLISHED_DEEPSLATE
    public static final Block f_152589_ = solid(3.5F); // DEEPSLATE_BRICKS
    public static final Block f_152594_ = solid(3.5F); // CRACKED_DEEPSLATE_BRICKS

    /**
     * The hardness is passed as the resistance too, but Properties drops the resistance, so no
     * block here has the game's blast resistance.
     */
    private static Block solid(float hardness) {
        return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(hardness, hardness));
    }

    private static Block open(float hardness) {
        return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(hardness, hardness).m_60955_());
    }
}
