package lordelix.modcore;

import org.lwjgl.opengl.GL11;

/**
 * GL display-list ids of the PBB parts. -1 means not compiled; PBBModel compiles a part the first
 * time it draws it.
 */
public class DisplayListIDs {
    public static int PBBBridgeFooter = -1;
    public static int PBBBridgeFooterLong = -1;
    public static int PBBBridgeCenter = -1;
    public static int PBBBridgeCenterLong = -1;
    public static int PBBBridgeHead = -1;
    public static int PBBBridgeHeadLong = -1;
    public static int PBBFooterbody = -1;
    public static int PBBFooterPanel = -1;
    public static int PBBFooterRoatebody = -1;
    public static int PBBLegbody = -1;
    public static int PBBLegYaw = -1;
    public static int PBBLegWheel = -1;
    public static int PBBHeadbody = -1;
    public static int PBBHeadPanel = -1;

    /**
     * Deletes every compiled list and sets the ids back to -1, so the parts are compiled again
     * from the model in use. Runs on the client's GL thread.
     */
    public static void IDInit() {
        PBBBridgeFooter = delete(PBBBridgeFooter);
        PBBBridgeFooterLong = delete(PBBBridgeFooterLong);
        PBBBridgeCenter = delete(PBBBridgeCenter);
        PBBBridgeCenterLong = delete(PBBBridgeCenterLong);
        PBBBridgeHead = delete(PBBBridgeHead);
        PBBBridgeHeadLong = delete(PBBBridgeHeadLong);
        PBBFooterbody = delete(PBBFooterbody);
        PBBFooterPanel = delete(PBBFooterPanel);
        PBBFooterRoatebody = delete(PBBFooterRoatebody);
        PBBLegbody = delete(PBBLegbody);
        PBBLegYaw = delete(PBBLegYaw);
        PBBLegWheel = delete(PBBLegWheel);
        PBBHeadbody = delete(PBBHeadbody);
        PBBHeadPanel = delete(PBBHeadPanel);
    }

    private static int delete(int id) {
        if (id != -1) GL11.glDeleteLists(id, 1);
        return -1;
    }
}
