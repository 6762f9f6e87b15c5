package com.rallerix;

import com.rallerix.block.BanditSpawnerBlock;
import com.rallerix.block.ZombieSpawnerBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    /**
     * The namespace string must stay equal to RalleRix.MOD_ID. No block exists until
     * BLOCKS is attached to the mod event bus.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "zombie_of_the_final");

    public static final RegistryObject<Block> BANDIT_SPAWNER =
            BLOCKS.register("bandit_spawner", BanditSpawnerBlock::new);

    public static final RegistryObject<Block> ZOMBIE_SPAWNER =
            BLOCKS.register("zombie_spawner", ZombieSpawnerBlock::new);
}
