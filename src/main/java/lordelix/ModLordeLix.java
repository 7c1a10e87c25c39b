/*
 * Forge entry point that registers the mod's content in three stages. preInit loads the config,
 * registers blocks, items, tile entities, three entities and the network messages, then hands over
 * to the side's proxy. init registers the GUI handler and the event listeners, again before
 * calling the proxy. serverStarting adds the command and loads the navigation and ILS data from
 * file.
 */
package lordelix;

import lordelix.blocks.facility.pbb.PBBDriverSeat;
import lordelix.modcore.AirportEventManager;
import lordelix.modcore.CommonProxy;
import lordelix.modcore.InstanceList;
import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.commonver.GuiHandlerAPM;
import lordelix.modcore.command.CommandAPL;
import lordelix.modcore.config.APMConfig;
import lordelix.modcore.gui.overlayGui.OverlayGuiSystem;
import lordelix.modsystem.apmdatamanager.CommandILSDataFileManager;
import lordelix.modsystem.navigation.autopilot.EntityAutopilotCarrier;
import lordelix.modsystem.navigation.ils.CommandILSManager;
import lordelix.modsystem.navigation.ils.NavFreqManager;
import lordelix.towingcar.EntityTowingCar;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;

@Mod(modid = ModLordeLix.MODID, name = "LordeLix", version = "1.0.1")
public class ModLordeLix {
    public static final String MODID = "lordelix";

    @Mod.Instance(MODID)
    public static ModLordeLix instance;

    /**
     * Forge fills this with a ClientProxy or a CommonProxy instance depending on the side, so the
     * shared stages reach side-specific code through it.
     */
    @SidedProxy(clientSide = "lordelix.modcore.ClientProxy", serverSide = "lordelix.modcore.CommonProxy")
    public static CommonProxy proxy;

    /** The side's overlay system: OverlayGuiSystemCli on the client (set by ClientProxy), otherwise one that does nothing. */
    public static OverlayGuiSystem overlayGuiSystem;

    /**
     * The icon stack is made when the method runs, so InstanceList.itemRunwayCenterLineLight is
     * read then, not when the tab is created at class load.
     */
    public static final CreativeTabs LordeLixTabs = new CreativeTabs("LordeLix") {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(InstanceList.itemRunwayCenterLineLight);
        }
    };

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        APMConfig.loadConfig(event);
        // blocks, items and tile entities
        InstanceList.init();
        InstanceList.register();
        // entities
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "PBBDriverSeat"), PBBDriverSeat.class, "PBBDriverSeat", 10, this, 250, 1, false);
        // The last two colours give the towing car a spawn egg.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "TowingCar"), EntityTowingCar.class, "TowingCar", 11, this, 80, 1, true, 0x3C3C3C, 0xE0C020);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "EntityAutopilotCarrier"), EntityAutopilotCarrier.class, "EntityAutopilotCarrier", 12, this, 250, 1, false);

        // messages
        PacketHandlerAPM.init();
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerAPM());
        // event handlers
        MinecraftForge.EVENT_BUS.register(AirportEventManager.INSTANCE);
        // NavFreqManager is a Kotlin class, reached from Java through its Companion object.
        MinecraftForge.EVENT_BUS.register(NavFreqManager.Companion.getINSTANCE());
        MinecraftForge.EVENT_BUS.register(APMConfig.EventHandler.INSTANCE);
        proxy.init(event);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // server commands
        event.registerServerCommand(new CommandAPL());
        // This runs at every server start, so each started server loads these files afresh.
        NavFreqManager.Companion.loadUseMapSerFromFile();
        CommandILSManager.INSTANCE.setCenterList(CommandILSDataFileManager.INSTANCE.loadILSData());
    }
}
