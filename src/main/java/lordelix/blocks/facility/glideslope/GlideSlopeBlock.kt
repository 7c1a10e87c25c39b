/*
 * Declares the GlideSlope block, whose angle tile entity is always a new GlideSlopeTile.
 */
package lordelix.blocks.facility.glideslope

import lordelix.modcore.normal.BlockAngleLightNormal
import lordelix.modcore.normal.TileAngleLightNormal

import net.minecraft.world.World

class GlideSlopeBlock: BlockAngleLightNormal(){
    init {
        func_149663_c("GlideSlope")
        setRegistryName("GlideSlope")
        // Bounds reach half a block past each side and 16.5 blocks upward.
        setBlockBounds(-0.5,0.0,-0.5,1.5,16.5,1.5)
    }

    override fun createNewAngleTileEntity(world: World, metadata: Int): TileAngleLightNormal {
        return GlideSlopeTile()
    }

}
