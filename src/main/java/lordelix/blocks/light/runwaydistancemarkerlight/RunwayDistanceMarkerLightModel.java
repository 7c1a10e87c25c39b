/*
 * Draws the distance marker. It moves to the block centre, turns by the tile's base angle and
 * draws the gray body mesh. It then writes numL on one side and, after a half turn about the
 * vertical axis, numR on the opposite side, each through renderDigit.
 */
package lordelix.blocks.light.runwaydistancemarkerlight;

import lordelix.ForgeModelLoader.AdvancedModelLoader;
import lordelix.ForgeModelLoader.IModelCustom;
import lordelix.font.lwjgfont.LWJGFont;
import lordelix.font.robotobold_h30_1_0.RobotoBoldH30FontWhite;
import lordelix.modcore.normal.ModelBaseNormal;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.opengl.GL11;

/**
 * The distance remaining sign: numL on its south face and numR on its north face (at base angle
 * 0), in white Roboto digits 0.6 block high.
 */
public class RunwayDistanceMarkerLightModel extends ModelBaseNormal<TileRunwayDistanceMarkerLight> {
    /**
     * Thirty font units times 0.02 give 0.6 block.
     */
    private static final float digitScale = 0.02F;
    private final IModelCustom model = AdvancedModelLoader.loadModel(new ResourceLocation("lordelix", "models/runwaydistancemarkerlight.obj"));
    private final LWJGFont font = new RobotoBoldH30FontWhite();

    @Override
    public void render(TileRunwayDistanceMarkerLight tile, double x, double y, double z) {
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        GL11.glRotated(-tile.getBaseAngle(), 0, 1, 0);
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureGray);
        model.renderAll();
        renderDigit(tile.getNumL());
        // renderDigit pops its own translate and scale, so this half turn acts on the body frame
        // alone and sends the second number to the opposite face.
        GL11.glRotated(180, 0, 1, 0);
        renderDigit(tile.getNumR());
        GL11.glPopMatrix();
    }

    private void renderDigit(int num) {
        String digit = String.valueOf(num);
        GL11.glPushMatrix();
        GL11.glTranslated(0, 0.5, 0.51);
        GL11.glScalef(digitScale, digitScale, digitScale);
        try {
            // Starting at minus half the string width centres the number, whatever its digit
            // count.
            font.drawString(digit, -font.stringWidth(digit) / 2F, -10, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        GL11.glPopMatrix();
    }
}
