package lordelix.modcore.normal;

import lordelix.util.KotlinUtilKt;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

/** A tile with a base heading in degrees (0..359, the placer's yaw) taken when its block is placed. */
public class TileAngleLightNormal extends TileNormal {
    private int baseAngle = 0;

    public int getBaseAngle() {
        return this.baseAngle;
    }

    public void setBaseAngle(int baseAngle) {
        this.baseAngle = baseAngle;
    }

    /** The placer's yaw, turned by 180 when inversionBaseAngle, rounded to the nearest step. */
    public void setBaseAngleWithOffset(EntityLivingBase placer, boolean inversionBaseAngle, int step) {
        float yaw = placer.field_70177_z + (inversionBaseAngle ? 180F : 0F);
        this.baseAngle = KotlinUtilKt.roundStepDeg(yaw, step);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("baseAngle", this.baseAngle);
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.baseAngle = nbt.func_74762_e("baseAngle");
    }
}
