/*
 * A zombie subclass that carries an origin type, a skin index and a player-skin string as synced
 * entries, saved and loaded under matching tag keys. Its static attribute builder starts from the
 * zombie builder and overrides four base values.
 */
package com.rallerix.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class InfectedZombieEntity extends Zombie {

    /**
     * Plain integer code; this class never reads it beyond syncing and saving.
     */
    public static final EntityDataAccessor<Integer> ORIGIN_TYPE =
            SynchedEntityData.m_135353_(InfectedZombieEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> SKIN_TYPE =
            SynchedEntityData.m_135353_(InfectedZombieEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Defaults to the empty string until a caller sets it.
     */
    public static final EntityDataAccessor<String> PLAYER_SKIN =
            SynchedEntityData.m_135353_(InfectedZombieEntity.class, EntityDataSerializers.f_135030_);

    public InfectedZombieEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ORIGIN_TYPE, 0);
        this.f_19804_.m_135372_(SKIN_TYPE, 0);
        this.f_19804_.m_135372_(PLAYER_SKIN, "");
    }

    public int  getOriginType()           { return this.f_19804_.m_135370_(ORIGIN_TYPE); }
    public void setOriginType(int type)   { this.f_19804_.m_135381_(ORIGIN_TYPE, type); }

    public int  getSkinType()             { return this.f_19804_.m_135370_(SKIN_TYPE); }
    public void setSkinType(int type)     { this.f_19804_.m_135381_(SKIN_TYPE, type); }

    public String getPlayerSkin()         { return this.f_19804_.m_135370_(PLAYER_SKIN); }
    public void   setPlayerSkin(String skin) { this.f_19804_.m_135381_(PLAYER_SKIN, skin); }

    /**
     * Same name as the Zombie builder it hides; it starts from that builder and overrides four
     * values, so the zombie's other attributes are kept.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22277_, 35.0);
    }

    @Override
    protected boolean m_5884_() { return true; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("OriginType",    getOriginType());
        tag.m_128405_("SkinType",      getSkinType());
        // Stored as a string tag, so an empty value round-trips as empty.
        tag.m_128359_("PlayerSkin", getPlayerSkin());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Missing keys load as 0, 0 and the empty string.
        super.m_7378_(tag);
        setOriginType(tag.m_128451_("OriginType"));
        setSkinType(tag.m_128451_("SkinType"));
        setPlayerSkin(tag.m_128461_("PlayerSkin"));
    }
}
