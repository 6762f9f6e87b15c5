// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public static class Properties {
        float destroyTime;
        boolean solid = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        /** Only the hardness is kept: the stand-in has no explosions. */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }

        /** A block that does not fill its cube: not a solid full block. */
        public Properties m_60955_() {
            this.solid = false;
            return this;
        }

        /** The stand-in has no loot tables. */
        public Properties m_222994_() {
            return this;
        }

        /** The stand-in draws no maps. */
        public Properties m_284180_(MapColor color) {
            return this;
        }
    }
}
