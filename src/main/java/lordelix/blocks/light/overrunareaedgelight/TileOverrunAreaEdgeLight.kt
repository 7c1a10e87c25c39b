package lordelix.blocks.light.overrunareaedgelight

import lordelix.modcore.normal.TileNormal

/** The overrun area edge light has no settings; the tile is there for its renderer. */
class TileOverrunAreaEdgeLight : TileNormal()
