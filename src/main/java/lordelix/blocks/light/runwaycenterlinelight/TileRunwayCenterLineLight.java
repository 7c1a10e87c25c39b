/*
 * Tile entity that holds one boolean light mode for the centre-line light. The mode is exposed
 * both as getLightModeNormal and as the invert flag of ILightModeInvert, and it is written to and
 * read from NBT under the key lightNormal.
 */
package lordelix.blocks.light.runwaycenterlinelight;

import lordelix.modcore.normal.ILightModeInvert;
import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.nbt.NBTTagCompound;

public class TileRunwayCenterLineLight extends TileAngleLightNormal implements ILightModeInvert {
    //true=Normal(T2),false=Onramp(T1A)
    private boolean lightModeNormal = true;

    public boolean getLightModeNormal() {
        return this.lightModeNormal;
    }

    @Override
    public boolean getInvert() {
        // The invert flag is the mode field itself, so getInvert and getLightModeNormal always
        // return the same value.
        return this.lightModeNormal;
    }

    @Override
    public void setInvert(boolean invert) {
        this.lightModeNormal = invert;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("lightNormal", this.lightModeNormal);
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Reading a missing key as a boolean yields false, so a tag without lightNormal loads in
        // the Onramp mode rather than the default true.
        this.lightModeNormal = nbt.func_74767_n("lightNormal");
    }


}
