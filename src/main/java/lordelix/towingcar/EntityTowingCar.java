/*
 * Drives a rideable towing car that a player steers and that can lift one other entity onto it and
 * set it down again. The driver's key presses reach it as integer flags in the entity's synced
 * data: the client writes them through DataFlagUpdateSync, which also sends them to the server,
 * and the update method reads them back. A state machine in gateMode moves the gate angle and lift
 * height step by step through Closed, Opening, Opened, PickUp, LiftUp, CanRun, LiftDown and
 * Closing. The server publishes the mode whenever it changes. Movement turns the rider's input
 * into a yaw change and a clamped speed, then applies brake, gravity and friction.
 */
package lordelix.towingcar;

import lordelix.ModLordeLix;
import lordelix.modcore.PacketHandlerAPM;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;

@SuppressWarnings("ConstantConditions")
public class EntityTowingCar extends Entity {

    /**
     * Height the lift adds to a carried entity's y, from 0 up to 0.2 in steps of 0.0125, so a full
     * lift or drop takes roughly 16 updates.
     */
    public double liftHeight = 0d;
    /**
     * Gate angle in degrees, 0 when shut and 90 when open, moved 2 degrees per update, so a full
     * swing takes 45 steps and the mode changes on the update after.
     */
    public double gateAng = 0d;
    public GateMode gateMode = GateMode.Closed;
    /**
     * Last mode the server wrote to the synced data; comparing against it limits the write to once
     * per change.
     */
    private GateMode _gateModeBuff = GateMode.Closed;
    /**
     * One-shot request rebuilt from the GateAction flag; it is set back to NON once handled, and
     * the server clears the flag itself.
     */
    public GateAction gateAction = GateAction.NON;

    /**
     * Signed speed along the heading, held within ±0.1 while driven; a negative value drives in
     * reverse.
     */
    private double speedMultiplier = 0.0D;
    /**
     * Entity being carried, from a successful pick-up until a release has finished placing it.
     */
    private Entity pickupEntity;
    /**
     * Distance from the car's centre to the load when it was chosen; the load is placed this far
     * along the heading.
     */
    private double pickupDistance = 0d;

    public EntityTowingCar(World world) {
        super(world);

        func_70105_a(0.5F, 0.5F);
    }

