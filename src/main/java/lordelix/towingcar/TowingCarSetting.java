package lordelix.towingcar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tuning of the towing car.
 */
public class TowingCarSetting {
    // Half the size of the cube searched for something to pick up.
    public static double SearchRange = 4.0D;
    // Entity names (EntityList.func_75621_b) never picked up; a player's name is null and is not in it.
    public static Set<String> pickUpIgnore = new HashSet<>(Arrays.asList("lordelix.TowingCar", "lordelix.PBBDriverSeat"));
    // Turns the towed entity's sideways slip into yaw.
    public static double WheelBase = 4.0D;
}
