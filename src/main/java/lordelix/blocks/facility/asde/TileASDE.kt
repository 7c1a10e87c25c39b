package lordelix.blocks.facility.asde

import lordelix.modcore.normal.TileNormal

/** The ASDE radar tower has no settings; the tile is there for its renderer. */
class TileASDE : TileNormal()
