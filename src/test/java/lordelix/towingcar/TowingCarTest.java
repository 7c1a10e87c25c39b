/*
 * Walks a player through the towing car's controls via a test harness: run sends console lines and
 * key presses and returns the output. The tests compare the server car, its client copy and the
 * towed pig. The car's gateMode moves through Closed, Opening, Opened and CanRun as the Open,
 * PickUp and Release keys act, and the load rides the car while it is lifted. Keys are looked up
 * by their config names through APMKeyConfig.
 */
package lordelix.towingcar;

import lordelix.ModLordeLix;
import lordelix.modcore.config.APMKeyConfig;

import net.minecraft.client.main.Game;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import static lordelix.GameSteps.run;
import static org.junit.jupiter.api.Assertions.*;

/** The towing car boarded, driven, opening its gate, towing a pig, releasing it, and left. */
class TowingCarTest {
    static Game g = Game.get();

    @SuppressWarnings("unchecked")
    static <T extends Entity> T near(World world, Class<T> c, double x, double z) {
        for (Entity e : world.func_72910_y()) {
            if (c.isInstance(e) && Math.abs(e.field_70165_t - x) < 1 && Math.abs(e.field_70161_v - z) < 1) return (T) e;
        }
        return null;
    }

    static String key(String name) {
        // Turns a key config name into the harness line that presses that key's id.
        return "key " + APMKeyConfig.getKeyidFromName(name);
    }

    @Test
    void spawnBoardOpenPickUpTowBrakeReleaseAndSneakOff() {
        run("spawn TowingCar 550 64 300", "spawn Pig 550 64 303", "tick");
        EntityTowingCar car = near(g.serverWorld, EntityTowingCar.class, 550, 300);
        EntityTowingCar clientCar = near(g.clientWorld, EntityTowingCar.class, 550, 300);
        EntityPig pig = near(g.serverWorld, EntityPig.class, 550, 303);
        assertNotNull(clientCar);

        // Interacting mounts the player, and the screen then shows the car's key help.
        run("interact " + car.func_145782_y(), "tick");
        assertSame(car, g.serverPlayer.func_184187_bx());
        String screen = run("screen");
        assertTrue(screen.contains("Gate Open  : O"), screen);
        assertTrue(screen.contains("Release    : J"), screen);

        // GateOpen: Closed, Opening, then Opened after 45 ticks of 2 degrees
        assertEquals(GateMode.Closed, car.gateMode);
        // 45 ticks of 2 degrees reach 90, yet the mode stays Opening for one more tick.
        run(key("TowingCarDrive_Open"), "tick 45");
        assertEquals(GateMode.Opening, car.gateMode);
        assertEquals(90d, car.gateAng);
        run("tick");
        assertEquals(GateMode.Opened, car.gateMode);

        // PickUp takes the pig in front of the car, closes the gate and lifts it
        run(key("TowingCarDrive_PickUp"), "tick");
        // The pig 3 blocks ahead (z 303 against 300) is taken and rides the car on both sides.
        assertSame(car, pig.func_184187_bx());
        assertSame(clientCar, g.clientWorld.func_73045_a(pig.func_145782_y()).func_184187_bx());
        // After 70 ticks the lift is up: the mode is CanRun and the pig sits 0.2 above the car.
        run("tick 70");
        assertEquals(GateMode.CanRun, car.gateMode);
        assertEquals(car.field_70163_u + 0.2, pig.field_70163_u, 1e-9);

        // forward input moves the car along its yaw (0: +Z) and the pig with it; the brake stops it
        double z0 = car.field_70161_v;
        // x stays 550 while z grows, since yaw 0 faces +z, and the pig keeps 3 blocks ahead.
        run("move 1 0", "tick 20", "move 0 0");
        assertEquals(550, car.field_70165_t, 1e-9);
        assertTrue(car.field_70161_v > z0 + 1);
        assertEquals(car.field_70161_v + 3, pig.field_70161_v, 1e-6);
        // Twelve ticks of brake are expected to stop the car, so one more tick leaves z unchanged.
        run(key("Drive_Brake") + " down", "tick 12");
        double z1 = car.field_70161_v;
        run("tick", key("Drive_Brake") + " up");
        assertEquals(z1, car.field_70161_v);

        // Release lowers the pig and leaves it on the ground, off the car
        run(key("TowingCarDrive_Release"), "tick 70");
        assertEquals(GateMode.Opened, car.gateMode);
        assertNull(pig.func_184187_bx());
        assertEquals(car.field_70163_u, pig.field_70163_u, 1e-9);
        assertEquals(car.field_70161_v + 3, pig.field_70161_v, 1e-6);
        // The gate action value in the car's synced data is back to NON.
        assertEquals(GateAction.NON.modeID, (int) car.func_184212_Q().func_187225_a(TowingDataFlag.GateAction.dataParam));

        // Sneaking dismounts the player on both sides and closes the car's overlay.
        run("sneak", "tick 2", "unsneak");
        assertNull(g.serverPlayer.func_184187_bx());
        assertNull(g.clientPlayer.func_184187_bx());
        assertNull(ModLordeLix.overlayGuiSystem.getOverlayScreen());
    }

    @Test
    void sameKeyTwiceActsAndSneakingOffLeavesTheLoadOnTheLift() {
        run("spawn TowingCar 600 64 300", "spawn Pig 600 64 303", "tick");
        EntityTowingCar car = near(g.serverWorld, EntityTowingCar.class, 600, 300);
        EntityPig pig = near(g.serverWorld, EntityPig.class, 600, 303);
        run("interact " + car.func_145782_y(), "tick", key("TowingCarDrive_Open"), "tick 50");
        String out = run(key("TowingCarDrive_PickUp"), "tick 50");
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one counts
        // the matches: exactly one server PickUp message and at most one client line.
        assertEquals(1, out.split("PickUp'ed Pig\\(Ser\\)", -1).length - 1, out);
        assertTrue(out.split("\\(Cli\\)", -1).length <= 2, out);

        // the first Release comes while the lift is still rising and does nothing; the second releases
        run(key("TowingCarDrive_Release"), "tick 30");
        assertEquals(GateMode.CanRun, car.gateMode);
        run(key("TowingCarDrive_Release"), "tick 70");
        assertNull(pig.func_184187_bx());

        // Sneaking off while the pig is lifted leaves it riding the car, still 0.2 up and 3 ahead.
        run(key("TowingCarDrive_PickUp"), "tick 70", "sneak", "tick 2", "unsneak");
        assertNull(g.serverPlayer.func_184187_bx());
        assertNull(ModLordeLix.overlayGuiSystem.getOverlayScreen());
        assertSame(car, pig.func_184187_bx());
        assertEquals(car.field_70163_u + 0.2, pig.field_70163_u, 1e-9);
        assertEquals(car.field_70161_v + 3, pig.field_70161_v, 1e-6);
    }
}
