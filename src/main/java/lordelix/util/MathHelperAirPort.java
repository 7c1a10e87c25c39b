package lordelix.util;

public class MathHelperAirPort {
    /** Floors the angle and wraps it into 0..359 (-1 gives 359, 360 gives 0). */
    public static int floor360(double angle) {
        int floor = (int) Math.floor(angle) % 360;
        return floor < 0 ? floor + 360 : floor;
    }

    public static int floor360(int angle) {
        return floor360((double) angle);
    }

    /** Wraps radians into [-PI, PI). */
    public static double wrapAngleToPI_double(double rad) {
        double wrapped = (rad + Math.PI) % (2 * Math.PI);
        return (wrapped < 0 ? wrapped + 2 * Math.PI : wrapped) - Math.PI;
    }

    /** Wraps degrees into [0, 360). */
    public static double wrapAngleTo360_double(double deg) {
        double wrapped = deg % 360;
        return wrapped < 0 ? wrapped + 360 : wrapped;
    }
}
