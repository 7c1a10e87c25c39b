// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Blocks, tiles and entities in maps on flat ground (stone below y 64); ChunkEvent.Load on a chunk's first use. */
public abstract class World implements IBlockAccess {
    /** isRemote: true for the client's world */
    public final boolean field_72995_K;
    /** provider, loadedEntityList, loadedTileEntityList */
    public final WorldProvider field_73011_w = new WorldProvider();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    private final Map<Integer, Entity> entitiesById = new HashMap<>();
    private final Map<ChunkPos, Chunk> chunks = new HashMap<>();
    /** Server: what is not yet sent to the client (changed blocks, new tiles, notifyBlockUpdate). */
    public final Set<BlockPos> changedBlocks = new LinkedHashSet<>(), newTiles = new LinkedHashSet<>(), notifiedTiles = new LinkedHashSet<>();
    /** What the last quit saved, by chunk. */
    public final Map<ChunkPos, NBTTagCompound> savedChunks = new HashMap<>();

    protected World(boolean remote) { field_72995_K = remote; }

    /** getChunkFromBlockCoords: loads the chunk on its first use */
    public Chunk func_175726_f(BlockPos pos) {
        ChunkPos cp = new ChunkPos(pos);
        Chunk c = chunks.get(cp);
        if (c == null) {
            chunks.put(cp, c = new Chunk(this, cp));
            NBTTagCompound saved = savedChunks.remove(cp);
            if (saved != null) {
                NBTTagList l = saved.func_150295_c("Blocks", 10);
                for (int i = 0; i < l.func_74745_c(); i++) {
                    NBTTagCompound b = l.func_150305_b(i);
                    BlockPos p = new BlockPos(b.func_74762_e("x"), b.func_74762_e("y"), b.func_74762_e("z"));
                    blocks.put(p, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(b.func_74779_i("id"))).func_176203_a(b.func_74762_e("meta")));
                    changedBlocks.add(p);
                }
                l = saved.func_150295_c("TileEntities", 10);
                for (int i = 0; i < l.func_74745_c(); i++) {
                    TileEntity te = TileEntity.func_190200_a(this, l.func_150305_b(i));
                    func_175690_a(te.func_174877_v(), te);
                }
            }
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(c));
        }
        return c;
    }
    /** isBlockLoaded: every chunk can be */
    public boolean func_175667_e(BlockPos pos) { return true; }

    /** Quitting: each loaded chunk's blocks and tiles as NBT. */
    public Map<ChunkPos, NBTTagCompound> saveChunks() {
        Map<ChunkPos, NBTTagCompound> out = new HashMap<>();
        for (Map.Entry<BlockPos, IBlockState> e : blocks.entrySet()) {
            NBTTagCompound b = new NBTTagCompound();
            b.func_74768_a("x", e.getKey().func_177958_n());
            b.func_74768_a("y", e.getKey().func_177956_o());
            b.func_74768_a("z", e.getKey().func_177952_p());
            b.func_74778_a("id", String.valueOf(e.getValue().func_177230_c().getRegistryName()));
            b.func_74768_a("meta", e.getValue().func_177230_c().func_176201_c(e.getValue()));
            list(out, e.getKey(), "Blocks").func_74742_a(b);
        }
        for (TileEntity te : tiles.values()) list(out, te.func_174877_v(), "TileEntities").func_74742_a(te.func_189515_b(new NBTTagCompound()));
        return out;
    }

    private static NBTTagList list(Map<ChunkPos, NBTTagCompound> out, BlockPos pos, String key) {
        NBTTagCompound c = out.computeIfAbsent(new ChunkPos(pos), k -> new NBTTagCompound());
        if (!c.func_74764_b(key)) c.func_74782_a(key, new NBTTagList());
        return c.func_150295_c(key, 10);
    }

    @Override public IBlockState func_180495_p(BlockPos pos) {
        func_175726_f(pos);
        IBlockState s = blocks.get(pos);
        return s != null ? s : (pos.func_177956_o() >= 0 && pos.func_177956_o() < 64 ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P();
    }

    /** setBlockState(pos, state, flags): the old block's tile goes, the new block's is created; flag 2 notifies the client */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old == state) return false;
        Block oldBlock = old.func_177230_c(), block = state.func_177230_c();
        blocks.put(pos, state);
        if (oldBlock != block) {
            if (!field_72995_K) oldBlock.func_180663_b(this, pos, old);
            func_175713_t(pos);
        }
        if (block.hasTileEntity(state)) {
            TileEntity te = tiles.get(pos);
            if (te == null && (te = block.createTileEntity(this, state)) != null) func_175690_a(pos, te);
            if (te != null) te.func_145836_u();
        }
        if (!field_72995_K) changedBlocks.add(pos);
        // Only flag 2 is acted on: flag 1 notifies no neighbours here, and the new block's
        // onBlockAdded is never called, unlike the game, which does both on the server.
        if ((flags & 2) != 0) func_184138_a(pos, old, state, flags);
        return true;
    }
    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

    /** notifyBlockUpdate: on the server, the tile's update packet goes to the client (func_189518_D_ -> onDataPacket) */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        if (!field_72995_K) notifiedTiles.add(pos);
    }
    /** notifyNeighborsOfStateChange: no block of the mod reacts to its neighbours */
    public void func_175685_c(BlockPos pos, Block blockType, boolean updateObservers) { }

    @Override public TileEntity func_175625_s(BlockPos pos) {
        func_175726_f(pos);
        return tiles.get(pos);
    }
    /** setTileEntity */
    public void func_175690_a(BlockPos pos, TileEntity te) {
        func_175713_t(pos);
        te.func_145834_a(this);
        te.func_174878_a(pos);
        // The tile is stored and validated whatever block stands at pos, and even if it was
        // already invalid; the game skips an invalid tile and keeps one only where the block has a
        // tile entity.
        te.func_145829_t();
        tiles.put(pos, te);
        field_147482_g.add(te);
        if (!field_72995_K) newTiles.add(pos);
    }
    /** removeTileEntity */
    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        if (te != null) {
            te.func_145843_s();
            field_147482_g.remove(te);
        }
    }

    /** getHeight: the y above the column's highest opaque block (64 on the flat ground) */
    public int func_189649_b(int x, int z) {
        // Only blocks placed at y 64 or above count, so digging out the ground never gives less
        // than 64; the game reads the chunk's height map instead.
        int h = 64;
        for (Map.Entry<BlockPos, IBlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.func_177958_n() == x && p.func_177952_p() == z && p.func_177956_o() >= h && e.getValue().func_177230_c().func_149662_c(e.getValue())) h = p.func_177956_o() + 1;
        }
        return h;
    }

    /** spawnEntity */
    public boolean func_72838_d(Entity e) {
        func_175726_f(new BlockPos(e));
        // No EntityJoinWorldEvent is posted, unlike Forge, so nothing can cancel the spawn and it
        // always succeeds.
        field_72996_f.add(e);
        entitiesById.put(e.func_145782_y(), e);
        return true;
    }
    /** getEntityByID, getLoadedEntityList */
    public Entity func_73045_a(int id) { return entitiesById.get(id); }
    public List<Entity> func_72910_y() { return field_72996_f; }
    /** getEntitiesWithinAABBExcludingEntity */
    public List<Entity> func_72839_b(Entity except, AxisAlignedBB bb) {
        List<Entity> l = new ArrayList<>();
        // Dead entities are skipped here; the game still returns them until its tick removes them.
        for (Entity e : field_72996_f) if (e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(bb)) l.add(e);
        return l;
    }

    /** One tick: the entities (riders after their mounts; the dead leave the world), then the ITickable tiles. */
    public void tick() {
        for (Entity e : new ArrayList<>(field_72996_f)) {
            Entity v = e.func_184187_bx();
            if (v != null) {
                if (!v.field_70128_L && v.func_184196_w(e)) continue;
                e.func_184210_p();
            }
            if (!e.field_70128_L) tickEntity(e);
        }
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (e.field_70128_L) {
                field_72996_f.remove(e);
                entitiesById.remove(e.func_145782_y(), e);
            }
        }
        for (TileEntity te : new ArrayList<>(field_147482_g)) if (te instanceof ITickable && !te.func_145837_r()) ((ITickable) te).func_73660_a();
    }

    private void tickEntity(Entity e) {
        // Unlike the game, the entity's last-tick position is not recorded before its update.
        e.field_70173_aa++;
        Entity v = e.func_184187_bx();
        if (v != null) e.field_70159_w = e.field_70181_x = e.field_70179_y = 0;
        e.func_70071_h_();
        if (v != null && e.func_184187_bx() == v) v.func_184232_k(e);
        for (Entity p : new ArrayList<>(e.func_184188_bt())) {
            if (!p.field_70128_L && p.func_184187_bx() == e) tickEntity(p);
            else p.func_184210_p();
        }
    }
}
