/*
 * Builds every block of the mod in init, then in register records each one with Forge together
 * with its item, and registers the tile classes under fixed names. init must run before register,
 * because register reads the static fields that init fills and those fields are null until then.
 * The fields are the shared handles to the single instance of each block, and
 * itemRunwayCenterLineLight is the one item this class keeps.
 */
package lordelix.modcore;

import lordelix.blocks.facility.asde.BlockASDE;
import lordelix.blocks.facility.asde.TileASDE;
import lordelix.blocks.facility.glideslope.GlideSlopeBlock;
import lordelix.blocks.facility.glideslope.GlideSlopeTile;
import lordelix.blocks.facility.localizer.BlockLocalizer;
import lordelix.blocks.facility.localizer.LocalizerTile;
import lordelix.blocks.facility.pbb.BlockPBB;
import lordelix.blocks.facility.pbb.TilePBB;
import lordelix.blocks.light.apronlighting.ApronLightingTile;
import lordelix.blocks.light.apronlighting.BlockApronLighting;
import lordelix.blocks.light.apronlighting.lightair.BlockLightAir;
import lordelix.blocks.light.apronlighting.lightair.TileLightAir;
import lordelix.blocks.light.obstaclelight.BlockObstacleLight;
import lordelix.blocks.light.obstaclelight.TileObstacleLight;
import lordelix.blocks.light.overrunareaedgelight.BlockOverrunAreaEdgeLight;
import lordelix.blocks.light.overrunareaedgelight.TileOverrunAreaEdgeLight;
import lordelix.blocks.light.papi.BlockPAPIAuto;
import lordelix.blocks.light.papi.BlockPAPICR;
import lordelix.blocks.light.papi.BlockPAPIL;
import lordelix.blocks.light.papi.BlockPAPILC;
import lordelix.blocks.light.papi.BlockPAPIR;
import lordelix.blocks.light.papi.TilePAPI;
import lordelix.blocks.light.runwaycenterlinelight.BlockRunwayCenterLineLight;
import lordelix.blocks.light.runwaycenterlinelight.TileRunwayCenterLineLight;
import lordelix.blocks.light.runwaydistancemarkerlight.BlockRunwayDistanceMarkerLight;
import lordelix.blocks.light.runwaydistancemarkerlight.TileRunwayDistanceMarkerLight;
import lordelix.blocks.light.runwayedgelight.BlockRunwayEdgeLight;
import lordelix.blocks.light.runwayedgelight.TileRunwayEdgeLight;
import lordelix.blocks.markings.runwayaimingpointmarkings.BlockRunwayAimingPointMarkings;
import lordelix.blocks.markings.runwayaimingpointmarkings.RunwayAimingPointMarkingsTile;
import lordelix.blocks.markings.runwayholdpositionmarkings.BlockRunwayHoldPositionMarkings;
import lordelix.blocks.markings.runwayholdpositionmarkings.RunwayHoldPositionMarkingsTile;
import lordelix.blocks.markings.runwaynumber.BlockRunwayNumber;
import lordelix.blocks.markings.runwaynumber.TileRunwayNumber;
import lordelix.blocks.markings.runwaythresholdmarkings.BlockRunwayThresholdMarkings;
import lordelix.blocks.markings.runwaythresholdmarkings.RunwayThresholdMarkingsTile;
import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.ItemBlockAngleLight;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** Every block and item of the mod; built in pre-init, when the mod's registry domain is active. */
public class InstanceList {
    /**
     * One field per block, each holding the instance built in init, so the object registered is
     * the object these fields hand out.
     */
    public static Block blockRunwayCenterLineLight, blockRunwayEdgeLight, blockOverrunAreaEdgeLight, blockObstacleLight;
    public static Block blockPAPIAuto, blockPAPIL, blockPAPILC, blockPAPICR, blockPAPIR;
    public static Block blockRunwayDistanceMarkerLight, blockApronLighting, blockLightAir;
    public static Block blockLocalizer, blockGlideSlope, blockASDE, blockPBB;
    public static Block blockRunwayAimingPointMarkings, blockRunwayHoldPositionMarkings, blockRunwayThresholdMarkings, blockRunwayNumber;
    /**
     * The item made for blockRunwayCenterLineLight; it is set inside the register loop, so it is
     * null until register runs.
     */
    public static Item itemRunwayCenterLineLight;

