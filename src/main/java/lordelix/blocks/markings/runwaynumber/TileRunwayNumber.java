package lordelix.blocks.markings.runwaynumber;

import lordelix.modcore.commonver.EnumRunwaySide;
import lordelix.modcore.normal.TileAngleLightNormal;
import lordelix.util.MathHelperAirPort;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * “Run way” number tile entity.
 *
 * 'strAng' is the runway number (angle / 10).
 * 'side' is non/left/right.
 * 'use18mSize' is use 18m size char.
 * </pre>
 */
public class TileRunwayNumber extends TileAngleLightNormal {

	/** runway number. */
	public int strAng = 0;

	/** tens and ones digits of strAng */
	public int ten = 0;
	public int one = 0;

	/** non/left/right. */
	public EnumRunwaySide side = EnumRunwaySide.NON;

	/**
	 * Using the 18m size RunwayNumber.
	 */
	public boolean use18mSize = false;

	/** Set the given parameter; returns true if anything changed. */
	public boolean setInfo(int baseAngle, int strAng, EnumRunwaySide side, boolean use18mSize) {
		boolean isChanged = false;

		// Normalize the angle
		int baseAngle360 = MathHelperAirPort.floor360(baseAngle);

		// For non-negative input this keeps numbers in 1..36. For example, 0 and 36 both give 36
		// and 37 gives 1.
		strAng %= 36;
		if(strAng == 0) strAng = 36;

		// Fields are written only on a real difference, so the return value tells callers whether
		// anything needs saving or syncing.
		if((this.getBaseAngle() != baseAngle360)
				|| (this.strAng != strAng)
				|| !this.side.equals(side)
				|| (this.use18mSize != use18mSize)) {

			// Set and is flagged changed
			this.setBaseAngle(baseAngle360);
			this.strAng = strAng;
			// Cached digits for drawing, e.g. 27 gives ten=2, one=7.
			this.ten	= strAng / 10;
			this.one	= strAng % 10;
			this.side	= side;
			this.use18mSize = use18mSize;

			isChanged = true;
		}

		return isChanged;
	}


	// ========= Render Override methods =================

	@SideOnly(Side.CLIENT)
	@Override
	public AxisAlignedBB getRenderBoundingBox() {
		// The box reaches 24 blocks out on each horizontal side and 0.2 up, so the large marking
		// is not culled while its own block is off-screen.
		return new AxisAlignedBB(
				this.field_174879_c.func_177958_n() - 24, this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p() - 24,
				this.field_174879_c.func_177958_n() + 24 + 1.0D , this.field_174879_c.func_177956_o() + 0.2D , this.field_174879_c.func_177952_p() + 24 + 1.0D);
	}

	@Override
	public void setBaseAngleWithOffset(EntityLivingBase entityLivingBase, boolean inversionBaseAngle, int step) {
		// Set offset
		super.setBaseAngleWithOffset(entityLivingBase, inversionBaseAngle, step);
		// Recalculate and set the runway number
		int angle = MathHelperAirPort.floor360(this.getBaseAngle());
		// Rounds the heading to the nearest ten degrees. 274 gives 27 and 355 gives 36, while 2
		// gives 0, which setInfo turns into 36.
		this.setInfo(angle, (angle + 5) / 10, this.side, this.use18mSize);
	}

	// ========= Read/Write Save Methods =================

	@Override
	public void func_145839_a(NBTTagCompound nbt){
		super.func_145839_a(nbt);

		this.strAng = nbt.func_74762_e("strAng");
		// Only the value below 100 is kept, so ten stays one digit. Unlike setInfo, this does not
		// map into 1..36.
		this.strAng %= 100;

		this.ten 	= this.strAng / 10;
		this.one	= this.strAng % 10;

		// Side is saved by enum name() and read back through getEnum.
		this.side	= EnumRunwaySide.getEnum(nbt.func_74779_i("side").trim());

		this.use18mSize = nbt.func_74767_n("use18mSize");
	}

	@NotNull
	@Override
	public NBTTagCompound func_189515_b(@NotNull NBTTagCompound compound) {
		super.func_189515_b(compound);

		compound.func_74768_a("strAng", this.strAng );
		compound.func_74778_a("side", this.side.name());
		compound.func_74757_a("use18mSize", this.use18mSize);

	    return compound;
	}

}
