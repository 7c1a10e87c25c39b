/*
 * Client screen for editing a PAPI tile's glide slope angle and, in Auto mode only, its wide
 * interval. Clicking a field starts an entry, and keystrokes build scrapString. Enter or
 * EnterSettings then parses that text into glideSlopeAng or papiWideInterval. Closing the screen
 * commits both values and sends PAPISync to the server only when the tile reports a change.
 * inputID records which field is being typed into, with 0 meaning none.
 */
package lordelix.blocks.light.papi;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.StringInputGuiButton;

import java.io.IOException;
import java.util.Locale;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class PAPIGui extends GuiContainer {
	private static final int biGlideSlopeAng = 30;
	private static final int biPapiWideInterval = 31;

	private TilePAPI tile;
	/**
	 * 0 while no field is active; otherwise the id of the field being edited, 30 or 31.
	 */
	private int inputID;

	private StringInputGuiButton buttonGlideSlopeAng;
	private StringInputGuiButton buttonPapiWideInterval;

	/**
	 * Text typed so far for the active field. It stays null until a field is clicked, and
	 * EnterSettings reads it only once inputID is set.
	 */
	private String scrapString;
	private float glideSlopeAng;
	private float papiWideInterval;

	public PAPIGui() {
		super(new ContainerAirPort());
	}

	public PAPIGui(TilePAPI tile) {
		super(new ContainerAirPort());

		this.tile = tile;

		glideSlopeAng = tile.glideSlopeAngDeg;
		papiWideInterval = tile.papiWideInterval;
	}

	@Override
	public void func_146281_b() {
		// A half-typed entry is parsed first, so setData compares the values the player actually
		// sees.
		EnterSettings();
		enterAndSend();
	}

	public void enterAndSend() {
		boolean isChanged = tile.setData(glideSlopeAng, papiWideInterval);

		if (isChanged) {
			PacketHandlerAPM.sendPacketServer(new PAPISync(tile, glideSlopeAng, papiWideInterval));
		}
	}

	@Override
	public void func_73866_w_() {
		buttonGlideSlopeAng = new StringInputGuiButton(biGlideSlopeAng,
				field_146294_l / 2, field_146295_m / 2 - 35, 80, 20, String.format("%.2f",
				tile.glideSlopeAngDeg));
		field_146292_n.add(buttonGlideSlopeAng);

		// Only Auto mode gets an interval field. Other modes hold -1, which setData then receives
		// on close: a tile holding 3.0 would be set to -1 and synced.
		if (tile.mode == TilePAPI.PAPIMode.Auto) {
			buttonPapiWideInterval = new StringInputGuiButton(biPapiWideInterval,
					field_146294_l / 2, field_146295_m / 2 - 5, 80, 20, String.format("%.2f",
					tile.papiWideInterval));
			field_146292_n.add(buttonPapiWideInterval);
		} else {
			papiWideInterval = -1;
		}
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		if (button.field_146127_k == biGlideSlopeAng || button.field_146127_k == biPapiWideInterval) {
			// The previous field's pending text is committed before switching, so moving between
			// fields does not lose it.
			EnterSettings();

			inputID = button.field_146127_k;
			scrapString = "";
			// Blanking the label shows that a fresh entry has started.
			button.field_146126_j = "";
		}
	}

	private void EnterSettings() {
		// An empty entry restores the tile's stored value instead of parsing nothing.
		if (inputID == biGlideSlopeAng) {
			if (scrapString.isEmpty()) {
				buttonGlideSlopeAng.field_146126_j = String.valueOf(tile.glideSlopeAngDeg);
			} else {
				buttonGlideSlopeAng.field_146126_j = scrapString;
			}

			glideSlopeAng = Float.parseFloat(buttonGlideSlopeAng.field_146126_j);
		} else if (inputID == biPapiWideInterval) {
			if (scrapString.isEmpty()) {
				buttonPapiWideInterval.field_146126_j = String.format(Locale.ROOT, "%.2f", tile.papiWideInterval);
			} else {
				// Locale.ROOT keeps the decimal separator a dot, so Float.parseFloat can read the
				// formatted text back; for example, "7.5" becomes "7.50" and then parses to 7.5.
				buttonPapiWideInterval.field_146126_j = String.format(Locale.ROOT, "%.2f",
						Float.parseFloat(scrapString));
			}

			papiWideInterval = Float.parseFloat(buttonPapiWideInterval.field_146126_j);
		}
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glPushMatrix();

		//draw Black Box
		func_73733_a(40, 40,
				field_146294_l - 40, field_146295_m - 40,
				0xD0101010, 0xD0101010);

		field_146289_q.func_175065_a("Glide Slope Ang (Deg)  : ",
				field_146294_l / 2.0F - 140, field_146295_m / 2.0F - 30, -1, false);

		// The interval label appears only when its button exists, that is, in Auto mode.
		if (buttonPapiWideInterval != null) {
			field_146289_q.func_175065_a("PAPI Wide Interval (m) : ",
					field_146294_l / 2.0F - 140, field_146295_m / 2.0F, -1, false);
		}
		GL11.glPopMatrix();
	}

	@Override
	protected void func_73869_a(char eventChar, int keyID) throws IOException {
		// Escape is checked before any field input, so it takes effect even in the middle
		// of an entry.
		if (keyID == Keyboard.KEY_ESCAPE) {
			field_146297_k.field_71439_g.func_71053_j();
		} else {
			if (inputID == biGlideSlopeAng) {
				// Enter ends the entry. An empty field resets the angle to 5 degrees, and
				// both values are sent at once.
				if (keyID == Keyboard.KEY_RETURN) {
					inputID = 0;

					if (scrapString.length() > 0) {
						glideSlopeAng = Float.parseFloat(scrapString);
					} else {
						glideSlopeAng = 5.0F;
						scrapString = "5";
					}

					// The angle is sent as soon as Enter is pressed, while an interval entry waits
					// for the screen to close.
					enterAndSend();
				} else if (keyID == Keyboard.KEY_BACK) {
					if (0 < scrapString.length()) {
						scrapString = scrapString.substring(0, scrapString.length() - 1);
					}
				} else {
					// At most two digits and no decimal point, so typed angles run from 0 to 99,
					// such as "5" or "35".
					if (scrapString.length() < 2) {
						if (Character.isDigit(eventChar)) {
							scrapString += eventChar;
						}
					}
				}

				buttonGlideSlopeAng.field_146126_j = scrapString;
			} else if (inputID == biPapiWideInterval) {
				if (keyID == Keyboard.KEY_RETURN) {
					inputID = 0;

					if (scrapString.trim().length() > 0) {
						papiWideInterval = Float.parseFloat(scrapString);
						// The parsed value is reformatted to two decimals for display, so "1.5"
						// shows as "1.50".
						scrapString = String.format("%.2f", papiWideInterval);
					} else {
						papiWideInterval = 15.0F;
						scrapString = "15";
					}
				} else if (keyID == Keyboard.KEY_BACK) {
					if (0 < scrapString.length()) {
						scrapString = scrapString.substring(0, scrapString.length() - 1);
					}
				} else {
					int strLength = scrapString.length();
					boolean accepted = false;

					// The accepted pattern is a digit, then '.', then up to two digits: "1" → "1."
					// → "1.5" → "1.55". A fifth character is ignored, and intervals of 10 or more
					// cannot be typed.
					if (strLength == 0) {
						if (Character.isDigit(eventChar)) {
							accepted = true;
						}
					} else if (strLength == 1) {
						if (eventChar == '.') {
							accepted = true;
						}
					} else if (strLength == 2 || strLength == 3) {
						if (Character.isDigit(eventChar)) {
							accepted = true;
						}
					}

					if (accepted) {
						scrapString += eventChar;
					}
				}

				buttonPapiWideInterval.field_146126_j = scrapString;
			} else {
				// With no active field, keys go to the container's default handling.
				super.func_73869_a(eventChar, keyID);
			}
		}
	}

	/**
	 * Returning false keeps the game running while the screen is open.
	 */
	@Override
	public boolean func_73868_f() {
		return false;
	}
}