    /**
     * Spawns the car at a point raised by func_70033_W, with all three motion fields at zero.
     */
    public EntityTowingCar(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y + func_70033_W(), z);
        field_70159_w = 0.0D;
        field_70181_x = 0.0D;
        field_70179_y = 0.0D;
        field_70169_q = x;
        field_70167_r = y;
        field_70166_s = z;
        func_70105_a(0.5F, 0.5F);
    }

    @Override
    protected void func_70088_a() {
        // Registers the six integer flags shared between client and server, all starting at 0;
        // every read in this class assumes they exist.
        this.field_70180_af.func_187214_a(TowingDataFlag.GuiOpen.dataParam, 0);
        this.field_70180_af.func_187214_a(TowingDataFlag.GateAction.dataParam, 0);
        this.field_70180_af.func_187214_a(TowingDataFlag.Brake.dataParam, 0);
        this.field_70180_af.func_187214_a(TowingDataFlag.Dismount.dataParam, 0);
        this.field_70180_af.func_187214_a(TowingDataFlag.GateMode.dataParam, 0);
        this.field_70180_af.func_187214_a(TowingDataFlag.CameraReset.dataParam, 0);
    }

    /**
     * Client-side write path for a flag: sets the local value and sends a TowingDataFlagMessage,
     * but only when the value changes, so calling it every update with the same value sends
     * nothing. On the server it does nothing; server code uses setTowingDataFlag.
     */
    public void DataFlagUpdateSync(TowingDataFlag flag,int data){
        int oldData=this.field_70180_af.func_187225_a(flag.dataParam);
        if(field_70170_p.field_72995_K&&oldData!=data) {
            this.field_70180_af.func_187227_b(flag.dataParam, data);
            PacketHandlerAPM.sendPacketServer(new TowingDataFlagMessage(this,flag,data));
        }
    }

    @Override
    public void func_70106_y() {
        // Before removal the stored rider is released, the Dismount flag reset and the driver
        // overlay closed.
        if (this.riddenByPlayer != null) {
            this.riddenByPlayer.func_82142_c(false);
            this.riddenByPlayer = null;

            this.DataFlagUpdateSync(TowingDataFlag.Dismount,0);
            ModLordeLix.overlayGuiSystem.setOverlayScreen(null);
        }
        // The second release runs when func_184187_bx returns null and Dismount is 1; it also
        // dismounts any stored rider that remains.
        if(this.func_184187_bx() == null&&this.field_70180_af.func_187225_a(TowingDataFlag.Dismount.dataParam)==1){
            if (this.riddenByPlayer != null) {
                this.riddenByPlayer.func_82142_c(false);
                this.riddenByPlayer.func_184210_p();
            }
            this.riddenByPlayer = null;

            this.DataFlagUpdateSync(TowingDataFlag.Dismount,0);
            ModLordeLix.overlayGuiSystem.setOverlayScreen(null);
        }
        super.func_70106_y();
    }

    /**
     * Ends the drive: the stored rider and a first passenger that is a player both get
     * func_82142_c(false) and are dismounted. Dismount goes through DataFlagUpdateSync, so only
     * the client sends it, while GuiOpen is written locally only.
     */
    public void playerStopRiding(){
        if (this.riddenByPlayer != null) {
            this.riddenByPlayer.func_82142_c(false);
            this.riddenByPlayer.func_184210_p();
        }
        this.riddenByPlayer=null;

        if(!func_184188_bt().isEmpty()&&func_184188_bt().get(0) instanceof EntityPlayer){
            EntityPlayer player= (EntityPlayer) func_184188_bt().get(0);
            if(player!=null){
                player.func_82142_c(false);
                player.func_184210_p();
            }
        }

        this.DataFlagUpdateSync(TowingDataFlag.Dismount,0);
        this.field_70180_af.func_187227_b(TowingDataFlag.GuiOpen.dataParam,0);
        ModLordeLix.overlayGuiSystem.setOverlayScreen(null);
    }

    @Override
    public void func_70071_h_() {
        // The driving branch runs only while the first passenger is a player; that player's input
        // and the synced flags steer both the gate and the movement.
        if(!func_184188_bt().isEmpty()&&func_184188_bt().get(0) instanceof EntityPlayer) {
            EntityPlayer player=(EntityPlayer)func_184188_bt().get(0);
            if(player.func_70093_af()){
                // 乗ってるプレイヤがしゃがんだ場合は降ろす
                // ゲートのコントロールもきれる
                this.playerStopRiding();
                // Returning skips the gate, movement and gravity steps for this update.
                return;
            }
            // On the client the driver overlay reopens when no other screen is showing and GuiOpen
            // is 1; clearing the flag locally makes it open once.
            if(field_70170_p.field_72995_K&& Minecraft.func_71410_x().field_71462_r ==null&&this.field_70180_af.func_187225_a(TowingDataFlag.GuiOpen.dataParam)==1){
                ModLordeLix.overlayGuiSystem.openTowingCarDriverGui(riddenByPlayer);
                this.field_70180_af.func_187227_b(TowingDataFlag.GuiOpen.dataParam,0);
            }

            // Gate Action Control
            int gaid = this.field_70180_af.func_187225_a(TowingDataFlag.GateAction.dataParam);
            // Both sides rebuild gateAction and gateMode from the flags on every driven update, so
            // the flags, not these fields, decide the state.
            gateAction = GateAction.getModeFromNum(gaid);
            int gmid = this.field_70180_af.func_187225_a(TowingDataFlag.GateMode.dataParam);
            gateMode = GateMode.getModeFromNum(gmid);
            // Only these mode and action pairs start a transition; any other pair, such as PickUp
            // while Closed, leaves the mode unchanged.
            if (this.gateMode == GateMode.Closed && this.gateAction == GateAction.GateOpen) {
                gateMode = GateMode.Opening;
                gateAction = GateAction.NON;
            }else if (this.gateMode == GateMode.Opened && this.gateAction == GateAction.PickUp) {
                // 車の向きを取得
                float yawRad=(float)Math.toRadians(this.field_70177_z);

                // The search centre lies 1.5 blocks along the heading; yaw 0 gives an offset of 0
                // in x and +1.5 in z.
                double offsetX=-1.5*Math.sin(yawRad)+this.field_70165_t;
                double offsetZ=1.5*Math.cos(yawRad)+this.field_70161_v;

                double range=TowingCarSetting.SearchRange;
                AxisAlignedBB aabb = new AxisAlignedBB(
                        offsetX - range,
                        this.field_70163_u - range,
                        offsetZ - range,
                        offsetX +range,
                        this.field_70163_u+range,
                        offsetZ + range
                );
                List list = field_70170_p.func_72839_b(this, aabb);

                if (list != null && !list.isEmpty()) {
                    Iterator iterator = list.iterator();
                    // Starting bound on the squared distance, 6·SearchRange²; with a range of 2
                    // anything 24 or more squared units (about 4.9 blocks) from the car's centre
                    // is rejected.
                    double longBuff=range*range*6d;
                    Entity target=null;
                    while (iterator.hasNext()) {
                        Entity entity = (Entity) iterator.next();

                        // Only entities that ride nothing and whose EntityList name is not in
                        // pickUpIgnore qualify; the nearest to the car's centre, not to the search
                        // centre, wins.
                        if(entity.func_184187_bx()==null&&!TowingCarSetting.pickUpIgnore.contains(EntityList.func_75621_b(entity))){
                            double longsq=entity.func_70092_e(field_70165_t,this.field_70163_u,field_70161_v);
                            if(longsq<longBuff){
                                longBuff=longsq;
                                target=entity;
                            }
                        }
                    }
                    if (target!=null) {
                        this.pickupEntity = target;
                        // The target becomes a passenger of the car, so from now on func_184232_k
                        // sets its position each update.
                        pickupEntity.func_184220_m(this);
                        // The stored squared distance 9, for example, gives a pickupDistance of 3.
                        pickupDistance = MathHelper.func_76133_a(longBuff);
                        this.gateMode = GateMode.PickUp;
                        // Both sides run this branch, so the suffix tells which side wrote the
                        // chat line.
                        player.func_145747_a(new TextComponentString("PickUp'ed " + EntityList.func_75621_b(this.pickupEntity) + (field_70170_p.field_72995_K ? "(Cli)" : "(Ser)")));
                    }
                }
                // Reset whether or not a target was found; the shared flag is cleared by the
                // server below.
                gateAction = GateAction.NON;
            } else if (this.gateMode == GateMode.CanRun && this.gateAction == GateAction.Release) {
                this.gateMode = GateMode.LiftDown;
                gateAction = GateAction.NON;
            }
            else if (this.gateMode == GateMode.Opened && this.gateAction == GateAction.GateClose ) {
                this.gateMode = GateMode.Closing;
            }
            // Clearing the shared GateAction flag once it has been read makes one key press
            // produce one action.
            if (!field_70170_p.field_72995_K&&gaid != GateAction.NON.modeID) {
                setTowingDataFlag(TowingDataFlag.GateAction,GateAction.NON.modeID);
            }

            //Key Setting for movement
            double stepYaw = -player.field_70702_br * 1.125F;
            // 旋回量を±3度に制限
            if(3.d<Math.abs(stepYaw)){
                if(0d<stepYaw){
                    stepYaw=3.d;
                }else{
                    stepYaw=-3.d;
                }
            }
            this.field_70177_z = (float) MathHelper.func_76138_g(field_70177_z + stepYaw);
            // The rider turns by the same step so the driver's view stays aligned with the car.
            player.field_70177_z = (float) MathHelper.func_76138_g(player.field_70177_z + stepYaw);
            // Forward input adds 1/100 per update before the ±0.1 clamp, so an input of 1 needs
            // ten or more updates to reach full speed.
            speedMultiplier+=player.field_191988_bg/100d;

            if(speedMultiplier>0.1){
                speedMultiplier = 0.1;
            }else if(speedMultiplier<-0.1){
                speedMultiplier = -0.1;
            }
            // Step height is 0.5 only while driven.
            this.field_70138_W=0.5F;
        }else {
            // With no driver the speed halves each update; from 0.1, with friction and the 0.005
            // cut-off, it reaches zero on the fifth update.
            speedMultiplier*=0.5d;
            //停車
            this.field_70138_W=0.0F;
        }
        // The gate runs on both sides whether or not anyone drives, so a swing or lift already
        // under way finishes after the driver leaves.
        switch (gateMode){
            //閉
            case Closing:
            // Closing and PickUp share the closing swing; at 0 degrees Closing ends at Closed and
            // PickUp goes on to LiftUp.
            case PickUp:
                if(0<this.gateAng){
                    this.gateAng-=2d;
                }else{
                    this.gateAng=0d;
                    if(gateMode==GateMode.Closing){
                        gateMode=GateMode.Closed;
                    }else{
                        gateMode=GateMode.LiftUp;
                    }
                }
                break;
            //昇
            case LiftUp:
                if(liftHeight<0.2){
                    liftHeight+=0.0125;
                }else{
                    liftHeight=0.2;
                    this.gateMode=GateMode.CanRun;
                }
                break;
            //降
            case LiftDown:
                // Lowering ends in Opening, so a release reopens the gate and only then lets the
                // load go.
                if(0d<liftHeight){
                    liftHeight-=0.0125;
                }else{
                    this.liftHeight=0d;
                    this.gateMode=GateMode.Opening;
                }
                break;
            case Opening:
                if(this.gateAng<90d){
                    this.gateAng+=2d;
                }else{
                    this.gateAng=90d;
                    // A carried load is let go once the gate is fully open.
                    if(pickupEntity!=null){
                        // A load that still rides is dismounted and cleared, and the mode stays
                        // Opening for one more update, which finds no load and sets Opened.
                        if(this.func_184196_w(pickupEntity)){
                            pickupEntity.func_184210_p();
                            pickupEntity=null;
                        }else{
                            float yawRad=(float)Math.toRadians(this.field_70177_z);

                            double pX=-pickupDistance*Math.sin(yawRad);
                            double pZ=pickupDistance*Math.cos(yawRad);

                            // A load that no longer rides is placed at its carrying spot, given
                            // the car's pitch, has its yaw copied into field_70126_B, and is
                            // dropped.
                            pickupEntity.func_70107_b(
                                    field_70165_t+pX,
                                    field_70163_u+liftHeight+pickupEntity.func_70033_W(),
                                    field_70161_v+pZ);
                            pickupEntity.field_70125_A=this.field_70125_A;

                            pickupEntity.field_70126_B=pickupEntity.field_70177_z;
                            pickupEntity = null;
                            pickupDistance=0d;

                            this.gateMode = GateMode.Opened;
                        }
                    }else{
                        this.gateMode = GateMode.Opened;
                    }
                }
                break;
            default:
                break;
        }
        // Only the server publishes the mode, so the client's gateMode follows the server.
        if(!field_70170_p.field_72995_K&&gateMode!=_gateModeBuff){
            this.field_70180_af.func_187227_b(TowingDataFlag.GateMode.dataParam,gateMode.modeID);
            _gateModeBuff=gateMode;
        }

        //Brake Setting
        if(this.field_70180_af.func_187225_a(TowingDataFlag.Brake.dataParam)==1){
            speedMultiplier*=0.75d;
        }
        // Speeds under 0.005 either way snap to zero so the car stops instead of creeping.
        if(Math.abs(speedMultiplier)<0.005d){
            speedMultiplier=0d;
        }

        // Motion points along the heading: yaw 0 sends a positive speed toward +z, yaw 90 toward
        // -x.
        double rotationYawRad=Math.toRadians(this.field_70177_z);
        this.field_70159_w = -Math.sin(rotationYawRad) * speedMultiplier;
        this.field_70179_y = Math.cos(rotationYawRad) * speedMultiplier;

        // Gravity
        this.field_70181_x-=0.0245;
        // Vertical motion gains -0.0245 every update before the move.
        this.func_70091_d(MoverType.PLAYER, this.field_70159_w, this.field_70181_x, this.field_70179_y);

        // Friction
        speedMultiplier *= 0.98d;

        // The first passenger's yaw and pitch are set to the car's, then the flag goes back to 0
        // through DataFlagUpdateSync, which writes only on the client.
        if(this.field_70180_af.func_187225_a(TowingDataFlag.CameraReset.dataParam)==1
                &&func_184179_bs()!=null){
            func_184179_bs().field_70177_z=this.field_70177_z;
            func_184179_bs().field_70125_A=this.field_70125_A;
            DataFlagUpdateSync(TowingDataFlag.CameraReset,0);
        }

        // On the client each new press of the key at field_151457_aa steps field_74320_O through
        // 0, 1, 2 and back to 0.
        if(field_70170_p.field_72995_K){

            Minecraft mc=Minecraft.func_71410_x();

            if(Keyboard.isKeyDown(mc.field_71474_y.field_151457_aa.func_151463_i())){
                if(!buttonPushing){
                    mc.field_71474_y.field_74320_O++;
                    if(mc.field_71474_y.field_74320_O>2){
                        mc.field_71474_y.field_74320_O=0;
                    }
                }
                buttonPushing=true;
            }else{
                buttonPushing=false;
            }
        }
        // With no passengers or Dismount at 1, the stored and first passengers get
        // func_82142_c(false), the first passenger is dismounted and Dismount is reset.
        if(func_184188_bt().isEmpty()||this.field_70180_af.func_187225_a(TowingDataFlag.Dismount.dataParam)==1){
            if(this.riddenByPlayer!=null){
                this.riddenByPlayer.func_82142_c(false);
            }
            if(!func_184188_bt().isEmpty()){
                func_184188_bt().get(0).func_82142_c(false);
                func_184188_bt().get(0).func_184210_p();
            }
            this.riddenByPlayer=null;
            this.DataFlagUpdateSync(TowingDataFlag.Dismount,0);
        }
    }

    /**
     * Whether the key was down on the previous client update, so a held key counts once.
     */
    boolean buttonPushing=false;

    /**
     * Places passengers each update: a player sits 2.5 blocks against the heading at func_70042_X
     * height; any other passenger is the load, placed pickupDistance along the heading and raised
     * by liftHeight.
     */
    @Override
    public void func_184232_k(Entity passenger) {
        if(passenger instanceof EntityPlayer){
            // 車の向きを取得
            float yawRad=(float)Math.toRadians(this.field_70177_z);

            double offsetX=2.5*Math.sin(yawRad);
            double offsetZ=-2.5*Math.cos(yawRad);

            passenger.func_70107_b(
                    field_70165_t +offsetX,
                    field_70163_u+this.func_70042_X(),
                    field_70161_v + offsetZ);
        }
        else{
            float yawRad=(float)Math.toRadians(this.field_70177_z);

            double pX=-pickupDistance*Math.sin(yawRad);
            double pZ=pickupDistance*Math.cos(yawRad);

            passenger.func_70107_b(
                    field_70165_t+pX,
                    field_70163_u+liftHeight+passenger.func_70033_W(),
                    field_70161_v+pZ);
            passenger.field_70125_A=this.field_70125_A;
            // While the car moves, the load's yaw swings toward the direction of travel: the
            // sideways share of the speed is vec·sin(angDiff), and the yaw changes by twice that
            // over WheelBase radians. At speed 0.1, 90 degrees off, with a WheelBase of 2, it
            // turns 0.1 rad, about 5.7 degrees.
            if (field_70159_w!=0.0D||field_70179_y!=0.0D){
                double pickYawRad=Math.toRadians(passenger.field_70177_z);

                double angDiff=Math.atan2(-field_70159_w,field_70179_y)-pickYawRad;

                double vec=Math.sqrt(field_70159_w*field_70159_w+field_70179_y*field_70179_y);

                double moveStrafing=vec*Math.sin(angDiff);

                if(moveStrafing!=0.0D){
                    double strafingYawRad=moveStrafing/TowingCarSetting.WheelBase;
                    pickYawRad+=strafingYawRad*2d;
                }

                passenger.field_70177_z= (float) Math.toDegrees(pickYawRad);
            }
        }
    }

    @Override
    protected boolean func_184219_q(Entity passenger) {
        // Accepts a passenger only while fewer than two ride, so at most two passengers fit, such
        // as a driver and a load.
        return this.func_184188_bt().size()<2;
    }


    @Override
    public void func_70091_d(MoverType type, double x, double y, double z) {
        super.func_70091_d(type,x,y,z);
    }

    @Override
    public boolean func_70067_L() {
        return true;
    }

    @Override
    public float func_70111_Y() {
        return 3.0F;
    }

    @Nullable
    @Override
    public Entity func_184179_bs() {
        // Returns the first passenger, or null when none ride; the camera reset uses it.
        return func_184188_bt().isEmpty()?null:func_184188_bt().get(0);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {

    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {

    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unless func_180431_b rejects the source, any hit on the server removes the car outright
        // after func_70018_K; no health is tracked.
        if (this.func_180431_b(source)) {
            return false;
        }
        if (!this.field_70170_p.field_72995_K && !this.field_70128_L) {
            func_70018_K();
            this.func_70106_y();
        }
        return true;
    }

    /**
     * Player who last mounted through interaction, kept apart from the passenger list and cleared
     * on every dismount path.
     */
    private EntityPlayer riddenByPlayer=null;

    @Override
    public boolean func_184230_a(@NotNull EntityPlayer player, @NotNull EnumHand hand) {
        // Mounting is refused, though still reported as handled, when another player is already
        // the first passenger.
        if (!this.func_184188_bt().isEmpty()&&(this.func_184188_bt().get(0) instanceof EntityPlayer)&&this.func_184188_bt().get(0)!=player) {
        } else {
            player.func_184220_m(this);
            this.riddenByPlayer=player;
            this.riddenByPlayer.func_82142_c(true);

            // The server moves the player to the seat 2.5 blocks against the heading with the
            // car's yaw and pitch, and for a networked player also sends a position through its
            // connection at the car's own coordinates; the client opens the driver overlay
            // instead.
            if(!field_70170_p.field_72995_K) {

                float yawRad=(float)Math.toRadians(this.field_70177_z);

                double offsetX=2.5*Math.sin(yawRad);
                double offsetZ=-2.5*Math.cos(yawRad);

                player.func_70012_b(
                        field_70165_t +offsetX,
                        field_70163_u+this.func_70042_X(),
                        field_70161_v + offsetZ,
                        field_70177_z,
                        field_70125_A);
                if (player instanceof EntityPlayerMP) {
                    ((EntityPlayerMP) player).field_71135_a.func_147364_a(
                            field_70165_t,
                            field_70163_u,
                            field_70161_v,
                            field_70177_z,
                            field_70125_A);
                }
            }else{
                ModLordeLix.overlayGuiSystem.openTowingCarDriverGui(riddenByPlayer);
            }
        }
        return true;
    }

    /**
     * Writes a flag locally with no packet; the server and the message handler use it, and the
     * entity's data sync carries server values to clients.
     */
    public void setTowingDataFlag(TowingDataFlag flag,int data){
        this.field_70180_af.func_187227_b(flag.dataParam,data);
    }
}
