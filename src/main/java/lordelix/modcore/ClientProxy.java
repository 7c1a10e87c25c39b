/*
 * Sets up the client side at two Forge loading stages. preInit swaps in the client overlay system
 * and registers key bindings. init then subscribes that overlay to the Forge event bus, binds one
 * special renderer to each listed tile class and registers the client ILS command. The order
 * matters: the overlay that init registers is the object preInit stored, so preInit must run
 * first.
 */
package lordelix.modcore;

import lordelix.ModLordeLix;
import lordelix.blocks.facility.asde.ASDERenderer;
import lordelix.blocks.facility.asde.TileASDE;
import lordelix.blocks.facility.glideslope.GlideSlopeRendere;
import lordelix.blocks.facility.glideslope.GlideSlopeTile;
import lordelix.blocks.facility.localizer.LocalizerRenderer;
import lordelix.blocks.facility.localizer.LocalizerTile;
import lordelix.blocks.facility.pbb.PBBRenderer;
import lordelix.blocks.facility.pbb.TilePBB;
import lordelix.blocks.light.obstaclelight.ObstacleLightRenderer;
import lordelix.blocks.light.obstaclelight.TileObstacleLight;
import lordelix.blocks.light.overrunareaedgelight.OverrunAreaEdgeLightRenderer;
import lordelix.blocks.light.overrunareaedgelight.TileOverrunAreaEdgeLight;
import lordelix.blocks.light.papi.PAPIRenderer;
import lordelix.blocks.light.papi.TilePAPI;
import lordelix.blocks.light.runwaycenterlinelight.RunwayCenterLineLightRenderer;
import lordelix.blocks.light.runwaycenterlinelight.TileRunwayCenterLineLight;
import lordelix.blocks.light.runwaydistancemarkerlight.RunwayDistanceMarkerLightRenderer;
import lordelix.blocks.light.runwaydistancemarkerlight.TileRunwayDistanceMarkerLight;
import lordelix.blocks.light.runwayedgelight.RunwayEdgeLightRenderer;
import lordelix.blocks.light.runwayedgelight.TileRunwayEdgeLight;
import lordelix.blocks.markings.runwayaimingpointmarkings.RunwayAimingPointMarkingsRenderer;
import lordelix.blocks.markings.runwayaimingpointmarkings.RunwayAimingPointMarkingsTile;
import lordelix.blocks.markings.runwayholdpositionmarkings.RunwayHoldPositionMarkingsRenderer;
import lordelix.blocks.markings.runwayholdpositionmarkings.RunwayHoldPositionMarkingsTile;
import lordelix.modcore.config.APMKeyConfig;
import lordelix.modcore.gui.overlayGui.OverlayGuiSystemCli;
import lordelix.modsystem.navigation.ils.CommandILSCli;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ClientProxy extends CommonProxy {
    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // preInit does not call super, so CommonProxy's plain OverlayGuiSystem is never made on
        // the client.
        ModLordeLix.overlayGuiSystem = new OverlayGuiSystemCli();
        // key bindings
        APMKeyConfig.registerKeyBindings();
    }

    @Override
    public void init(FMLInitializationEvent event) {
        // Registering on the bus lets the overlay receive Forge events; it registers whatever
        // object preInit stored in the field.
        MinecraftForge.EVENT_BUS.register(ModLordeLix.overlayGuiSystem);
        // renderers
        ClientRegistry.bindTileEntitySpecialRenderer(TileASDE.class, new ASDERenderer());
        // Each binding makes one renderer instance shared by every tile of that class. Its
        // constructor runs here, so any models a renderer builds in its constructor are built at
        // this point; RunwayHoldPositionMarkingsRenderer, for one, builds both of its models now.
        ClientRegistry.bindTileEntitySpecialRenderer(GlideSlopeTile.class, new GlideSlopeRendere());
        ClientRegistry.bindTileEntitySpecialRenderer(LocalizerTile.class, new LocalizerRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TilePBB.class, new PBBRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileObstacleLight.class, new ObstacleLightRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileOverrunAreaEdgeLight.class, new OverrunAreaEdgeLightRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TilePAPI.class, new PAPIRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileRunwayCenterLineLight.class, new RunwayCenterLineLightRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileRunwayDistanceMarkerLight.class, new RunwayDistanceMarkerLightRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileRunwayEdgeLight.class, new RunwayEdgeLightRenderer());
        // This renderer creates its RunwayAimingPointMarkingsModel once and reuses it for every
        // frame and tile.
        ClientRegistry.bindTileEntitySpecialRenderer(RunwayAimingPointMarkingsTile.class, new RunwayAimingPointMarkingsRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(RunwayHoldPositionMarkingsTile.class, new RunwayHoldPositionMarkingsRenderer());

        // client commands
        ClientCommandHandler.instance.func_71560_a(new CommandILSCli());
    }
}
