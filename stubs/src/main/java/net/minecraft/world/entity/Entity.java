// Stand-in for Minecraft's Entity: position, motion, rotation, synced data and its level.
package net.minecraft.world.entity;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    public float f_19859_;
    public float f_19860_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private boolean noGravity;
    private boolean removed;
    public boolean f_19794_;
    public boolean f_19812_;
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    @Nullable private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();

    public abstract void m_7378_(CompoundTag tag);

    public abstract void m_7380_(CompoundTag tag);

    /** Saves position, rotation and the entity's own data, as the game's save does. */
    public CompoundTag save(CompoundTag tag) {
        // This stub saves the position as three floats under X, Y and Z, losing double precision,
        // and no pitch; Minecraft saves a Pos list of doubles and a Rotation list.
        tag.m_128350_("X", (float) x);
        tag.m_128350_("Y", (float) y);
        tag.m_128350_("Z", (float) z);
        tag.m_128350_("YRot", yRot);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7678_(tag.m_128457_("X"), tag.m_128457_("Y"), tag.m_128457_("Z"), tag.m_128457_("YRot"), 0);
        m_7378_(tag);
    }

    public EntityType<?> getType() { return type; }

    public int m_19879_() { return id; }

    public Level m_9236_() { return level; }

    public void m_8119_() { m_6075_(); }

    public void m_6075_() { f_19797_++; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    /**
     * Does nothing in this stub; Minecraft pushes the two entities apart.
     */
    public void m_7334_(Entity other) {
    }

    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }

    public AABB getBoundingBox() {
        // The box always has the standing size here; Minecraft keeps a box sized for the entity's
        // current pose.
        EntityDimensions d = m_6972_(Pose.STANDING);
        return new AABB(x - d.width() / 2, y, z - d.width() / 2, x + d.width() / 2, y + d.height(), z + d.width() / 2);
    }

    protected float getEyeHeight() { return m_6972_(Pose.STANDING).height() * 0.85f; }

    public double m_20188_() { return y + getEyeHeight(); }

    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    /** The unit vector the entity looks along, from its yaw and pitch in degrees. */
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double m_20280_(Entity other) { return m_20182_().distanceToSqr(other.m_20182_()); }

    public boolean m_20096_() { return onGround; }

    public boolean isNoGravity() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    /**
     * Moves by a vector. Without noPhysics the entity stops on the top of a solid block below it
     * (setting on-ground) and does not walk into a solid block beside it.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        if (f_19794_) {
            m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
            return;
        }
        double nx = x + motion.f_82479_, nz = z + motion.f_82481_;
        // Only blocks in the column at the entity's centre are tested here, and upward moves pass
        // through ceilings; Minecraft collides the whole bounding box with every block it touches.
        if (level.isSolid(BlockPos.containing(nx, y + 0.01, nz)) || level.isSolid(BlockPos.containing(nx, y + 1.0, nz))) {
            nx = x;
            nz = z;
        }
        double ny = y + motion.f_82480_;
        boolean landed = false;
        if (motion.f_82480_ <= 0) {
            for (int by = (int) Math.floor(y - 0.001); by >= Math.floor(ny); by--) {
                if (level.isSolid(BlockPos.containing(nx, by, nz))) {
                    ny = by + 1;
                    landed = true;
                    break;
                }
            }
        }
        m_6034_(nx, ny, nz);
        onGround = landed;
    }

    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_5829_() { return false; }
    public boolean m_6097_() { return true; }
    public boolean m_6060_() { return false; }

    public boolean m_6084_() { return !removed; }

    public boolean isRemoved() { return removed; }

    public void m_146870_() { removed = true; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public RandomSource m_217043_() { return f_19796_; }

    public DamageSources m_269291_() { return level.damageSources(); }

    public void m_213846_(Component message) {
    }

    /**
     * This stub names the type with a literal of its plain id; Minecraft uses a translatable
     * component of the type's description key.
     */
    public Component m_5446_() { return customName != null ? customName : Component.m_237113_(type.getDescriptionId()); }

    @Nullable
    public Component getCustomName() { return customName; }

    public void m_6593_(@Nullable Component name) { this.customName = name; }

    /** The stand-in draws no name tags. */
    public void m_20340_(boolean visible) {
    }

    public Iterable<ItemStack> m_6168_() { return Collections.emptyList(); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    /** Drops a stack as an item entity at the entity's feet; nothing for an empty stack. */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.m_5776_()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }
}
