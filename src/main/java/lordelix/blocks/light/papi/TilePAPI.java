/*
 * Tile state for a PAPI light: a fixed mode, the glide slope angle in degrees and radians, and the
 * wide interval. setData and the NBT reader derive the radian value from the degree value; only
 * degrees and the interval are saved. The mode comes from the constructor, which each per-mode
 * subclass calls with its own constant.
 */
package lordelix.blocks.light.papi;

import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

public class TilePAPI extends TileAngleLightNormal {
	/**
	 * Each mode shifts the colour switch angle from the glide slope by a fixed radian amount. For
	 * example, 5° ≈ 0.0873 rad in mode L gives 0.0873 − 0.056 ≈ 0.0313 rad.
	 */
	enum PAPIMode {
		Auto(0.0), L(-0.0560000017285347), LC(-0.02800000086426735), CR(0.02800000086426735), R(0.0560000017285347);

		private final double colorSwitchAngBase;

		PAPIMode(double ang) {
			colorSwitchAngBase = ang;
		}

		public double getColorSwitchAngBase(double glideSlopeAngRad) {
			return glideSlopeAngRad + colorSwitchAngBase;
		}
	}

	public final PAPIMode mode;
	public float glideSlopeAngDeg = 5.0F;
	/**
	 * 0.087 matches the 5° default in radians (5π/180 ≈ 0.0873).
	 */
	public float glideSlopeAngRad = 0.087F;
	public float papiWideInterval = 3.0F;

	public TilePAPI() {
		super();
		// A tile built without a mode falls back to R.
		mode = PAPIMode.R;
	}

	public TilePAPI(PAPIMode mode) {
		super();
		this.mode = mode;
	}

	/** One registered tile class per mode, so a tile loaded from NBT comes back with its block's mode. */
	public static class ModeAuto extends TilePAPI { public ModeAuto() { super(PAPIMode.Auto); } }
	public static class ModeL extends TilePAPI { public ModeL() { super(PAPIMode.L); } }
	public static class ModeLC extends TilePAPI { public ModeLC() { super(PAPIMode.LC); } }
	public static class ModeCR extends TilePAPI { public ModeCR() { super(PAPIMode.CR); } }
	public static class ModeR extends TilePAPI { public ModeR() { super(PAPIMode.R); } }

	public boolean setData(float glideSlopeAng, float papiWideInterval) {
		// This is an exact float compare. When both values match it returns false, so callers skip
		// the sync packet.
		if (glideSlopeAngDeg == glideSlopeAng && this.papiWideInterval == papiWideInterval) {
			return false;
		} else {
			glideSlopeAngDeg = glideSlopeAng;
			glideSlopeAngRad = (float) Math.toRadians(glideSlopeAngDeg);
			this.papiWideInterval = papiWideInterval;

			return true;
		}
	}

	@SideOnly(Side.CLIENT)
	@Override
	public AxisAlignedBB getRenderBoundingBox() {
		// The box extends twice the interval on each horizontal side and two blocks up. An
		// interval of 3 gives a span 12 blocks wide centred on the tile.
		return new AxisAlignedBB(
				func_174877_v().func_177958_n() - papiWideInterval * 2,
				func_174877_v().func_177956_o(),
				func_174877_v().func_177952_p() - papiWideInterval * 2,
				func_174877_v().func_177958_n() + papiWideInterval * 2,
				func_174877_v().func_177956_o() + 2,
				func_174877_v().func_177952_p() + papiWideInterval * 2);
	}

	@NotNull
	@Override
	public NBTTagCompound func_189515_b(@NotNull NBTTagCompound compound) {
		super.func_189515_b(compound);

		// The mode is not written, since it comes from the tile's subclass.
		compound.func_74776_a("glideSlopeAng", glideSlopeAngDeg);
		compound.func_74776_a("papiWideInterval", papiWideInterval);

		return compound;
	}

	@Override
	public void func_145839_a(@NotNull NBTTagCompound compound) {
		super.func_145839_a(compound);

		// A tag without these keys yields 0 for both, and the radian value is recomputed to match.
		glideSlopeAngDeg = compound.func_74760_g("glideSlopeAng");
		glideSlopeAngRad = (float) Math.toRadians(glideSlopeAngDeg);
		papiWideInterval = compound.func_74760_g("papiWideInterval");
	}
}
