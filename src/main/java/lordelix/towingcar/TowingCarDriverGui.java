/*
 * Client overlay shown while driving the towing car: it lists the bindings on screen and turns key
 * presses into flag writes on the car. Each gate key sets the GateAction flag to one request
 * through DataFlagUpdateSync, which forwards it to the server, and the camera-reset key sets
 * CameraReset to 1. The brake key is polled on each screen update. The car field is filled only
 * when the player passed to the constructor is riding an EntityTowingCar.
 */
package lordelix.towingcar;

import lordelix.modcore.config.APMKeyConfig;
import lordelix.modcore.gui.overlayGui.OverlayScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;

public class TowingCarDriverGui extends OverlayScreen {
    private EntityTowingCar towingCar;
    private EntityPlayer player;

    public TowingCarDriverGui(){
        super();
        this.setAllowUserInput(true);
    }

    /**
     * Takes the player's mount as the car and turns the player to the car's yaw when the overlay
     * opens.
     */
    public TowingCarDriverGui(EntityPlayer player) {
        super(player, player.func_184187_bx());
        this.player=player;
        if(this.player.func_184187_bx() instanceof EntityTowingCar){
            this.towingCar=(EntityTowingCar)this.player.func_184187_bx();
            player.field_70177_z= towingCar.field_70177_z;
        }
        this.setAllowUserInput(true);

    }


    @Override
    public void initGui() {
        mc.field_71417_B.func_74372_a();
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        // 背景
        this.drawGradientRect(getWidth() - 100, getHeight() - 170, getWidth() - 10, getHeight() - 40, 0xd0101010, 0xd0101010);
        GameSettings settings=Minecraft.func_71410_x().field_71474_y;
        // Key Description
        fontRenderer.func_175065_a("Move       : "+ Keyboard.getKeyName(settings.field_74351_w.func_151463_i())+", "+ Keyboard.getKeyName(settings.field_74368_y.func_151463_i()),getWidth()-95,getHeight()-160,0xffffffff,false);
        fontRenderer.func_175065_a("Strafing    : "+ Keyboard.getKeyName(settings.field_74370_x.func_151463_i())+", "+ Keyboard.getKeyName(settings.field_74366_z.func_151463_i()),getWidth()-95,getHeight()-150,0xffffffff,false);
        fontRenderer.func_175065_a("Brake      : "+ Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_Brake")),getWidth()-95,getHeight()-140,0xffffffff,false);
        fontRenderer.func_175065_a("Gate Open  : "+ Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("TowingCarDrive_Open")),getWidth()-95,getHeight()-120,0xffffffff,false);
        fontRenderer.func_175065_a("PickUp     : "+ Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("TowingCarDrive_PickUp")),getWidth()-95,getHeight()-110,0xffffffff,false);
        fontRenderer.func_175065_a("Release    : "+ Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("TowingCarDrive_Release")),getWidth()-95,getHeight()-100,0xffffffff,false);
        fontRenderer.func_175065_a("Gate Close : "+ Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("TowingCarDrive_Close")),getWidth()-95,getHeight()-90,0xffffffff,false);
        fontRenderer.func_175065_a("Yaw Reset  : "+ Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_CameraReset")),getWidth()-95,getHeight()-70,0xffffffff,false);
        fontRenderer.func_175065_a("Dismount   : "+ Keyboard.getKeyName(settings.field_74311_E.func_151463_i()),getWidth()-95,getHeight()-60,0xffffffff,false);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // Only key-down events act. Names are compared in a fixed order, so if two names share a
        // key the first match wins; each gate key writes its GateAction id, which the car honours
        // only in the matching mode, such as PickUp only while Opened.
        if(Keyboard.getEventKeyState()){
            int keyID=Keyboard.getEventKey();
            if(keyID==APMKeyConfig.getKeyidFromName("TowingCarDrive_PickUp")){
                towingCar.DataFlagUpdateSync(TowingDataFlag.GateAction,GateAction.PickUp.modeID);
            }else if(keyID==APMKeyConfig.getKeyidFromName("TowingCarDrive_Release")){
                towingCar.DataFlagUpdateSync(TowingDataFlag.GateAction,GateAction.Release.modeID);
            }else if(keyID==APMKeyConfig.getKeyidFromName("TowingCarDrive_Open")){
                towingCar.DataFlagUpdateSync(TowingDataFlag.GateAction,GateAction.GateOpen.modeID);
            }else if(keyID==APMKeyConfig.getKeyidFromName("TowingCarDrive_Close")){
                towingCar.DataFlagUpdateSync(TowingDataFlag.GateAction,GateAction.GateClose.modeID);
            }else if(keyID==APMKeyConfig.getKeyidFromName("Drive_CameraReset")){

                // The car turns its first passenger and sets this flag back to 0.
                towingCar.DataFlagUpdateSync(TowingDataFlag.CameraReset,1);
            }
        }
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        // Polled on each update rather than on key events, so holding the key keeps Brake at 1;
        // DataFlagUpdateSync sends only the changes between 0 and 1.
        if(Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("Drive_Brake"))){
            towingCar.DataFlagUpdateSync(TowingDataFlag.Brake,1);
        }else{
            towingCar.DataFlagUpdateSync(TowingDataFlag.Brake,0);
        }
    }

    @Override
    public boolean doesGuiPauseGame(){
        // The car keeps driving while this overlay is open, so it must not pause the game.
        return false;
    }
}
