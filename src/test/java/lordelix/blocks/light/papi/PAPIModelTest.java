package lordelix.blocks.light.papi;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** A PAPI unit shows white above its switch angle and red below it. */
class PAPIModelTest {
    @Test
    void whiteAboveRedBelowTheSwitchAngleOfEachMode() {
        float glide = (float) Math.toRadians(3);
        for (TilePAPI.PAPIMode mode : TilePAPI.PAPIMode.values()) {
            double switchAng = mode.getColorSwitchAngBase(glide);
            assertTrue(PAPIModel.isWhite(mode, glide, switchAng + 0.001), mode.name());
            assertFalse(PAPIModel.isWhite(mode, glide, switchAng - 0.001), mode.name());
        }
        // on the glide slope the two lower units show white and the two upper ones red
        assertTrue(PAPIModel.isWhite(TilePAPI.PAPIMode.LC, glide, glide));
        assertFalse(PAPIModel.isWhite(TilePAPI.PAPIMode.CR, glide, glide));
    }
}
