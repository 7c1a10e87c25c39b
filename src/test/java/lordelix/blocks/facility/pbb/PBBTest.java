/*
 * Exercises the passenger boarding bridge in the shared game: placement for each facing, the
 * settings GUI, riding and driving its seat, braking and turning the head. Each test places its
 * bridge at its own x or z, ticks, and compares the server tile with the client tile. Seat
 * positions are checked against fixed offsets from the block centre, chosen by the block's meta.
 */
package lordelix.blocks.facility.pbb;

import lordelix.ModLordeLix;
import lordelix.modcore.config.APMKeyConfig;

import net.minecraft.client.main.Game;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.Set;

import static lordelix.GameSteps.run;
import static org.junit.jupiter.api.Assertions.*;

/** The boarding bridge placed, set, boarded and driven, agreed by server and client. */
class PBBTest {
    /**
     * The one game shared with the other test classes; state left here carries over into them.
     */
    static Game g = Game.get();

    /**
     * Every bridge in these tests stands at y 64, so only x and z are taken.
     */
    static TilePBB tile(World world, int x, int z) {
        return (TilePBB) world.func_175625_s(new BlockPos(x, 64, z));
    }

    /**
     * The seat must sit at the block centre plus the offset, (x + 0.5 + dx, z + 0.5 + dz), a
     * quarter block down at 63.75; the 1e-9 tolerance only absorbs floating error.
     */
    static void assertSeatAt(TilePBB t, int x, int z, double dx, double dz) {
        PBBDriverSeat seat = t.getSeat();
        assertEquals(x + 0.5 + dx, seat.field_70165_t, 1e-9);
        assertEquals(63.75, seat.field_70163_u, 1e-9);
        assertEquals(z + 0.5 + dz, seat.field_70161_v, 1e-9);
    }

