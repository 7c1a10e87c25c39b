/*
 * Checks the mod's drawing code inside the game's live GL context. The block test places each
 * drawn block and ticks, then requires no [error] output, no pending GL error, and a registered
 * renderer for every tile class or one of its superclasses. The OBJ test writes a small model into
 * the classpath assets and counts the triangles that GL feedback captures, both drawn directly and
 * replayed from a display list. The weight-model test flips the config switch through a
 * config-changed event and checks that registered switch listeners, the PBB display list and the
 * reuse bank all follow it.
 */
package lordelix;

import lordelix.ForgeModelLoader.AdvancedModelLoader;
import lordelix.ForgeModelLoader.IModelCustom;
import lordelix.blocks.markings.runwayholdpositionmarkings.EnumRunwayHoldPositionMarkingsType;
import lordelix.blocks.markings.runwayholdpositionmarkings.RunwayHoldPositionMarkingsTile;
import lordelix.modcore.DisplayListIDs;
import lordelix.modcore.ReUseModelDataBank;
import lordelix.modcore.config.APMConfig;
import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.client.main.Game;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The renderers draw in the game's GL context, the OBJ loader, the weight-model switch. */
class RenderTest {
    /**
     * Names passed to place: entry i goes to x = 200 + 6i, heading 30, so the tiles stand 6 blocks
     * apart and the last one, i = 15, is at x 290.
     */
    static final String[] DRAWN = {"RunwayCenterLineLight", "RunwayEdgeLight", "OverrunAreaEdgeLight", "ObstacleLight",
            "PAPI", "PAPIL", "PAPILC", "PAPICR", "PAPIR", "RunwayDistanceMarkerLight", "Localizer", "GlideSlope", "ASDE",
            "PBB", "RunwayAimingPointMarkings", "RunwayHoldPositionMarkings"};

