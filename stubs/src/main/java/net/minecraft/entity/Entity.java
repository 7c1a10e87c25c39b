// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    private static int nextEntityID;
    /** FLAGS: bit 1 sneaking, bit 5 invisible */
    private static final DataParameter<Byte> FLAGS = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187191_a);

    private int entityId = nextEntityID++;
    /** world */
    public World field_70170_p;
    /** prevPosX/Y/Z, posX/Y/Z, motionX/Y/Z */
    public double field_70169_q, field_70167_r, field_70166_s, field_70165_t, field_70163_u, field_70161_v, field_70159_w, field_70181_x, field_70179_y;
    /** rotationYaw, rotationPitch, prevRotationYaw, prevRotationPitch */
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    /** onGround, isDead */
    public boolean field_70122_E, field_70128_L;
    /** width, height, stepHeight */
    public float field_70130_N = 0.6F, field_70131_O = 1.8F, field_70138_W;
    /** ticksExisted */
    public int field_70173_aa;
    /** dataManager */
    protected EntityDataManager field_70180_af;
    private Entity ridingEntity;
    private final List<Entity> riddenByEntities = new ArrayList<>();

    public Entity(World world) {
        field_70170_p = world;
        field_70180_af = new EntityDataManager(this);
        // Only the flags parameter is registered here, unlike the game, which also registers air,
        // custom name and other entries at this point.
        field_70180_af.func_187214_a(FLAGS, (byte) 0);
        func_70088_a();
    }

    /** entityInit, readEntityFromNBT, writeEntityToNBT */
    protected abstract void func_70088_a();
    protected abstract void func_70037_a(NBTTagCompound compound);
    protected abstract void func_70014_b(NBTTagCompound compound);

    /** getEntityId, setEntityId, getDataManager, setWorld */
    public int func_145782_y() { return entityId; }
    public void func_145769_d(int id) { entityId = id; }
    public EntityDataManager func_184212_Q() { return field_70180_af; }
    public void func_70029_a(World world) { field_70170_p = world; }

    /** onUpdate: keeps the previous position and rotation */
    public void func_70071_h_() {
        // Unlike the game's onUpdate, only the previous position and rotation are kept: there is
        // no fire, water, portal or out-of-world handling.
        field_70169_q = field_70165_t; field_70167_r = field_70163_u; field_70166_s = field_70161_v;
        field_70126_B = field_70177_z; field_70127_C = field_70125_A;
    }
    /** setDead */
    public void func_70106_y() { field_70128_L = true; }

    /** setSize, setPosition, setRotation, setLocationAndAngles */
    protected void func_70105_a(float width, float height) { field_70130_N = width; field_70131_O = height; }
    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }
    protected void func_70101_b(float yaw, float pitch) { field_70177_z = yaw % 360.0F; field_70125_A = pitch % 360.0F; }
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = x; field_70167_r = y; field_70166_s = z;
        field_70177_z = field_70126_B = yaw; field_70125_A = pitch;
        func_70107_b(x, y, z);
    }
    /** getEntityBoundingBox */
    public AxisAlignedBB func_174813_aQ() {
        double w = field_70130_N / 2.0;
        return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w, field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w);
    }

    /** move: only the top of the column's highest opaque block (the ground: 64) stops a fall (onGround). */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        double ny = field_70163_u + y;
        // Sideways and upward moves pass through blocks, unlike the game's bounding-box collision.
        int h = field_70170_p.func_189649_b(MathHelper.func_76128_c(field_70165_t + x), MathHelper.func_76128_c(field_70161_v + z));
        field_70122_E = y < 0 && field_70163_u >= h && ny < h;
        if (field_70122_E) { ny = h; field_70181_x = 0.0; }
        func_70107_b(field_70165_t + x, ny, field_70161_v + z);
    }

    /** getYOffset, getMountedYOffset, getDistanceSq, getHorizontalFacing */
    public double func_70033_W() { return 0.0; }
    public double func_70042_X() { return field_70131_O * 0.75; }
    public double func_70092_e(double x, double y, double z) { double a = field_70165_t - x, b = field_70163_u - y, c = field_70161_v - z; return a * a + b * b + c * c; }
    public EnumFacing func_174811_aO() { return EnumFacing.func_176731_b(MathHelper.func_76128_c(field_70177_z * 4.0F / 360.0F + 0.5) & 3); }

    private boolean flag(int bit) { return (field_70180_af.func_187225_a(FLAGS) & 1 << bit) != 0; }
    private void flag(int bit, boolean on) {
        byte b = field_70180_af.func_187225_a(FLAGS);
        field_70180_af.func_187227_b(FLAGS, (byte) (on ? b | 1 << bit : b & ~(1 << bit)));
    }
    /** isSneaking, setSneaking, setInvisible */
    public boolean func_70093_af() { return flag(1); }
    public void func_70095_a(boolean b) { flag(1, b); }
    public void func_82142_c(boolean b) { flag(5, b); }

    /** canBeCollidedWith, getCollisionBorderSize, attackEntityFrom, isEntityInvulnerable, markVelocityChanged */
    public boolean func_70067_L() { return false; }
    public float func_70111_Y() { return 0.0F; }
    public boolean func_70097_a(DamageSource source, float amount) { func_70018_K(); return false; }
    /**
     * Always false in this stub, whereas the game checks the entity's invulnerable flag.
     */
    public boolean func_180431_b(DamageSource source) { return false; }
    /**
     * An empty body here, whereas the game sets the velocityChanged flag.
     */
    protected void func_70018_K() { }

    /** processInitialInteract: a player's right click */
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    /** startRiding, startRiding(force) */
    public boolean func_184220_m(Entity e) { return func_184205_a(e, false); }
    public boolean func_184205_a(Entity e, boolean force) {
        for (Entity v = e; v != null; v = v.ridingEntity) if (v == this) return false;
        // No ride cooldown is checked here, unlike the game's canBeRidden.
        if (!force && !e.func_184219_q(this)) return false;
        func_184210_p();
        ridingEntity = e;
        if (!e.field_70170_p.field_72995_K && this instanceof EntityPlayer && !(e.func_184179_bs() instanceof EntityPlayer)) e.riddenByEntities.add(0, this);
        else e.riddenByEntities.add(this);
        return true;
    }
    /** dismountRidingEntity */
    public void func_184210_p() {
        if (ridingEntity != null) { ridingEntity.riddenByEntities.remove(this); ridingEntity = null; }
    }
    /** canFitPassenger, updatePassenger (keeps the passenger on top) */
    protected boolean func_184219_q(Entity p) { return riddenByEntities.isEmpty(); }
    public void func_184232_k(Entity p) {
        if (func_184196_w(p)) p.func_70107_b(field_70165_t, field_70163_u + func_70042_X() + p.func_70033_W(), field_70161_v);
    }
    /** getControllingPassenger (none unless a subclass says), getPassengers, isPassenger, getRidingEntity */
    public Entity func_184179_bs() { return null; }
    public List<Entity> func_184188_bt() { return riddenByEntities; }
    public boolean func_184196_w(Entity e) { return riddenByEntities.contains(e); }
    public Entity func_184187_bx() { return ridingEntity; }

    /** ICommandSender: getName (the EntityList name), canUseCommand, getEntityWorld */
    @Override public String func_70005_c_() { String s = EntityList.func_75621_b(this); return s == null ? "generic" : s; }
    @Override public boolean func_70003_b(int permLevel, String commandName) { return true; }
    @Override public World func_130014_f_() { return field_70170_p; }

}
