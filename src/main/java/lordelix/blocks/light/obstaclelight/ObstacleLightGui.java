/*
 * Client screen for picking an obstacle light colour set from a vertical list of enum buttons. The
 * choice is kept in tempLightMode while the screen is open and is written to the tile only when
 * the screen closes. A sync packet then goes to the server, but only if the tile reports that the
 * value changed.
 */
package lordelix.blocks.light.obstaclelight;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.EnumSimpleButton;
import lordelix.modcore.gui.custombutton.EnumSimpleButtonListVertical;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.opengl.GL11;

public class ObstacleLightGui extends GuiContainer {
	private TileObstacleLight tile;
	private EnumSimpleButtonListVertical<EnumObstacleLightColorSet> buttonColors;
	/**
	 * Pending selection, seeded from the tile's lightMode and committed only on close.
	 */
	private EnumObstacleLightColorSet tempLightMode;

	public ObstacleLightGui() {
		super(new ContainerAirPort());
	}

	public ObstacleLightGui(TileObstacleLight tile) {
		super(new ContainerAirPort());

		this.tile = tile;
		tempLightMode = tile.lightMode;
	}

	/**
	 * Called as the screen closes; this is the one point where the pending choice reaches the
	 * tile.
	 */
	@Override
	public void func_146281_b() {
		enterAndSend();
	}

	public void enterAndSend() {
		// setDatas reports whether anything changed, so an unchanged selection sends no packet.
		boolean isChanged = tile.setDatas(tempLightMode);

		if (isChanged) {
			PacketHandlerAPM.sendPacketServer(new ObstacleLightSync(tile));
		}
	}

	@Override
	public void func_73866_w_() {
		// The list is centred near mid-screen and is 120 wide. Each label is the translation of
		// "enumObstacleLightColorSet." plus the constant's name; the action handler relies on the
		// list's buttons carrying the id biColor.
		buttonColors = new EnumSimpleButtonListVertical<>(biColor, field_146294_l / 2 - 70,
				field_146295_m / 2 - 25, EnumObstacleLightColorSet.class, 120,
				enumObstacleLightColorSet -> I18n.func_74838_a(
						"enumObstacleLightColorSet." + enumObstacleLightColorSet.name()));

		// Re-selecting after the list is rebuilt keeps the current choice highlighted whenever the
		// buttons are recreated.
		buttonColors.selectButton(tempLightMode);
		field_146292_n.addAll(buttonColors.getButtonList());
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		// The unchecked cast relies on only the enum list's buttons using the id biColor.
		if (button.field_146127_k == biColor) {
			@SuppressWarnings("unchecked")
			EnumSimpleButton<EnumObstacleLightColorSet> enumButton =
					(EnumSimpleButton<EnumObstacleLightColorSet>) button;
			EnumObstacleLightColorSet lightMode = enumButton.getValue();

			// Stored only; the tile is not touched until the screen closes.
			tempLightMode = lightMode;

			buttonColors.selectButton(lightMode);
		}
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glPushMatrix();

		//draw Black Box
		func_73733_a(40, 40, field_146294_l - 40, field_146295_m - 50,
				0xD0101010, 0xD0101010);

		field_146289_q.func_175065_a("Light Mode  : ", field_146294_l / 2.0F - 130,
				field_146295_m / 2.0F - 40, -1, false);

		GL11.glPopMatrix();
	}

	private final static int biColor = 40;
}
