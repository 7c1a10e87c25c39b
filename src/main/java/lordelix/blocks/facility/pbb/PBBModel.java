/*
 * Renders a TilePBB as a jointed structure built from OBJ meshes that are loaded when the model is
 * constructed. Each mesh is compiled into an OpenGL display list the first time it is drawn. The
 * list ID is kept in a DisplayListIDs field, where -1 means not yet compiled, so later frames only
 * replay the list. render carries one pushed matrix through the parts in a fixed order: footer,
 * fanned footer panels, rotating body, a three-segment pitched bridge, leg and wheel, then the
 * head and its panels. Each stage builds on the transform left by the one before it.
 */
package lordelix.blocks.facility.pbb;

import lordelix.ForgeModelLoader.AdvancedModelLoader;
import lordelix.ForgeModelLoader.IModelCustom;
import lordelix.modcore.DisplayListIDs;
import lordelix.modcore.normal.ModelBaseNormal;
import lordelix.util.Util;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;

/**
 * Each mesh object is drawn directly only while its display list is being compiled; every later
 * draw goes through the cached list ID.
 */
public class PBBModel extends ModelBaseNormal<TilePBB> {
    protected IModelCustom bridgeFooter, bridgeCenter, bridgehead;
    protected final ResourceLocation textureGray = new ResourceLocation("lordelix", "Gray.png");
    protected final ResourceLocation textureBlack = new ResourceLocation("lordelix", "Black.png");
    /**
     * These three meshes load during field initialization, before the constructor body runs; all
     * other meshes load in the constructor.
     */
    protected final IModelCustom footerbody = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/footerbody.obj"));
    protected final IModelCustom footerpanel = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/footerpanel.obj"));
    protected final IModelCustom footerroatebody = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/footerroatebody.obj"));
    protected final IModelCustom headbody;
    protected final IModelCustom headPanel;
    protected final IModelCustom legbody;
    protected final IModelCustom legyaw;
    protected final IModelCustom legwheel;
    protected IModelCustom bridgeFooterLong, bridgeCenterLong, bridgeheadLong;

    public PBBModel() {
        bridgeFooter = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgefooter.obj"));
        bridgeCenter = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgecenter.obj"));
        bridgehead = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgehead.obj"));
        headbody = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/headbody.obj"));
        headPanel = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/headpanel.obj"));
        legbody = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/legbody.obj"));
        legyaw = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/legyaw.obj"));
        legwheel = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/legwheel.obj"));
        bridgeFooterLong = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgefooterlong.obj"));
        bridgeCenterLong = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgeCenterlong.obj"));
        bridgeheadLong = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/pbb/bridgeheadlong.obj"));
    }

    /**
     * Short and long variants have separate list IDs, so switching useLongType compiles the other
     * variant once and neither is recompiled afterwards.
     */
    protected void renderBridgeFooter(boolean useLongType) {
        if (useLongType) {
            if (DisplayListIDs.PBBBridgeFooterLong == -1) {
                DisplayListIDs.PBBBridgeFooterLong = GL11.glGenLists(1);
                // GL_COMPILE only records the mesh's calls, so the glCallList below is what draws
                // it even on the frame that compiles it.
                GL11.glNewList(DisplayListIDs.PBBBridgeFooterLong, GL11.GL_COMPILE);
                bridgeFooterLong.renderAll();
                GL11.glEndList();
            }
            GL11.glCallList(DisplayListIDs.PBBBridgeFooterLong);
        } else {
            if (DisplayListIDs.PBBBridgeFooter == -1) {
                DisplayListIDs.PBBBridgeFooter = GL11.glGenLists(1);
                GL11.glNewList(DisplayListIDs.PBBBridgeFooter, GL11.GL_COMPILE);
                bridgeFooter.renderAll();
                GL11.glEndList();
            }
            GL11.glCallList(DisplayListIDs.PBBBridgeFooter);
        }
    }

    /**
     * Same compile-once pattern as the footer segment, keyed on the two center list IDs.
     */
    protected void renderBridgeCenter(boolean useLongType) {
        if (useLongType) {
            if (DisplayListIDs.PBBBridgeCenterLong == -1) {
                DisplayListIDs.PBBBridgeCenterLong = GL11.glGenLists(1);
                GL11.glNewList(DisplayListIDs.PBBBridgeCenterLong, GL11.GL_COMPILE);
                bridgeCenterLong.renderAll();
                GL11.glEndList();
            }
            GL11.glCallList(DisplayListIDs.PBBBridgeCenterLong);
        } else {
            if (DisplayListIDs.PBBBridgeCenter == -1) {
                DisplayListIDs.PBBBridgeCenter = GL11.glGenLists(1);
                GL11.glNewList(DisplayListIDs.PBBBridgeCenter, GL11.GL_COMPILE);
                bridgeCenter.renderAll();
                GL11.glEndList();
            }
            GL11.glCallList(DisplayListIDs.PBBBridgeCenter);
        }
    }

