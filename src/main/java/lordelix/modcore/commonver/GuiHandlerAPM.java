/*
 * Builds the screen for a GuiID number. The server always returns a new slot-less
 * ContainerAirPort, whatever the id. The client looks up the tile at the given position and builds
 * that id's settings GUI over it. The id must be a GuiID ordinal, since the client indexes
 * GuiID.values() with it, and a tile of the wrong class gives null.
 */
package lordelix.modcore.commonver;

import lordelix.blocks.facility.localizer.LocalizerGui;
import lordelix.blocks.facility.localizer.LocalizerTile;
import lordelix.blocks.facility.pbb.PBBSettingGui;
import lordelix.blocks.facility.pbb.TilePBB;
import lordelix.blocks.light.obstaclelight.ObstacleLightGui;
import lordelix.blocks.light.obstaclelight.TileObstacleLight;
import lordelix.blocks.light.papi.PAPIGui;
import lordelix.blocks.light.papi.TilePAPI;
import lordelix.blocks.light.runwaydistancemarkerlight.RunwayDistanceMarkerGui;
import lordelix.blocks.light.runwaydistancemarkerlight.TileRunwayDistanceMarkerLight;
import lordelix.blocks.markings.runwayaimingpointmarkings.RunwayAimingPointMarkingsGui;
import lordelix.blocks.markings.runwayaimingpointmarkings.RunwayAimingPointMarkingsTile;
import lordelix.blocks.markings.runwayholdpositionmarkings.RunwayHoldPositionMarkingsGui;
import lordelix.blocks.markings.runwayholdpositionmarkings.RunwayHoldPositionMarkingsTile;
import lordelix.blocks.markings.runwaythresholdmarkings.RunwayThresholdMarkingsGui;
import lordelix.blocks.markings.runwaythresholdmarkings.RunwayThresholdMarkingsTile;
import lordelix.modcore.gui.ContainerAirPort;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/** Maps a GuiID to its settings GUI over the tile at x, y, z; the server side gets a slot-less container. */
public class GuiHandlerAPM implements IGuiHandler {
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Neither id nor position is read here; every settings GUI shares this kind of container.
        return new ContainerAirPort();
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The tile at x, y, z in the given world; it may be null or of any class.
        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
        // An id outside 0 to GuiID.values().length - 1 throws here instead of returning null; for
        // example, id 2 selects PAPI, the third constant.
        switch (GuiID.values()[id]) {
            // Each case checks the tile's class before casting, so a mismatched or missing tile
            // gives null rather than a ClassCastException.
            case PBB: return tile instanceof TilePBB ? new PBBSettingGui((TilePBB) tile) : null;
            case ObstacleLight: return tile instanceof TileObstacleLight ? new ObstacleLightGui((TileObstacleLight) tile) : null;
            case PAPI: return tile instanceof TilePAPI ? new PAPIGui((TilePAPI) tile) : null;
            case Localizer: return tile instanceof LocalizerTile ? new LocalizerGui((LocalizerTile) tile) : null;
            case RunwayDistanceMarker: return tile instanceof TileRunwayDistanceMarkerLight ? new RunwayDistanceMarkerGui((TileRunwayDistanceMarkerLight) tile) : null;
            case RunwayHoldPositionMarkings: return tile instanceof RunwayHoldPositionMarkingsTile ? new RunwayHoldPositionMarkingsGui((RunwayHoldPositionMarkingsTile) tile) : null;
            case RunwayAimingPointMarkings: return tile instanceof RunwayAimingPointMarkingsTile ? new RunwayAimingPointMarkingsGui((RunwayAimingPointMarkingsTile) tile) : null;
            case RunwayThresholdMarkings: return tile instanceof RunwayThresholdMarkingsTile ? new RunwayThresholdMarkingsGui((RunwayThresholdMarkingsTile) tile) : null;
        }
        // No valid id reaches this line, since every constant has a case, but Java needs it
        // because the switch has no default.
        return null;
    }
}
