// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, ResourceLocation> KEYS = new HashMap<>();

    /** world, pos, tileEntityInvalid, blockMetadata, blockType */
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;
    protected int field_145847_g = -1;
    protected Block field_145854_h;

    /** register: the id the tile's NBT carries */
    public static void func_190560_a(String id, Class<? extends TileEntity> c) {
        REGISTRY.put(new ResourceLocation(id), c);
        KEYS.put(c, new ResourceLocation(id));
    }
    /** create: a registered tile from its NBT */
    public static TileEntity func_190200_a(World world, NBTTagCompound nbt) {
        try {
            // An unregistered id gives a NullPointerException here; the game logs the tile and
            // returns null instead.
            TileEntity te = REGISTRY.get(new ResourceLocation(nbt.func_74779_i("id"))).getDeclaredConstructor().newInstance();
            te.func_145834_a(world);
            te.func_145839_a(nbt);
            return te;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** getWorld, setWorld, getPos, setPos */
    public World func_145831_w() { return field_145850_b; }
    public void func_145834_a(World world) { field_145850_b = world; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos pos) { field_174879_c = pos; }

    /** readFromNBT: the position; writeToNBT: the id and the position */
    public void func_145839_a(NBTTagCompound nbt) { field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z")); }
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) { return writeInternal(nbt); }
    private NBTTagCompound writeInternal(NBTTagCompound nbt) {
        ResourceLocation key = KEYS.get(getClass());
        if (key == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        nbt.func_74778_a("id", key.toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    /** getUpdateTag (sent with a new tile: the id and position), getUpdatePacket (sent on notifyBlockUpdate; none by default) */
    public NBTTagCompound func_189517_E_() { return writeInternal(new NBTTagCompound()); }
    public SPacketUpdateTileEntity func_189518_D_() { return null; }
    /** Forge: the client's side of those two */
    public void handleUpdateTag(NBTTagCompound tag) { func_145839_a(tag); }
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) { }

    /** getBlockMetadata, markDirty (which also fills blockType), updateContainingBlockInfo */
    public int func_145832_p() {
        if (field_145847_g == -1) {
            IBlockState s = field_145850_b.func_180495_p(field_174879_c);
            field_145847_g = s.func_177230_c().func_176201_c(s);
        }
        return field_145847_g;
    }
    public void func_70296_d() {
        // Throws when the world is null, where the game skips the work; it also neither marks the
        // chunk changed nor updates comparators, as the game does.
        IBlockState s = field_145850_b.func_180495_p(field_174879_c);
        field_145847_g = s.func_177230_c().func_176201_c(s);
        field_145854_h = s.func_177230_c();
    }
    public void func_145836_u() { field_145854_h = null; field_145847_g = -1; }

    /** isInvalid, invalidate, validate */
    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145829_t() { field_145846_f = false; }

    /** getMaxRenderDistanceSquared; Forge: getRenderBoundingBox */
    public double func_145833_n() { return 4096.0; }
    /**
     * A fixed box from (x-1, y, z-1) to (x+1, y+1, z+1); Forge's default mostly uses the block's
     * collision box at the position, else an infinite box.
     */
    public AxisAlignedBB getRenderBoundingBox() { return new AxisAlignedBB(field_174879_c.func_177982_a(-1, 0, -1), field_174879_c.func_177982_a(1, 1, 1)); }
}