    /**
     * Same compile-once pattern, keyed on the two head list IDs.
     */
    protected void renderBridgeHead(boolean useLongType) {
        if (useLongType) {
            if (DisplayListIDs.PBBBridgeHeadLong == -1) {
                DisplayListIDs.PBBBridgeHeadLong = GL11.glGenLists(1);
                GL11.glNewList(DisplayListIDs.PBBBridgeHeadLong, GL11.GL_COMPILE);
                bridgeheadLong.renderAll();
                GL11.glEndList();
            }
            GL11.glCallList(DisplayListIDs.PBBBridgeHeadLong);
        } else {
            if (DisplayListIDs.PBBBridgeHead == -1) {
                DisplayListIDs.PBBBridgeHead = GL11.glGenLists(1);
                GL11.glNewList(DisplayListIDs.PBBBridgeHead, GL11.GL_COMPILE);
                bridgehead.renderAll();
                GL11.glEndList();
            }
            GL11.glCallList(DisplayListIDs.PBBBridgeHead);
        }
    }


    @Override
    public void render(@NotNull TilePBB tile, double x, double y, double z) {
        // tile xyz, Render offset xyz
        final double xo = 0.5, yo = 1, zo = 0.5;
        // tile facing
        GL11.glPushMatrix();
        // Moves the origin to the block's horizontal centre and one unit above its base.
        GL11.glTranslated(x + xo, y + yo, z + zo);
        EnumFacing facing = tile.getFacing();
        int baseAngle = Util.angDegFromFacing_GL(facing);
        // Turning by the negated facing angle makes every later offset, such as (0.5, 0, 1.5),
        // relative to the tile's facing.
        GL11.glRotated(-baseAngle, 0, 1, 0);
        // footer
        GL11.glTranslated(0.5, 0, 1.5);
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
        if (DisplayListIDs.PBBFooterbody == -1) {
            DisplayListIDs.PBBFooterbody = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.PBBFooterbody, GL11.GL_COMPILE);
            footerbody.renderAll();
            GL11.glEndList();
        }
        GL11.glCallList(DisplayListIDs.PBBFooterbody);
        //panel
        double FooterYawAng = tile.getFooterYawAng();
        // Adding baseAngle back cancels the facing turn, so the bridge yaw ends up as FooterYawAng
        // in world terms: with baseAngle 90 and yaw 30, the net turn is -90 + (-180 + 120) + 180 =
        // 30.
        double FooterYawAngOffset = FooterYawAng + baseAngle;
        if (DisplayListIDs.PBBFooterPanel == -1) {
            DisplayListIDs.PBBFooterPanel = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.PBBFooterPanel, GL11.GL_COMPILE);
            footerpanel.renderAll();
            GL11.glEndList();
        }
        int panelCount = 0;
        // front
        for (double i = FooterYawAngOffset; -90 < i; i -= 15) {
            GL11.glCallList(DisplayListIDs.PBBFooterPanel);
            GL11.glRotated(15, 0, 1, 0);
            ++panelCount;
        }
        GL11.glRotated(90, 0, 1, 0);
        // back
        for (double i = FooterYawAngOffset; i < 90; i += 15) {
            GL11.glCallList(DisplayListIDs.PBBFooterPanel);
            GL11.glRotated(15, 0, 1, 0);
            ++panelCount;
        }
        // Cancels the 15 degrees per panel plus the 90 between the loops: 12 panels give -15*12 -
        // 90 = -270, which offsets +120 +90 +60. The two loop conditions cannot both fail, so the
        // 90 is always part of what is undone.
        if (0 < panelCount) GL11.glRotated((-15 * panelCount - 90), 0, 1, 0);
        // Body roate
        GL11.glRotated(-180 + FooterYawAngOffset, 0, 1, 0);
        if (DisplayListIDs.PBBFooterRoatebody == -1) {
            DisplayListIDs.PBBFooterRoatebody = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.PBBFooterRoatebody, GL11.GL_COMPILE);
            footerroatebody.renderAll();
            GL11.glEndList();
        }
        GL11.glCallList(DisplayListIDs.PBBFooterRoatebody);
        GL11.glRotated(180, 0, 1, 0);
        // Footer end
        //Bridge footer
        GL11.glTranslated(0, 0, 1.25);
        double BridgePitch = tile.getBridgePitch();
        // Pitch is applied about the negative X axis after moving 1.25 out from the body, so the
        // bridge hinges at that point.
        GL11.glRotated(BridgePitch, -1, 0, 0);
        boolean useLongType = tile.getUseLongType();
        renderBridgeFooter(useLongType);
        //Bridge center
        double bridgeLong = tile.getBridgeLong();
        // With bridgeLong 10, the center segment sits 6.5 out, and the next translate of -6.5 + 10
        // = 3.5 puts the head segment at 10.
        final double bridgeLongC = (bridgeLong * 0.65); // Center footer length coefficient
        GL11.glTranslated(0, 0, bridgeLongC);
        renderBridgeCenter(useLongType);
        //Bridge head
        GL11.glTranslated(0, 0, -bridgeLongC + bridgeLong);
        renderBridgeHead(useLongType);
        //Bridge End

        // Leg
        double legLong = tile.getLegLong();
        // Support
        GL11.glTranslated(0, -legLong, -2.5);
        // At this point the frame is legLong below and 2.5 behind the bridge head origin, measured
        // along the pitched bridge axes.
        if (DisplayListIDs.PBBLegbody == -1) {
            DisplayListIDs.PBBLegbody = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.PBBLegbody, GL11.GL_COMPILE);
            legbody.renderAll();
            GL11.glEndList();
        }
        GL11.glCallList(DisplayListIDs.PBBLegbody);
        // Telescopic
        if (DisplayListIDs.PBBLegYaw == -1) {
            DisplayListIDs.PBBLegYaw = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.PBBLegYaw, GL11.GL_COMPILE);
            legyaw.renderAll();
            GL11.glEndList();
        }
        // The frame already carries a world yaw of FooterYawAng, so rotating by -FooterYawAng -
        // legAngDeg leaves a world yaw of -legAngDeg.
        double legAngDiff = -FooterYawAng - tile.getLegAngDeg();
        // Undoing the pitch keeps the telescopic part and the wheel upright however steep the
        // bridge is.
        GL11.glRotated(-BridgePitch, -1, 0, 0);
        // Compensation Angle
        GL11.glRotated(legAngDiff, 0, 1, 0);
        GL11.glCallList(DisplayListIDs.PBBLegYaw);
        // wheel
        GL11.glTranslated(0, -0.4, 0);
        // textureBlack goes through the same client call used for textureGray, so only the wheel
        // is drawn with it.
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureBlack);
        if (DisplayListIDs.PBBLegWheel == -1) {
            DisplayListIDs.PBBLegWheel = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.PBBLegWheel, GL11.GL_COMPILE);
            legwheel.renderAll();
            GL11.glEndList();
        }
        GL11.glCallList(DisplayListIDs.PBBLegWheel);
        GL11.glTranslated(0, 0.4, 0);
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
        // Leg End
        // Head
        GL11.glRotated(-legAngDiff, 0, 1, 0);
        GL11.glRotated(BridgePitch, -1, 0, 0);
        GL11.glTranslated(0, legLong, 2.5);
        //head body
        double headAng = tile.getHeadAng();
        // As with the leg, this gives a world yaw of -headAng regardless of the footer yaw.
        double headAngleOffset = -FooterYawAng - headAng;
        GL11.glRotated(headAngleOffset, 0, 1, 0);
        if (DisplayListIDs.PBBHeadbody == -1) {
            DisplayListIDs.PBBHeadbody = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.PBBHeadbody, GL11.GL_COMPILE);
            headbody.renderAll();
            GL11.glEndList();
        }
        GL11.glCallList(DisplayListIDs.PBBHeadbody);
        //panel
        if (DisplayListIDs.PBBHeadPanel == -1) {
            DisplayListIDs.PBBHeadPanel = GL11.glGenLists(1);
            GL11.glNewList(DisplayListIDs.PBBHeadPanel, GL11.GL_COMPILE);
            headPanel.renderAll();
            GL11.glEndList();
        }
        panelCount = 0;
        // Wraps large offsets into range for the loops: 200 becomes -160, so the front loop draws
        // nothing and the back loop draws 15 panels (-160 up to 50).
        if (headAngleOffset > 180) headAngleOffset -= 360;
        // front
        for (double i = headAngleOffset; -55 < i; i -= 15) {
            GL11.glCallList(DisplayListIDs.PBBHeadPanel);
            GL11.glRotated(-15, 0, 1, 0);
            ++panelCount;
        }
        GL11.glRotated(-100, 0, 1, 0);
        // back
        for (double i = headAngleOffset; i < 52; i += 15) {
            GL11.glCallList(DisplayListIDs.PBBHeadPanel);
            GL11.glRotated(-15, 0, 1, 0);
            ++panelCount;
        }
        if (0 < panelCount) GL11.glRotated((-15 * panelCount - 90), 0, 1, 0);
        // Head End
        GL11.glPopMatrix();
    }
}
