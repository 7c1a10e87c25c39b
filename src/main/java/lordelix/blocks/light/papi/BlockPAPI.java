package lordelix.blocks.light.papi;

import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.normal.BlockAngleLightGui;

/** The five PAPI blocks; each fixes the mode of the tiles it makes. A right-click opens PAPIGui. */
public abstract class BlockPAPI extends BlockAngleLightGui {
	public BlockPAPI() {
		super(GuiID.PAPI);
		setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.5, 1.0);
	}
}
