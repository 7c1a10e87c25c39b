// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    /** FULL_BLOCK_AABB */
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    /** material, blockState */
    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    private String unlocalizedName;

    public Block(Material material) {
        field_149764_J = material;
        field_176227_L = func_180661_e();
        defaultState = field_176227_L.func_177621_b();
    }

    /** createBlockState, getDefaultState, setDefaultState */
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public final IBlockState func_176223_P() { return defaultState; }
    protected final void func_180632_j(IBlockState state) { defaultState = state; }
    /** getStateFromMeta, getMetaFromState (a block with properties overrides it, as in the game) */
    public IBlockState func_176203_a(int meta) { return defaultState; }
    public int func_176201_c(IBlockState state) {
        if (state.func_177227_a().isEmpty()) return 0;
        throw new IllegalArgumentException("Don't know how to convert " + state + " back into data...");
    }
    /** getStateForPlacement */
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) { return func_176203_a(meta); }

    /** setUnlocalizedName, setCreativeTab */
    public Block func_149663_c(String name) { unlocalizedName = name; return this; }
    /**
     * This stub ignores the tab, while Minecraft's setCreativeTab stores it for the creative
     * inventory.
     */
    public Block func_149647_a(CreativeTabs tab) { return this; }

    /** getLightValue (Forge): the light the block gives, which the game reads; the block's own light value, 0 here */
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) { return 0; }
    /** getMaterial, getBoundingBox, getCollisionBoundingBox, getSelectedBoundingBox */
    public Material func_149688_o(IBlockState state) { return field_149764_J; }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) { return field_185505_j; }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return func_185496_a(state, world, pos); }
    public AxisAlignedBB func_180640_a(IBlockState state, World world, BlockPos pos) { return func_185496_a(state, world, pos).func_186670_a(pos); }
    /** isOpaqueCube, isFullCube, getRenderType, isCollidable, canCollideCheck, isReplaceable */
    public boolean func_149662_c(IBlockState state) { return true; }
    public boolean func_149686_d(IBlockState state) { return true; }
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
    public boolean func_149703_v() { return true; }
    public boolean func_176209_a(IBlockState state, boolean hitIfLiquid) { return func_149703_v(); }
    /**
     * In this stub, only this block's own air material counts as replaceable. Minecraft instead
     * asks whether the material of the block at pos is replaceable, which also holds for water and
     * lava, among others.
     */
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return field_149764_J == Material.field_151579_a; }

    /** onBlockActivated (false: not handled), onBlockPlacedBy */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) { return false; }
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) { }
    /** breakBlock (on the server, when the block goes): removes its tile */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) { if (hasTileEntity(state)) world.func_175713_t(pos); }

    /** Forge: hasTileEntity, createTileEntity (an ITileEntityProvider's func_149915_a) */
    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }
    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }
}
