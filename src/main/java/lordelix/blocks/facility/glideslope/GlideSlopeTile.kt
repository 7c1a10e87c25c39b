package lordelix.blocks.facility.glideslope

import lordelix.modcore.normal.TileAngleLightNormal

/** The glide slope mast: only the base angle it was placed with. */
class GlideSlopeTile : TileAngleLightNormal()
