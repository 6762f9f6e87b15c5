// Stand-in for Forge's ForgeSpawnEggItem: a spawn egg whose entity type is resolved when used.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Its two colours only tint the egg's icon, which the stand-in does not draw. */
public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    public EntityType<? extends Mob> getType() { return type.get(); }

    /** The game's use of the egg on a block: the mob spawns on the block above, and one egg is used. */
    public Entity useOn(ServerLevel level, ItemStack stack, BlockPos clicked) {
        Entity entity = getType().spawn(level, clicked.m_7494_(), MobSpawnType.SPAWN_EGG);
        if (entity != null) stack.m_41774_(1);
        return entity;
    }
}
