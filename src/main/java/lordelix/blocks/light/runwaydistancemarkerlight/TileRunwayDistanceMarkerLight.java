/*
 * Tile entity that stores the left and right numbers of a distance marker. They are changed
 * through setDatas and saved to NBT as numL and numR.
 */
package lordelix.blocks.light.runwaydistancemarkerlight;

import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.nbt.NBTTagCompound;

import org.jetbrains.annotations.NotNull;

public class TileRunwayDistanceMarkerLight extends TileAngleLightNormal {

    /**
     * These fields are package-private so the GUI can read them directly. They start at 1 and 9.
     */
    int numL = 1;
    int numR = 9;

    public int getNumL() {
        return this.numL;
    }

    public int getNumR() {
        return this.numR;
    }

    //入力したデータを代入する
    public boolean setDatas(int numL, int numR) {
        boolean isChange = false;
        // The comparison uses the raw arguments, and only afterwards are both values reduced
        // modulo 10. For example, setDatas(12, 9) on a tile holding 1 and 9 stores 2 and 9 and
        // returns true. Java's remainder keeps the sign, so -3 stays -3.
        if (this.numL != numL || this.numR != numR) {
            this.numL = numL % 10;
            this.numR = numR % 10;
            isChange = true;
        }
        return isChange;
    }

    @Override
    public NBTTagCompound func_189515_b(@NotNull NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("numL", this.numL);
        nbt.func_74768_a("numR", this.numR);
        return nbt;
    }

    @Override
    public void func_145839_a(@NotNull NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Loaded values are reduced modulo 10 in the same way, and a missing key reads as 0.
        this.numL = nbt.func_74762_e("numL") % 10;
        this.numR = nbt.func_74762_e("numR") % 10;
    }
}
