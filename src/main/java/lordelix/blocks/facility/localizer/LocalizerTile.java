/*
 * Tile entity for the localizer that stores a line count and line pitch, which the GUI edits. It
 * saves both values to NBT and loads them back, and it has a wide render box.
 */
package lordelix.blocks.facility.localizer;

import lordelix.modcore.normal.TileAngleLightNormal;
import lordelix.modsystem.navigation.frequency.IFrequencyContainer;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class LocalizerTile extends TileAngleLightNormal implements IFrequencyContainer {
    /**
     * Defaults for a new tile; loading from NBT replaces them.
     */
    public int lineCount = 15;
    public float linePitch = 1.63f;

    /**
     * Stores the values only if either differs, using exact float comparison, and reports whether
     * anything changed so callers can skip syncing.
     */
    public boolean setDatas(int lineCount, float linePitch) {
        if (this.lineCount != lineCount || this.linePitch != linePitch) {
            this.lineCount = lineCount;
            this.linePitch = linePitch;
            return true;
        } else {
            return false;
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox() {
        // Spans 50 blocks each way horizontally, 1 below and 5 above, so the tile's render box
        // covers far more than its own block.
        return new AxisAlignedBB(field_174879_c.func_177958_n() - 50,
                field_174879_c.func_177956_o() - 1,
                field_174879_c.func_177952_p() - 50,
                field_174879_c.func_177958_n() + 50,
                field_174879_c.func_177956_o() + 5,
                field_174879_c.func_177952_p() + 50
        );
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbtTag) {
        super.func_189515_b(nbtTag);
        // Keys must match those read in the load method below.
        nbtTag.func_74768_a("lineCount", lineCount);
        nbtTag.func_74776_a("linePitch", linePitch);
        return nbtTag;
    }

    @Override
    public void func_145839_a(final NBTTagCompound nbtTag) {
        super.func_145839_a(nbtTag);
        // Missing keys read back as 0 rather than the field defaults.
        lineCount = nbtTag.func_74762_e("lineCount");
        linePitch = nbtTag.func_74760_g("linePitch");
    }
}
