// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.main;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommand;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import org.lwjgl.input.Keyboard;

/** The game's part: starts the mod, makes the two worlds and the player (0.5 64 0.5), plays action lines (run). */
public class Game {
    /** the game of this JVM (null until started) */
    public static Game instance;
    private static final StringBuilder out = new StringBuilder();

    public World serverWorld;
    public WorldClient clientWorld;
    public EntityPlayerMP serverPlayer;
    public EntityPlayerSP clientPlayer;
    public MinecraftServer server;
    public Minecraft mc;
    private Object mod;
    private String modid;
    /** ids of the server's entities that have a client copy */
    private final Set<Integer> replicated = new HashSet<>();

    /** The game of this JVM (started with lordelix.ModLordeLix on the first call). */
    public static Game get() {
        try {
            return start("lordelix.ModLordeLix");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the game with this @Mod class (once per JVM). */
    public static Game start(String modClass) throws ClassNotFoundException {
        if (instance == null) {
            Class<?> c = Class.forName(modClass);
            instance = new Game();
            try {
                instance.boot(c);
            } catch (RuntimeException | Error e) {
                instance = null;
                throw e;
            }
        }
        return instance;
    }

    /** What was printed and not yet returned (the start's output). */
    public static String takeOutput() {
        String s = out.toString();
        out.setLength(0);
        return s;
    }

    static void print(String line) { out.append(line).append('\n'); }

    /** A chat message the player receives. */
    public static void chat(ITextComponent c) { print("[chat] " + c.func_150260_c()); }

    private void boot(Class<?> c) {
        Mod m = c.getAnnotation(Mod.class);
        if (m == null) throw new IllegalArgumentException(c.getName() + " is not a @Mod class");
        modid = m.modid();
        Blocks.field_150350_a.func_176223_P();
        mc = Minecraft.func_71410_x();
        Loader.instance().mods.add(modid);
        Loader.instance().activeModId = modid;
        try {
            Class.forName(Entity.class.getName());
            mod = c.getDeclaredConstructor().newInstance();
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
                if (f.isAnnotationPresent(SidedProxy.class)) f.set(null, Class.forName(f.getAnnotation(SidedProxy.class).clientSide()).getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        File config = new File(System.getProperty("game.dir", "run"), "config/" + modid + ".cfg");
        // Only these three lifecycle events are fired, in this order. Real FML also fires
        // construction, inter-mod and load-complete events around them.
        lifecycle(new FMLPreInitializationEvent(config));
        lifecycle(new FMLInitializationEvent());
        lifecycle(new FMLPostInitializationEvent());
        Loader.instance().activeModId = null;
        newWorlds(new HashMap<>());
    }

    /** Calls the mod's @Mod.EventHandler methods that take this event. */
    private void lifecycle(Object event) {
        for (Method m : mod.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.setAccessible(true);
                    m.invoke(mod, event);
                } catch (InvocationTargetException e) {
                    throw Game.<RuntimeException>sneaky(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** New worlds and player: FMLServerStartingEvent, PlayerLoggedInEvent, then the saved chunks load. */
    private void newWorlds(Map<ChunkPos, NBTTagCompound> saved) {
        server = new MinecraftServer();
        WorldServer sw = new WorldServer(server);
        sw.savedChunks.putAll(saved);
        serverWorld = sw;
        clientWorld = new WorldClient();
        serverPlayer = new EntityPlayerMP(sw);
        // The player starts at this fixed spot, not at the world spawn point the real game uses.
        serverPlayer.func_70012_b(0.5, 64, 0.5, 0, 0);
        clientPlayer = new EntityPlayerSP(clientWorld);
        clientPlayer.func_145769_d(serverPlayer.func_145782_y());
        clientPlayer.func_70012_b(0.5, 64, 0.5, 0, 0);
        mc.field_71441_e = clientWorld;
        mc.field_71439_g = clientPlayer;
        lifecycle(new FMLServerStartingEvent(server));
        sw.func_72838_d(serverPlayer);
        post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        for (ChunkPos cp : saved.keySet()) sw.func_175726_f(new BlockPos(cp.field_77276_a << 4, 0, cp.field_77275_b << 4));
        clientWorld.func_72838_d(clientPlayer);
        replicate();
    }

    /** Quit and start again: blocks and tiles saved to NBT, WorldEvent.Unload, new worlds (entities are not saved). */
    public void restart() {
        mc.func_147108_a(null);
        Map<ChunkPos, NBTTagCompound> saved = serverWorld.saveChunks();
        post(new WorldEvent.Unload(serverWorld));
        post(new WorldEvent.Unload(clientWorld));
        SimpleNetworkWrapper.clearQueues();
        replicated.clear();
        newWorlds(saved);
    }

    /** n ticks */
    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** One tick: server (input, messages, world), client (messages, then the replication sent after them), client (screen, world), a frame. */
    public void tick() {
        // Here the server and client run in one thread, in this fixed order each tick. The real
        // integrated server ticks on its own thread, so its work can fall anywhere relative to the
        // client's.
        copyInput();
        SimpleNetworkWrapper.deliver(Side.SERVER);
        post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, serverWorld));
        serverWorld.tick();
        post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, serverWorld));
        SimpleNetworkWrapper.deliver(Side.CLIENT);
        replicate();
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
        clientWorld.tick();
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 1.0F));
        // Exactly one frame is drawn per tick, always with partial ticks 1.0. The real game draws
        // frames apart from ticks, with partial ticks that vary between 0 and 1.
        mc.runFrame(1.0F);
        post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 1.0F));
    }

    /** The client player's movement input, sneaking and rotation reach the server player. */
    private void copyInput() {
        // These fields are copied straight across each tick instead of going in player packets.
        // The server sees the client's values at once, with none of the real server's movement
        // checks.
        serverPlayer.field_191988_bg = clientPlayer.field_191988_bg;
        serverPlayer.field_70702_br = clientPlayer.field_70702_br;
        serverPlayer.field_70177_z = clientPlayer.field_70177_z;
        serverPlayer.field_70125_A = clientPlayer.field_70125_A;
        if (serverPlayer.func_70093_af() != clientPlayer.func_70093_af()) serverPlayer.func_70095_a(clientPlayer.func_70093_af());
    }

    /** Server to client: blocks, new tiles, notified tiles, entities (new, moved, dirty data, riding, dead). */
    public void replicate() {
        World s = serverWorld, c = clientWorld;
        List<BlockPos> blocks = new ArrayList<>(s.changedBlocks), created = new ArrayList<>(s.newTiles), notified = new ArrayList<>(s.notifiedTiles);
        s.changedBlocks.clear();
        s.newTiles.clear();
        s.notifiedTiles.clear();
        // Block changes reach the client by direct writes into its world, not by network packets.
        // So every change recorded since the last call shows up in the same call.
        for (BlockPos p : blocks) c.func_180501_a(p, s.func_180495_p(p), 3);
        for (BlockPos p : created) {
            TileEntity st = s.func_175625_s(p), ct = c.func_175625_s(p);
            // A new tile gets its update tag straight from the server tile here. The real server
            // sends that tag with the chunk data.
            if (st != null && ct != null) ct.handleUpdateTag(st.func_189517_E_());
        }
        for (BlockPos p : notified) {
            TileEntity st = s.func_175625_s(p), ct = c.func_175625_s(p);
            SPacketUpdateTileEntity pkt = st == null || ct == null ? null : st.func_189518_D_();
            if (pkt != null) ct.onDataPacket(new NetworkManager(), pkt);
        }
        List<Entity> all = new ArrayList<>(s.field_72996_f);
        for (Entity se : all) {
            Entity ce = copy(se);
            if (se.field_70128_L) continue;
            if (ce == null) {
                ce = EntityList.func_191304_a(se.getClass(), c);
                ce.func_145769_d(se.func_145782_y());
                ce.func_184212_Q().setValues(se.func_184212_Q().all());
                c.func_72838_d(ce);
                replicated.add(se.func_145782_y());
            }
            if (!(ce instanceof EntityPlayer)) {
                // Position, rotation and motion are copied exactly on every call. The real entity
                // tracker sends them at intervals set per entity type and with reduced precision.
                ce.func_70107_b(se.field_70165_t, se.field_70163_u, se.field_70161_v);
                ce.field_70177_z = se.field_70177_z;
                ce.field_70125_A = se.field_70125_A;
                ce.field_70159_w = se.field_70159_w;
                ce.field_70181_x = se.field_70181_x;
                ce.field_70179_y = se.field_70179_y;
                ce.field_70122_E = se.field_70122_E;
            }
            ce.func_184212_Q().setValues(se.func_184212_Q().takeDirty());
        }
        for (Entity se : all) {
            Entity ce = copy(se), want = se.func_184187_bx() == null ? null : copy(se.func_184187_bx());
            if (se.field_70128_L || ce == null || ce.func_184187_bx() == want) continue;
            if (want == null) ce.func_184210_p();
            else ce.func_184205_a(want, true);
        }
        replicated.removeIf(id -> {
            Entity se = s.func_73045_a(id), ce = c.func_73045_a(id);
            if (se != null && !se.field_70128_L) return false;
            if (ce != null) { ce.func_184210_p(); ce.func_70106_y(); }
            return true;
        });
    }

    private Entity copy(Entity se) { return se == serverPlayer ? clientPlayer : clientWorld.func_73045_a(se.func_145782_y()); }

    /** One action line (design.md §4); returns what it printed. */
    public String run(String line) {
        out.setLength(0);
        String[] w = line.trim().split("\\s+");
        String rest = line.replaceFirst("^\\s*\\S*\\s*", "");
        try {
            action(w, rest);
            replicate();
        } catch (Throwable t) {
            print("[error] " + (t instanceof InvocationTargetException ? t.getCause() : t));
        }
        return takeOutput();
    }

    private void action(String[] w, String rest) throws Exception {
        switch (w[0]) {
            case "": case "quit": break;
            case "place": place(block(w[1]), pos(w, 2), w.length > 5 ? Float.parseFloat(w[5]) : clientPlayer.field_70177_z); break;
            case "click": click(pos(w, 1)); break;
            case "break":
                for (World v : worlds()) v.func_175698_g(pos(w, 1));
                break;
            case "use":
                for (World v : worlds()) {
                    EntityPlayer p = player(v);
                    ItemStack held = p.func_184586_b(EnumHand.MAIN_HAND);
                    if (!held.func_190926_b()) p.func_184611_a(EnumHand.MAIN_HAND, held.func_77973_b().func_77659_a(v, p, EnumHand.MAIN_HAND).func_188398_b());
                }
                break;
            case "hold":
                Item item = ForgeRegistries.ITEMS.getValue(key(w[1]));
                for (World v : worlds()) player(v).func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item != null ? item : Item.func_150898_a(block(w[1]))));
                break;
            case "spawn": spawn(w); break;
            case "interact":
                for (World v : worlds()) {
                    Entity e = v.func_73045_a(Integer.parseInt(w[1]));
                    if (e == null) print("no entity " + w[1] + (v.field_72995_K ? " on the client" : " on the server"));
                    else e.func_184230_a(player(v), EnumHand.MAIN_HAND);
                }
                break;
            case "sneak": case "unsneak": clientPlayer.func_70095_a(w[0].equals("sneak")); copyInput(); break;
            case "move":
                clientPlayer.field_191988_bg = Float.parseFloat(w[1]);
                clientPlayer.field_70702_br = Float.parseFloat(w[2]);
                copyInput();
                break;
            case "key": key(w); break;
            case "type":
                for (char ch : rest.toCharArray()) {
                    int code = Keyboard.getKeyIndex(ch == ' ' ? "SPACE" : ch == '.' ? "PERIOD" : ch == '-' ? "MINUS" : String.valueOf(Character.toUpperCase(ch)));
                    mc.pressKey(code, ch, true);
                    mc.pressKey(code, ch, false);
                }
                break;
            case "button": button(Integer.parseInt(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1); break;
            case "mouse": mc.clickMouse(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
            case "wheel": mc.wheel(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
            case "open": mc.func_147108_a((GuiScreen) Class.forName(rest.trim()).getDeclaredConstructor().newInstance()); break;
            case "close": mc.func_147108_a(null); break;
            case "cmd":
                rest = rest.replaceFirst("^/", "");
                String[] words = rest.split(" ");
                ICommand cc = ClientCommandHandler.instance.func_71555_a().get(words[0]);
                if (cc != null) CommandHandler.run(cc, server, clientPlayer, Arrays.copyOfRange(words, 1, words.length));
                else server.func_71187_D().func_71556_a(serverPlayer, rest);
                break;
            case "tab":
                rest = rest.replaceFirst("^/", "");
                Set<String> l = new LinkedHashSet<>(CommandHandler.complete(ClientCommandHandler.instance.func_71555_a(), server, clientPlayer, rest));
                l.addAll(server.func_71187_D().func_180524_a(serverPlayer, rest));
                for (String s : l) print(s);
                break;
            case "tick": tick(w.length > 1 ? Integer.parseInt(w[1]) : 1); break;
            case "tile": {
                BlockPos p = pos(w, 1);
                for (World v : Arrays.asList(serverWorld, clientWorld)) {
                    TileEntity te = v.func_175625_s(p);
                    IBlockState state = v.func_180495_p(p);
                    print((v.field_72995_K ? "client: " : "server: ") + (te == null ? "none" : te.func_189515_b(new NBTTagCompound()))
                            + " light " + state.func_177230_c().getLightValue(state, v, p));
                }
                break;
            }
            case "entities":
                for (World v : Arrays.asList(serverWorld, clientWorld)) {
                    for (Entity e : v.field_72996_f) {
                        if (!e.field_70128_L) print(String.format(Locale.ROOT, "%s %d %s %.2f %.2f %.2f%s", v.field_72995_K ? "client" : "server", e.func_145782_y(),
                                e instanceof EntityPlayer ? "player" : EntityList.func_191301_a(e), e.field_70165_t, e.field_70163_u, e.field_70161_v,
                                e.func_184187_bx() == null ? "" : " riding " + e.func_184187_bx().func_145782_y()));
                    }
                }
                break;
            case "screen": out.append(mc.describeScreen()); break;
            case "reload": restart(); break;
            default: print("unknown action: " + w[0] + " (place click break use hold spawn interact sneak unsneak move key type button mouse wheel open close cmd tab tick tile entities screen reload quit)");
        }
    }

    private static BlockPos pos(String[] w, int i) { return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2])); }
    private ResourceLocation key(String name) { return name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(modid, name); }
    private EntityPlayer player(World w) { return w == serverWorld ? serverPlayer : clientPlayer; }
    private List<World> worlds() { return Arrays.asList(clientWorld, serverWorld); }

    private Block block(String name) {
        Block b = ForgeRegistries.BLOCKS.getValue(key(name));
        if (b == null) throw new IllegalArgumentException("no block " + name);
        return b;
    }

    /** The player, turned to yaw, uses the block's item on the position (client, then server). */
    private void place(Block block, BlockPos pos, float yaw) {
        Item item = Item.func_150898_a(block);
        if (item == null) throw new IllegalArgumentException("block " + block.getRegistryName() + " has no item");
        for (World w : worlds()) {
            EntityPlayer p = player(w);
            p.field_70177_z = p.field_70126_B = yaw;
            // the held stack when it is this block's item (its NBT, e.g. an angle step, goes with it)
            if (p.func_184586_b(EnumHand.MAIN_HAND).func_77973_b() != item) p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item));
            boolean onTop = w.func_180495_p(pos.func_177977_b()).func_177230_c() != Blocks.field_150350_a;
            item.func_180614_a(p, w, onTop ? pos.func_177977_b() : pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, onTop ? 1.0F : 0.0F, 0.5F);
        }
    }

    /** Right click: onBlockActivated (not when sneaking with an item), else the item's onItemUse. */
    private void click(BlockPos pos) {
        for (World w : worlds()) {
            EntityPlayer p = player(w);
            ItemStack held = p.func_184586_b(EnumHand.MAIN_HAND);
            IBlockState s = w.func_180495_p(pos);
            // Only the main hand is checked here. Forge's sneak-bypass test, onItemUseFirst and
            // the RightClickBlock event, which the real right-click path goes through, do not
            // happen.
            if ((p.func_70093_af() && !held.func_190926_b()) || !s.func_177230_c().func_180639_a(w, pos, s, p, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F))
                if (!held.func_190926_b()) held.func_77973_b().func_180614_a(p, w, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        }
    }

    /** Like /summon (registry name; the mod's domain when none is given). */
    private void spawn(String[] w) {
        ResourceLocation k = EntityList.func_192839_a(new ResourceLocation(w[1])) != null ? new ResourceLocation(w[1]) : key(w[1]);
        if (EntityList.func_192839_a(k) == null) throw new IllegalArgumentException("no entity " + w[1]);
        Entity e = EntityList.func_191304_a(EntityList.func_192839_a(k), serverWorld);
        e.func_70012_b(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), e.field_70177_z, e.field_70125_A);
        serverWorld.func_72838_d(e);
        print("spawned " + k + " " + e.func_145782_y());
    }

    /** key <name|code> [down|up]: without down/up a press and a release */
    private void key(String[] w) {
        int code = w[1].matches("\\d+") ? Integer.parseInt(w[1]) : Keyboard.getKeyIndex(w[1].toUpperCase(Locale.ROOT));
        if (code == Keyboard.KEY_NONE) throw new IllegalArgumentException("unknown key " + w[1]);
        char c = code == Keyboard.KEY_RETURN ? '\r' : code == Keyboard.KEY_BACK ? '\b' : code == Keyboard.KEY_SPACE ? ' ' : w[1].length() == 1 ? Character.toLowerCase(w[1].charAt(0)) : 0;
        if (w.length < 3 || w[2].equals("down")) mc.pressKey(code, c, true);
        if (w.length < 3 || w[2].equals("up")) mc.pressKey(code, c, false);
    }

    /** Clicks the n-th (from 1) button with this id, as a left click on its middle does. */
    private void button(int id, int n) throws Exception {
        GuiScreen s = mc.field_71462_r;
        for (GuiButton b : s == null ? new ArrayList<GuiButton>() : new ArrayList<>(s.field_146292_n)) {
            if (b.field_146127_k != id || --n > 0) continue;
            if (b.func_146116_c(mc, b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2)) {
                // The screen's handler is invoked directly, so the real screen's click sound and
                // Forge's action-performed events before and after it do not occur.
                Method m = GuiScreen.class.getDeclaredMethod("func_146284_a", GuiButton.class);
                m.setAccessible(true);
                m.invoke(s, b);
            } else {
                print("button " + id + " does not take the click (disabled or hidden)");
            }
            return;
        }
        print("no button " + id + (s == null ? " (no screen is open)" : ""));
    }

    private static void post(net.minecraftforge.fml.common.eventhandler.Event e) { MinecraftForge.EVENT_BUS.post(e); }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T { throw (T) t; }
}
