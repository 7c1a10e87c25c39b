package lordelix.modcore.gui.custombutton;

/**
 * Lamp state of a mode button; each state has its own sprite sheet.
 */
public enum EnumButtonLightMode {
    ON, OFF, StandBy
}
