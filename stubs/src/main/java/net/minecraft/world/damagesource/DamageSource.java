// Stand-in for Minecraft's DamageSource: what hurt an entity, and who is responsible.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    @Nullable private final Entity direct;
    @Nullable private final Entity causing;

    public DamageSource(String type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    @Nullable
    public Entity m_7639_() { return causing; }

    @Nullable
    public Entity getDirectEntity() { return direct; }

    public String type() { return type; }
}