    /**
     * The order of assignments here has no effect on registration; the array in register decides
     * that order.
     */
    public static void init() {
        blockRunwayCenterLineLight = new BlockRunwayCenterLineLight();
        blockRunwayEdgeLight = new BlockRunwayEdgeLight();
        blockOverrunAreaEdgeLight = new BlockOverrunAreaEdgeLight();
        blockObstacleLight = new BlockObstacleLight();
        blockPAPIAuto = new BlockPAPIAuto();
        blockPAPIL = new BlockPAPIL();
        blockPAPILC = new BlockPAPILC();
        blockPAPICR = new BlockPAPICR();
        blockPAPIR = new BlockPAPIR();
        blockRunwayDistanceMarkerLight = new BlockRunwayDistanceMarkerLight();
        blockApronLighting = new BlockApronLighting();
        blockLightAir = new BlockLightAir();
        blockLocalizer = new BlockLocalizer();
        blockGlideSlope = new GlideSlopeBlock();
        blockASDE = new BlockASDE();
        blockPBB = new BlockPBB();
        blockRunwayAimingPointMarkings = new BlockRunwayAimingPointMarkings();
        blockRunwayHoldPositionMarkings = new BlockRunwayHoldPositionMarkings();
        blockRunwayThresholdMarkings = new BlockRunwayThresholdMarkings();
        blockRunwayNumber = new BlockRunwayNumber();
    }

    public static void register() {
        // blockLightAir is left out of this array so that it gets no item; it is registered on its
        // own after the loop.
        Block[] blocks = {blockRunwayCenterLineLight, blockRunwayEdgeLight, blockOverrunAreaEdgeLight, blockObstacleLight,
                blockPAPIAuto, blockPAPIL, blockPAPILC, blockPAPICR, blockPAPIR, blockRunwayDistanceMarkerLight, blockApronLighting,
                blockLocalizer, blockGlideSlope, blockASDE, blockPBB, blockRunwayAimingPointMarkings,
                blockRunwayHoldPositionMarkings, blockRunwayThresholdMarkings, blockRunwayNumber};
        // For each block, the block goes to the block registry first, then an item is built from
        // it and registered.
        for (Block block : blocks) {
            ForgeRegistries.BLOCKS.register(block);
            // Angle blocks take the placer's heading only when placed from an ItemBlockAngleLight.
            Item item = block instanceof BlockAngleLightNormal ? new ItemBlockAngleLight(block) : new ItemBlock(block);
            // The item takes the block's registry name, so each block and its item share one id;
            // the block must already carry its name at this point.
            item.setRegistryName(block.getRegistryName());
            ForgeRegistries.ITEMS.register(item);
            // Keeps only the center-line light's item; the loop discards its reference to every
            // other item.
            if (block == blockRunwayCenterLineLight) itemRunwayCenterLineLight = item;
        }
        // light-air has no item: only the apron lighting places it
        ForgeRegistries.BLOCKS.register(blockLightAir);

        // Each tile class is stored under the string given here, which is written with the tile's
        // data and used to rebuild the tile when the world loads; renaming one leaves saved tiles
        // of that kind without a class to restore them.
        GameRegistry.registerTileEntity(TileRunwayCenterLineLight.class, "lordelix:RunwayCenterLineLight");
        GameRegistry.registerTileEntity(TileRunwayEdgeLight.class, "lordelix:RunwayEdgeLight");
        GameRegistry.registerTileEntity(TileOverrunAreaEdgeLight.class, "lordelix:OverrunAreaEdgeLight");
        GameRegistry.registerTileEntity(TileObstacleLight.class, "lordelix:ObstacleLight");
        // The five PAPI modes are separate nested tile classes of TilePAPI, each with its own
        // saved name, matching the five PAPI blocks built in init.
        GameRegistry.registerTileEntity(TilePAPI.ModeAuto.class, "lordelix:PAPI");
        GameRegistry.registerTileEntity(TilePAPI.ModeL.class, "lordelix:PAPIL");
        GameRegistry.registerTileEntity(TilePAPI.ModeLC.class, "lordelix:PAPILC");
        GameRegistry.registerTileEntity(TilePAPI.ModeCR.class, "lordelix:PAPICR");
        GameRegistry.registerTileEntity(TilePAPI.ModeR.class, "lordelix:PAPIR");
        GameRegistry.registerTileEntity(TileRunwayDistanceMarkerLight.class, "lordelix:RunwayDistanceMarkerLight");
        GameRegistry.registerTileEntity(ApronLightingTile.class, "lordelix:ApronLighting");
        GameRegistry.registerTileEntity(TileLightAir.class, "lordelix:LightAir");
        GameRegistry.registerTileEntity(LocalizerTile.class, "lordelix:Localizer");
        GameRegistry.registerTileEntity(GlideSlopeTile.class, "lordelix:GlideSlope");
        GameRegistry.registerTileEntity(TileASDE.class, "lordelix:ASDE");
        GameRegistry.registerTileEntity(TilePBB.class, "lordelix:PBB");
        GameRegistry.registerTileEntity(RunwayAimingPointMarkingsTile.class, "lordelix:RunwayAimingPointMarkings");
        GameRegistry.registerTileEntity(RunwayHoldPositionMarkingsTile.class, "lordelix:RunwayHoldPositionMarkings");
        GameRegistry.registerTileEntity(RunwayThresholdMarkingsTile.class, "lordelix:RunwayThresholdMarkings");
        GameRegistry.registerTileEntity(TileRunwayNumber.class, "lordelix:RunwayNumber");
    }
}
