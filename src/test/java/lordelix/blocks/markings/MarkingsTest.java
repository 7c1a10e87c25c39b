/*
 * Sets markings and navigation aids through the same GUI commands as the light tests, and checks
 * that server and client tiles agree, mostly after a reload. Several tests cover how a text field
 * is committed: by Enter, by clicking another button, or by closing the screen. Empty input falls
 * back to a default, and out-of-range input is clamped. Comma-locale runs check that decimals
 * typed with a point still read back. Each test uses its own x so its blocks do not collide in the
 * shared world.
 */
package lordelix.blocks.markings;

import lordelix.GameSteps;
import lordelix.blocks.facility.asde.TileASDE;
import lordelix.blocks.facility.glideslope.GlideSlopeTile;
import lordelix.blocks.facility.localizer.LocalizerTile;
import lordelix.blocks.markings.runwayaimingpointmarkings.EnumRunwayAimingPointMarkingsLong;
import lordelix.blocks.markings.runwayaimingpointmarkings.RunwayAimingPointMarkingsTile;
import lordelix.blocks.markings.runwayholdpositionmarkings.EnumRunwayHoldPositionMarkingsType;
import lordelix.blocks.markings.runwayholdpositionmarkings.RunwayHoldPositionMarkingsTile;
import lordelix.blocks.markings.runwaynumber.TileRunwayNumber;
import lordelix.blocks.markings.runwaythresholdmarkings.EnumRunwayThresholdMarkingsWide;
import lordelix.blocks.markings.runwaythresholdmarkings.RunwayThresholdMarkingsTile;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.main.Game;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

import java.util.Locale;

import static lordelix.GameSteps.both;
import static lordelix.GameSteps.run;
import static lordelix.GameSteps.runIn;
import static org.junit.jupiter.api.Assertions.*;

/** Markings and navigation aids set through their GUIs, agreed by server and client, kept after reload. */
class MarkingsTest {
    static Game g = Game.get();

    @Test
    void localizerLinesAndPitchTypedThenKeptAfterReload() {
        // Line count 20 and pitch 1.50 are each committed by Enter; the pitch reads back as 1.5.
        run("place Localizer 20 64 0 0", "click 20 64 0", "button 30", "type 20", "key 28",
                "button 31", "type 1.50", "key 28", "close", "tick", "reload", "tick");
        for (LocalizerTile t : GameSteps.<LocalizerTile>both(20, 64, 0)) {
            assertEquals(20, t.lineCount);
            assertEquals(1.5F, t.linePitch);
        }
        // with a comma decimal locale, a pitch left by closing the screen is still read back
        runIn(Locale.GERMANY, "click 20 64 0", "button 31", "type 2.25", "close", "tick");
        for (LocalizerTile t : GameSteps.<LocalizerTile>both(20, 64, 0)) assertEquals(2.25F, t.linePitch);
    }

    @Test
    void localizerEmptyEnterGivesFiveLinesAndPitchFifteen() {
        // Enter on both fields while they are empty must give the defaults, 5 lines and pitch 15.
        run("place Localizer 21 64 0 0", "click 21 64 0", "button 30", "key 28", "button 31", "key 28", "close", "tick");
        for (LocalizerTile t : GameSteps.<LocalizerTile>both(21, 64, 0)) {
            assertEquals(5, t.lineCount);
            assertEquals(15.0F, t.linePitch);
        }
    }

    @Test
    void aimingPointMarkingsLengthWidthAndIntervalInACommaLocale() {
        // the width typed before a length button is clicked is kept, also where the decimal mark is a comma
        runIn(Locale.GERMANY, "place RunwayAimingPointMarkings 22 64 0 0", "click 22 64 0", "button 31", "type 8",
                "button 20 " + (EnumRunwayAimingPointMarkingsLong.L60.ordinal() + 1), "button 32", "type 30", "close", "tick", "reload", "tick");
        // Width 8 must survive the click on the L60 button, and the interval 30, left by closing,
        // ends at the top of its range.
        for (RunwayAimingPointMarkingsTile t : GameSteps.<RunwayAimingPointMarkingsTile>both(22, 64, 0)) {
            assertEquals(EnumRunwayAimingPointMarkingsLong.L60, t.getLineLong());
            assertEquals(8F, t.getLineWide());
            assertEquals(22.5F, t.getCenterInterval()); // clamped to 6..22.5 on close
        }
    }

