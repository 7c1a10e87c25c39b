/*
 * Converts a horizontal facing into a Y-axis rotation angle in degrees, with south at 0 and west
 * at 90.
 */
package lordelix.util;

import net.minecraft.util.EnumFacing;

public class Util {
	/** 数を1固定してY軸周り回転させた場合の角度を出力*/
	public static int angDegFromFacing_GL(EnumFacing facing){
		if(facing==EnumFacing.NORTH) return 180;
		if(facing==EnumFacing.EAST) return 270;
		if(facing==EnumFacing.SOUTH) return 0;
		if(facing==EnumFacing.WEST) return 90;
			// UP, DOWN and null all fall through to this throw.
			throw new IllegalArgumentException("Your input "+facing+"is not Horizontal.");

		
	}
}
