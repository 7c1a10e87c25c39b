/*
 * Sets each kind of light through the commands a player would use (place, click, GUI buttons,
 * typing, key 28 for Enter, close), then checks the server and client tiles after ticking. Most
 * tests check them again after a reload. GameSteps.run fails on any [error] output, so every step
 * sequence must also run cleanly. runIn switches the default locale to one with a decimal comma,
 * to check that numbers typed with a point still parse.
 */
package lordelix.blocks.light;

import lordelix.GameSteps;
import lordelix.blocks.light.apronlighting.ApronLightingTile;
import lordelix.blocks.light.obstaclelight.EnumObstacleLightColorSet;
import lordelix.blocks.light.obstaclelight.TileObstacleLight;
import lordelix.blocks.light.overrunareaedgelight.TileOverrunAreaEdgeLight;
import lordelix.blocks.light.papi.TilePAPI;
import lordelix.blocks.light.runwaydistancemarkerlight.TileRunwayDistanceMarkerLight;
import lordelix.blocks.light.runwayedgelight.TileRunwayEdgeLight;
import lordelix.modcore.InstanceList;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.main.Game;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static lordelix.GameSteps.both;
import static lordelix.GameSteps.run;
import static lordelix.GameSteps.runIn;
import static org.junit.jupiter.api.Assertions.*;

/** Each light set through its GUI or click, agreed by server and client, kept after reload. */
class LightsTest {
    static Game g = Game.get();

    /**
     * Looks up the tile at x y z and casts it to the type the caller names.
     */
    static <T> T tile(World world, int x, int y, int z) {
        @SuppressWarnings("unchecked") T t = (T) world.func_175625_s(new BlockPos(x, y, z));
        return t;
    }

    @Test
    void papiGlideSlopeIsSentAndKeepsBlockModeAfterReload() {
        // Button 30, typing 3 and Enter set the glide slope. PAPIL placed at heading 90 must come
        // back after reload as the TilePAPI.ModeL subclass, still at 3 degrees.
        run("place PAPIL 10 64 0 90", "click 10 64 0", "button 30", "type 3", "key 28", "close", "tick");
        for (TilePAPI t : GameSteps.<TilePAPI>both(10, 64, 0)) assertEquals(3.0F, t.glideSlopeAngDeg);
        run("reload", "tick");
        for (TilePAPI t : GameSteps.<TilePAPI>both(10, 64, 0)) {
            assertEquals(3.0F, t.glideSlopeAngDeg);
            assertTrue(t instanceof TilePAPI.ModeL, t.getClass().getName());
        }
    }

    @Test
    void papiEmptyEnterGivesFiveAndAutoIntervalTakesTwoPlacesInACommaLocale() {
        // Enter on an emptied glide field gives 5 in place of the earlier 3. The interval 1.239,
        // left by closing, ends as 1.23: it is cut, not rounded, since rounding would give 1.24.
        runIn(Locale.GERMANY, "place PAPI 11 64 0 0", "click 11 64 0", "button 30", "type 3", "key 28",
                "button 30", "key 28", "button 31", "type 1.239", "close", "tick");
        for (TilePAPI t : GameSteps.<TilePAPI>both(11, 64, 0)) {
            assertEquals(5.0F, t.glideSlopeAngDeg);
            assertEquals(1.23F, t.papiWideInterval);
        }
    }

    @Test
    void obstacleLightColourChosenByButton() {
        run("place ObstacleLight 12 64 0 0", "click 12 64 0");
        assertTrue(g.run("screen").contains("White (flashing)"));
        // The second number picks the option as its ordinal plus one, here WhiteFlash.
        run("button 40 " + (EnumObstacleLightColorSet.WhiteFlash.ordinal() + 1), "close", "tick");
        for (TileObstacleLight t : GameSteps.<TileObstacleLight>both(12, 64, 0)) assertEquals(EnumObstacleLightColorSet.WhiteFlash, t.lightMode);
        run("reload", "tick");
        for (TileObstacleLight t : GameSteps.<TileObstacleLight>both(12, 64, 0)) assertEquals(EnumObstacleLightColorSet.WhiteFlash, t.lightMode);
    }

    @Test
    void distanceMarkerDigitsAreKeptModTenAndEnterOnOneKeepsTheOther() {
        // The right digit gets 'a', char 97: (97 - 48) % 10 = 9. The left digit gets 4 by Enter,
        // then 6, which is committed on close, so it ends as 6 without clearing the right digit.
        run("place RunwayDistanceMarkerLight 13 64 0 0", "click 13 64 0", "button 40", "type a", "key 28",
                "button 30", "type 4", "key 28", "button 30", "type 6", "close", "tick", "reload", "tick");
        for (TileRunwayDistanceMarkerLight t : GameSteps.<TileRunwayDistanceMarkerLight>both(13, 64, 0)) {
            assertEquals(6, t.getNumL());
            assertEquals(('a' - 48) % 10, t.getNumR());
        }
    }

    @Test
    void edgeLightToggleAndOverrunLightSurviveReload() {
        // One click turns the edge light's normal mode off. The overrun light is only checked to
        // keep its own tile class after reload.
        run("place RunwayEdgeLight 14 64 0 0", "place OverrunAreaEdgeLight 15 64 0 0", "click 14 64 0", "tick", "reload", "tick");
        for (TileRunwayEdgeLight t : GameSteps.<TileRunwayEdgeLight>both(14, 64, 0)) assertFalse(t.getLightModeNormal());
        for (Object t : both(15, 64, 0)) assertTrue(t instanceof TileOverrunAreaEdgeLight);
    }

    @Test
    void apronLightingFillsLightAirAndClearsItWhenBroken() {
        // Placed at y 200 and z 1000, clear of the other tests' blocks; 40 ticks let the lamp fill
        // its light air.
        run("place ApronLighting 100 200 1000 0", "tick 40");
        ApronLightingTile lamp = tile(g.serverWorld, 100, 200, 1000);
        // Copied so the positions are still known after the lamp is broken.
        List<BlockPos> lit = new ArrayList<>(lamp.getLightBlocks());
        assertTrue(lit.size() > 100, "lit " + lit.size());
        for (BlockPos pos : lit) {
            for (World world : new World[]{g.serverWorld, g.clientWorld}) {
                IBlockState state = world.func_180495_p(pos);
                assertSame(InstanceList.blockLightAir, state.func_177230_c());
                // the meta, which falls with distance, is the light it gives
                int light = state.func_177230_c().getLightValue(state, world, pos);
                assertEquals(state.func_177230_c().func_176201_c(state), light);
                assertTrue(light >= 1 && light <= 13, "light " + light);
            }
        }
        // after a reload the lamp and each light-air tile still know each other (parent kept apart from x/y/z)
        run("reload", "tick");
        assertTrue(lit.stream().allMatch(pos -> block(g.clientWorld, pos) == InstanceList.blockLightAir));
        // Breaking the lamp must remove every light-air block it placed, on both sides, within two
        // ticks.
        run("break 100 200 1000", "tick 2");
        for (BlockPos pos : lit) {
            assertNotSame(InstanceList.blockLightAir, block(g.serverWorld, pos));
            assertNotSame(InstanceList.blockLightAir, block(g.clientWorld, pos));
        }
    }

    /**
     * The block at pos, without the state's meta.
     */
    static Block block(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c();
    }
}
