/*
 * Drives the shared game through Game.get().run text commands to check the mod's start-up state,
 * the heading a placed light takes and its light-mode toggle. Each test puts its blocks at its own
 * x so they do not overlap in the one world. A tick runs after each change before the client tile
 * is read, because the client copy is compared with the server one.
 */
package lordelix;

import lordelix.blocks.light.runwaycenterlinelight.TileRunwayCenterLineLight;
import lordelix.modcore.ClientProxy;

import net.minecraft.client.main.Game;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

/** The mod starts, its angle blocks take the placer's heading, and the light toggle reaches the client. */
class ModStartTest {
    /**
     * Looks up the tile entity at x y z and casts it to the type the caller names; a wrong type
     * only fails once the result is used as that type.
     */
    static <T> T tile(World world, int x, int y, int z) {
        @SuppressWarnings("unchecked") T t = (T) world.func_175625_s(new BlockPos(x, y, z));
        return t;
    }

    @Test
    void modStartsWithItsConfigAndCommands() throws Exception {
        Game g = Game.get();
        assertNotNull(ModLordeLix.instance);
        assertTrue(ModLordeLix.proxy instanceof ClientProxy);
        // Reads the config file itself from disk, under the game.dir property or run when it is
        // unset, so the test checks what was written rather than the loaded values.
        File cfg = new File(System.getProperty("game.dir", "run"), "config/lordelix.cfg");
        String text = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
        assertTrue(text.contains("ApproachAng=5"), text);
        assertTrue(text.contains("UseWeightModel=true"), text);
        // server start registered /APL; NLT prints the undetected list read from the config
        String out = g.run("cmd /APL NLT");
        // The reply must arrive as chat and must name Pig, one entry of that list.
        assertTrue(out.contains("[chat]") && out.contains("Pig"), out);
        // no words: nothing happens
        assertEquals("", g.run("cmd /APL"));
    }

    @Test
    void angleBlockTakesPlacerHeadingRoundedToStep() {
        Game g = Game.get();
        // The last number is the placer's heading: 100 rounded to the item's default step gives
        // the 90 checked below on both sides.
        g.run("place RunwayCenterLineLight 0 64 0 100");
        g.run("tick");
        assertEquals(90, ModStartTest.<TileRunwayCenterLineLight>tile(g.serverWorld, 0, 64, 0).getBaseAngle());
        assertEquals(90, ModStartTest.<TileRunwayCenterLineLight>tile(g.clientWorld, 0, 64, 0).getBaseAngle());

        g.run("hold RunwayCenterLineLight");
        // Two uses report steps 1 and 15. The placement that follows proves 15 is the step left in
        // force: 100 / 15 rounds to 7, and 7 * 15 = 105, where step 1 would have kept 100.
        String out = g.run("use") + g.run("use");
        assertTrue(out.contains("[chat] Angle Step Set : 1") && out.contains("[chat] Angle Step Set : 15"), out);
        g.run("place RunwayCenterLineLight 1 64 0 100");
        g.run("tick");
        assertEquals(105, ModStartTest.<TileRunwayCenterLineLight>tile(g.serverWorld, 1, 64, 0).getBaseAngle());
        assertEquals(105, ModStartTest.<TileRunwayCenterLineLight>tile(g.clientWorld, 1, 64, 0).getBaseAngle());
        // The tile command's dump must name baseAngle, so the angle is part of what the tile
        // reports.
        assertTrue(g.run("tile 1 64 0").contains("baseAngle"));
        g.run("hold RunwayCenterLineLight"); // a fresh stack: the default step again for later placements
    }

    @Test
    void rightClickTogglesLightModeOnBothSides() {
        Game g = Game.get();
        // One click turns normal mode off on both sides after a tick; a second click turns it back
        // on.
        g.run("place RunwayCenterLineLight 2 64 0 0");
        g.run("click 2 64 0");
        g.run("tick");
        assertFalse(ModStartTest.<TileRunwayCenterLineLight>tile(g.serverWorld, 2, 64, 0).getLightModeNormal());
        assertFalse(ModStartTest.<TileRunwayCenterLineLight>tile(g.clientWorld, 2, 64, 0).getLightModeNormal());
        g.run("click 2 64 0");
        g.run("tick");
        assertTrue(ModStartTest.<TileRunwayCenterLineLight>tile(g.clientWorld, 2, 64, 0).getLightModeNormal());
    }
}