    @Test
    void holdPositionMarkingsTypeAndWidthKeptByATypeClickAndHeldToRangeOnEnter() {
        // Width 22 is typed, then the ILS type button is clicked; the click must commit the width
        // as well as the type.
        run("place RunwayHoldPositionMarkings 23 64 0 0", "click 23 64 0", "button 31", "type 22",
                "button 30 " + (EnumRunwayHoldPositionMarkingsType.ILSHoldPosition.ordinal() + 1), "close", "tick", "reload", "tick");
        for (RunwayHoldPositionMarkingsTile t : GameSteps.<RunwayHoldPositionMarkingsTile>both(23, 64, 0)) {
            assertEquals(EnumRunwayHoldPositionMarkingsType.ILSHoldPosition, t.getLineType());
            assertEquals(22, t.getLineWide());
        }
        // 3 entered by Enter lies below the range and is raised to 5.
        run("click 23 64 0", "button 31", "type 3", "key 28", "close", "tick");
        for (RunwayHoldPositionMarkingsTile t : GameSteps.<RunwayHoldPositionMarkingsTile>both(23, 64, 0)) assertEquals(5, t.getLineWide());
    }

    @Test
    void thresholdLengthClampsWhenLeftByClickOrEnter() {
        // typing 75 then clicking a width button leaves the field: both are committed, the length clamped
        run("place RunwayThresholdMarkings 24 64 0 0", "click 24 64 0", "button 31", "type 75",
                "button 20 " + (EnumRunwayThresholdMarkingsWide.W45.ordinal() + 1), "close", "tick", "reload", "tick");
        // 75 ends as 60, the largest length kept here.
        for (RunwayThresholdMarkingsTile t : GameSteps.<RunwayThresholdMarkingsTile>both(24, 64, 0)) {
            assertEquals(EnumRunwayThresholdMarkingsWide.W45, t.getRunwayWide());
            assertEquals(60F, t.getLineLong());
        }
        // 12 entered by Enter is raised to 30, so short lengths are lifted as well as long ones
        // cut.
        run("click 24 64 0", "button 31", "type 12", "key 28", "close", "tick");
        for (RunwayThresholdMarkingsTile t : GameSteps.<RunwayThresholdMarkingsTile>both(24, 64, 0)) assertEquals(30F, t.getLineLong());
    }

    @Test
    void runwayNumberFromHeading() {
        // the item's default step is 45: 274 gives 270 (27); 355 and 2 give 0, that is 36
        int[][] cases = {{274, 27}, {355, 36}, {2, 36}};
        // Each heading goes to its own x, starting at 25. strAng is the rounded heading divided by
        // ten, 270 / 10 = 27, with 0 shown as 36.
        for (int i = 0; i < cases.length; i++) {
            run("place RunwayNumber " + (25 + i) + " 64 0 " + cases[i][0], "tick");
            for (TileRunwayNumber t : GameSteps.<TileRunwayNumber>both(25 + i, 64, 0)) assertEquals(cases[i][1], t.strAng);
        }
        run("reload", "tick");
        // Only the first case, at x 25, is checked after reload: number 27 and base angle 270.
        for (TileRunwayNumber t : GameSteps.<TileRunwayNumber>both(25, 64, 0)) {
            assertEquals(27, t.strAng);
            assertEquals(270, t.getBaseAngle());
        }
    }

    @Test
    void glideSlopeAndASDEPlaceTheirTiles() {
        // The GlideSlope keeps its heading of 90 after reload; the ASDE is only checked for its
        // tile class.
        run("place GlideSlope 30 64 0 90", "place ASDE 31 64 0 0", "tick", "reload", "tick");
        for (GlideSlopeTile t : GameSteps.<GlideSlopeTile>both(30, 64, 0)) assertEquals(90, t.getBaseAngle());
        for (Object t : both(31, 64, 0)) assertTrue(t instanceof TileASDE);
        // the ASDE's selection box stands around its own block
        BlockPos pos = new BlockPos(31, 64, 0);
        IBlockState state = g.clientWorld.func_180495_p(pos);
        // The box must be centred on block 31, with an x midpoint of 31 + 0.5 = 31.5.
        AxisAlignedBB box = state.func_177230_c().func_180640_a(state, g.clientWorld, pos);
        assertEquals(31.5, (box.field_72340_a + box.field_72336_d) / 2, 1e-4);
    }
}
