package lordelix.modcore.commonver;

/** The id each settings GUI is opened with (EntityPlayer.openGui); GuiHandlerAPM maps it back. */
public enum GuiID {
    PBB, ObstacleLight, PAPI, Localizer, RunwayDistanceMarker,
    RunwayHoldPositionMarkings, RunwayAimingPointMarkings, RunwayThresholdMarkings;

    public int getID() {
        return ordinal();
    }
}