    @Test
    void seatStartsAtTheDefaultOfEachFacingAndLongSizeWithResetMovesItToTheLongDefault() {
        // Offsets indexed by meta, each a quarter turn of the one before: (18, 19) turns to (-19,
        // 18), and so on. The long offsets are the short ones times 1.5, for example 18 * 1.5 = 27
        // and 19 * 1.5 = 28.5.
        double[][] shortOfs = {{18, 19}, {-19, 18}, {-18, -19}, {19, -18}};
        double[][] longOfs = {{27, 28.5}, {-28.5, 27}, {-27, -28.5}, {28.5, -27}};
        Set<Integer> metas = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            int x = 400 + 50 * i;
            // Headings 0, 90, 180 and 270, each at an x 50 blocks apart. The meta read back picks
            // the row, and the set of metas must reach four so that every row is checked.
            run("place PBB " + x + " 64 0 " + 90 * i, "tick 2");
            TilePBB server = tile(g.serverWorld, x, 0), client = tile(g.clientWorld, x, 0);
            int meta = server.func_145832_p();
            metas.add(meta);
            assertSeatAt(server, x, 0, shortOfs[meta][0], shortOfs[meta][1]);
            // the client adopted the seat the server spawned
            assertSame(g.clientWorld.func_73045_a(server.getSeatEntityID()), client.getSeat());

            // Opens the GUI, presses buttons 21 and 11, then closes. Both sides must then use the
            // long type, and the seat must be at the long offset.
            run("click " + x + " 64 0", "button 21", "button 11", "close", "tick");
            assertTrue(server.getUseLongType());
            assertTrue(client.getUseLongType());
            assertSeatAt(server, x, 0, longOfs[meta][0], longOfs[meta][1]);
            assertEquals(server.getSeatX(), client.getSeatX());
        }
        assertEquals(4, metas.size());
    }

    @Test
    void boardDriveBrakeAndTurnTheHead() {
        // Placed at z 200, away from the facing test's row at z 0.
        run("place PBB 500 64 200 0", "tick 2");
        TilePBB server = tile(g.serverWorld, 500, 200), client = tile(g.clientWorld, 500, 200);
        PBBDriverSeat seat = server.getSeat();
        // interact takes the seat's entity id; two ticks later the server player must ride that
        // seat, with the driver overlay open.
        run("interact " + seat.func_145782_y(), "tick 2");
        assertSame(seat, g.serverPlayer.func_184187_bx());
        assertTrue(ModLordeLix.overlayGuiSystem.getOverlayScreen() instanceof PBBDriverGui);
        String screen = run("screen");
        assertTrue(screen.contains("Head Rotate : LEFT, RIGHT"), screen);
        assertTrue(screen.contains("Brake      : B"), screen);

        // forward input: the seat moves and the client tile takes the server's new bridge
        float long0 = client.getBridgeLong();
        // Seat start point, used to measure that 20 ticks of forward input move it more than one
        // block.
        double x0 = seat.field_70165_t, z0 = seat.field_70161_v;
        run("move 1 0", "tick 20");
        assertTrue(Math.hypot(seat.field_70165_t - x0, seat.field_70161_v - z0) > 1.0);
        // The client bridge length must already differ from its start value; one tick later it
        // must equal the server's exactly.
        assertNotEquals(long0, client.getBridgeLong());
        run("tick");
        assertEquals(server.getBridgeLong(), client.getBridgeLong());
        assertEquals(server.getFooterYawAng(), client.getFooterYawAng());
        assertEquals(seat.field_70165_t, client.getSeatX());

        // Brake: without it the seat coasts for over a hundred ticks
        int brake = APMKeyConfig.getKeyidFromName("Drive_Brake");
        // Input is released and the brake held for 25 ticks. The seat must then be stopped,
        // keeping the same position over two more ticks.
        run("move 0 0", "key " + brake + " down", "tick 25");
        double x1 = seat.field_70165_t, z1 = seat.field_70161_v;
        run("tick 2", "key " + brake + " up");
        assertEquals(x1, seat.field_70165_t);
        assertEquals(z1, seat.field_70161_v);

        // Left turns the head one degree a tick
        int left = APMKeyConfig.getKeyidFromName("PBB_Left");
        // One tick first so the key is already down when h0 is read. Ten more ticks with Left held
        // must lower the head angle by 10 degrees, compared after the same func_76142_g wrap.
        run("key " + left + " down", "tick");
        float h0 = server.getHeadAng();
        run("tick 10", "key " + left + " up");
        assertEquals(MathHelper.func_76142_g(h0 - 10f), server.getHeadAng(), 1e-4);
        run("tick 3");
        assertEquals(server.getHeadAng(), client.getHeadAng(), 1e-4);
        // Dismounts the server player so that no rider is left in the shared game for later tests.
        g.serverPlayer.func_184210_p();
        run("tick 2");
    }

    @Test
    void riderSitsAtTheSamePlaceOnBothSidesThenSneakingDismountsAndClosesTheOverlay() {
        // a bridge placed at yaw 90: its seat's heading is not the default one
        run("place PBB 550 64 200 90", "tick 2");
        run("interact " + tile(g.serverWorld, 550, 200).getSeatEntityID(), "tick 2");
        assertTrue(ModLordeLix.overlayGuiSystem.getOverlayScreen() instanceof PBBDriverGui);
        // Both player positions must agree within 1e-6, even with the seat at a heading other than
        // the default.
        assertEquals(g.serverPlayer.field_70165_t, g.clientPlayer.field_70165_t, 1e-6);
        assertEquals(g.serverPlayer.field_70161_v, g.clientPlayer.field_70161_v, 1e-6);
        try {
            // Sneak is held for two ticks, then released. The ride must be gone on both sides, and
            // the overlay closed.
            run("sneak", "tick 2", "unsneak");
            assertNull(g.serverPlayer.func_184187_bx());
            assertNull(g.clientPlayer.func_184187_bx());
            assertNull(ModLordeLix.overlayGuiSystem.getOverlayScreen());
            assertFalse(run("screen").contains("Head Rotate"));
        } finally {
            // the game is shared: never leave the player seated
            g.serverPlayer.func_184210_p();
            run("unsneak", "tick 2");
        }
    }
}