    @Test
    void everyBlockRendersWithoutGlError() {
        Game g = Game.get();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < DRAWN.length; i++) out.append(g.run("place " + DRAWN[i] + " " + (200 + 6 * i) + " 64 0 30"));
        // a second hold-position marking of the ILS type draws with Model2
        out.append(g.run("place RunwayHoldPositionMarkings 200 64 8 0")).append(g.run("tick"));
        ((RunwayHoldPositionMarkingsTile) g.clientWorld.func_175625_s(new BlockPos(200, 64, 8)))
                .setInfo(EnumRunwayHoldPositionMarkingsType.ILSHoldPosition, 16);
        // These ticks come after setInfo, so the ILS type is already set for whatever they draw
        // before output and GL errors are checked.
        out.append(g.run("tick 5"));
        assertFalse(out.toString().contains("[error]"), out.toString());
        // glGetError hands back a pending error flag and clears it, so GL_NO_ERROR here means no
        // draw left a flag set.
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        for (int i = 0; i < DRAWN.length; i++) {
            TileEntity tile = g.clientWorld.func_175625_s(new BlockPos(200 + 6 * i, 64, 0));
            // Renderers are looked up by class while walking up the superclasses, so a tile that
            // inherits from a registered class counts. c only ends as null when no class in the
            // chain is registered.
            Class<?> c = tile.getClass();
            while (c != null && !ClientRegistry.renderers.containsKey(c)) c = c.getSuperclass();
            assertNotNull(c, DRAWN[i] + " has no renderer");
        }
    }

    @Test
    void objLoaderDrawsAllOrOnlyTheNamedGroups() throws Exception {
        Game.get();
        // The model is written under the test classpath root, which is where the ResourceLocation
        // lordelix:models/render_test.obj is then loaded from.
        Path models = Paths.get(RenderTest.class.getResource("/").toURI()).resolve("assets/lordelix/models");
        Files.createDirectories(models);
        // One ungrouped triangle, a quad in group Quad and a triangle in object tri. The last face
        // uses negative OBJ indices, which count back from the four vertices: -4, -3 and -1 are
        // vertices 1, 2 and 4.
        Files.write(models.resolve("render_test.obj"), String.join("\n", "# a face before any group, a quad, a triangle",
                "v 0 0 0", "v 1 0 0", "v 1 1 0", "v 0 1 0", "vt 0 0", "vn 0 0 1", "f 1 2 3",
                "g Quad", "f 1/1/1 2/1/1 3/1/1 4/1/1", "o tri", "f -4//1 -3//1 -1//1").getBytes());
        IModelCustom model = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/render_test.obj"));
        // renderAll gives 1 + 2 + 1 = 4 triangles, with the quad split in two. renderOnly("quad")
        // still finds group Quad, so names match regardless of case, and the unknown name none
        // adds nothing.
        assertEquals(4, triangles(model::renderAll));
        assertEquals(2, triangles(() -> model.renderOnly("quad")));
        assertEquals(1, triangles(() -> model.renderOnly("tri", "none")));
        // display lists record it (PBBModel compiles its parts so)
        int list = GL11.glGenLists(1);
        GL11.glNewList(list, GL11.GL_COMPILE);
        model.renderOnly("Quad");
        GL11.glEndList();
        // The list is replayed under draw50, so feedback returns window coordinates: each corner
        // of the unit quad lands at 100 or 150, which is 25 from the centre 125 on both axes.
        List<float[][]> quad = GLFeedback.polygons(() -> draw50(() -> GL11.glCallList(list)));
        GL11.glDeleteLists(list, 1);
        assertEquals(2, quad.size());
        for (float[][] p : quad) {
            for (float[] v : p) {
                assertTrue(Math.abs(v[0] - 125) > 24.99 && Math.abs(v[0] - 125) < 25.01, "x " + v[0]);
                assertTrue(Math.abs(v[1] - 125) > 24.99 && Math.abs(v[1] - 125) < 25.01, "y " + v[1]);
            }
        }
        // an empty file loads and draws nothing
        assertEquals(0, triangles(AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/Plate.obj"))::renderAll));
    }

    /** The model's unit square becomes (100..150, 100..150) of the window. */
    static void draw50(Runnable draw) {
        // Translate first, then scale, so a model point p maps to 100 + 50p: 0 goes to 100 and 1
        // goes to 150.
        GL11.glTranslatef(100, 100, 0);
        GL11.glScalef(50, 50, 50);
        draw.run();
    }

    /**
     * Counts the polygons that feedback captures for one draw under draw50; a quad counts as two.
     */
    static int triangles(Runnable draw) {
        return GLFeedback.polygons(() -> draw50(draw)).size();
    }

    @Test
    void weightModelSwitchReachesKeptModelsAndDisplayLists() {
        Game g = Game.get();
        List<Boolean> got = new ArrayList<>();
        // Each switch call on a registered model appends its flag, so got records the order of the
        // calls.
        ModelSwitcherDataBank.ISwitchModel recorder = got::add;
        ModelSwitcherDataBank.registerModelClass(recorder);
        g.run("place PBB 300 64 20 0");
        g.run("place RunwayEdgeLight 300 64 26");
        g.run("tick");
        // The PBB is placed and ticked first so that its display list is built, with an id other
        // than -1, before the switch.
        assertNotEquals(-1, DisplayListIDs.PBBFooterbody);
        try {
            useWeightModel(false);
            // After registering and switching off, the recorder holds true then false; the restore
            // in finally adds a third call, true.
            assertEquals(List.of(true, false), got);
            // Switching off deletes the list, setting its id to -1, and marks the reuse bank as
            // not initialised. The next tick must rebuild both without errors.
            assertEquals(-1, DisplayListIDs.PBBFooterbody);
            assertTrue(ReUseModelDataBank.noninit);
            assertFalse(g.run("tick").contains("[error]"));
            assertNotEquals(-1, DisplayListIDs.PBBFooterbody);
            assertFalse(ReUseModelDataBank.noninit);
        } finally {
            useWeightModel(true);
        }
        assertEquals(List.of(true, false, true), got);
    }

    /**
     * Sets the config value, then posts the changed event for the lordelix mod id so that
     * listeners on the event bus apply it.
     */
    static void useWeightModel(boolean use) {
        APMConfig.INSTANCE.getConfig().get(APMConfig.GENERAL, "UseWeightModel", true).set(use);
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("lordelix", null));
    }
}
