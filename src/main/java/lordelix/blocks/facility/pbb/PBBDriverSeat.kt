package lordelix.blocks.facility.pbb

import lordelix.ModLordeLix
import lordelix.modcore.PacketHandlerAPM
import net.minecraft.client.Minecraft
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.MoverType
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumHand
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.Vec3d
import net.minecraft.world.World

//APM版キャビン.
class PBBDriverSeat : Entity {
    var headAng = 90f
    var tilePBB : TilePBB? = null
    private var tileCheckCnt = 0
    private var speedMultiplier = 0.0
    private var riddenByPlayer: EntityPlayer? = null

    constructor(world: World): super(world)

    constructor(world: World, tilePBB: TilePBB): super(world) {
        this.tilePBB = tilePBB
        this.setPosition(tilePBB.getSeatX(), tilePBB.getSeatY(), tilePBB.getSeatZ())

        //非表示化.
        this.setInvisible(true)
    }

    override fun entityInit() {
        // Every flag read in onUpdate must be registered here; all start false.
        this.dataManager.register(PBBDataFlag.GuiOpen.dataParameter, false)
        this.dataManager.register(PBBDataFlag.Brake.dataParameter, false)
        this.dataManager.register(PBBDataFlag.Dismount.dataParameter, false)
        this.dataManager.register(PBBDataFlag.CameraReset.dataParameter, false)
        this.dataManager.register(PBBDataFlag.Left.dataParameter, false)
        this.dataManager.register(PBBDataFlag.Right.dataParameter, false)
        this.dataManager.register(PBBDataFlag.Up.dataParameter, false)
        this.dataManager.register(PBBDataFlag.Down.dataParameter, false)
    }

    //クライアント側で値が変化した場合のみ更新し、サーバーへ送信.
    fun dataFlagUpdateSync(flag: PBBDataFlag, data: Boolean) {
        // Returns quietly on the server, and also when the value is unchanged.
        val oldData = this.dataManager.get(flag.dataParameter) as Boolean
        if(this.world.isRemote && oldData != data) {
            this.dataManager.set(flag.dataParameter, data)
            val message = PBBDataFlagMessage(this, flag, data)
            PacketHandlerAPM.sendPacketServer(message)
        }
    }

    override fun setDead() {
        if (this.riddenByPlayer != null) {
            this.riddenByPlayer = null
            this.dataFlagUpdateSync(PBBDataFlag.Dismount, false)
            ModLordeLix.overlayGuiSystem.overlayScreen = null
        }
        //乗員がおらず降車フラグが立っている場合は降車処理を行う.
        if(this.riddenByEntities.isEmpty() &&
           this.dataManager.get(PBBDataFlag.Dismount.dataParameter) as Boolean) {
            this.riddenByPlayer?.setInvisible(false)
            this.riddenByPlayer?.dismountRidingEntity()
            this.riddenByPlayer = null
            this.dataFlagUpdateSync(PBBDataFlag.Dismount, false)
            ModLordeLix.overlayGuiSystem.overlayScreen = null
        }
        super.setDead()
    }

    override fun onUpdate() {
        if(!this.world.isRemote) {
            //タイルチェックの周期化.
            if(this.tileCheckCnt++ > 20) {
                // Runs once every 22 server ticks, because the post-increment compares the old
                // value, which reaches 21 before the reset. A seat whose tile is gone or invalid
                // removes itself.
                val t = this.tilePBB
                when {
                    t != null -> {
                        if(t.isInvalid) {
                            this.setDead()
                        }
                    }
                    else -> {
                        this.setDead()
                    }
                }
                this.tileCheckCnt = 0
            }
        }

        //方向転換.
        if (this.controllingPassenger is EntityPlayer) {
            //クライアントサイドのみの処理.
            if(this.world.isRemote && Minecraft.getMinecraft().currentScreen == null &&
               this.dataManager.get(PBBDataFlag.GuiOpen.dataParameter) as Boolean) {
                //GUI展開.
                this.requestOpenDriveSeat()
                this.dataManager.set(PBBDataFlag.GuiOpen.dataParameter, false)
            }

            //方向転換.
            val rb = this.controllingPassenger as EntityLivingBase
            // Turns by strafe input scaled by 1.125, clamped to at most 3 degrees per tick in
            // either direction.
            var lx = (-rb.moveStrafing*1.125f).toDouble()
            if(3.0 < Math.abs(lx)) {
                lx = if(0<lx) 3.0 else -3.0
            }
            // wrapDegrees keeps the yaw in [-180, 180) so it cannot grow without bound; the tile's
            // legs follow the new yaw.
            this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw + lx).toFloat()
            this.tilePBB?.setLegAngDeg(this.rotationYaw)
            //速度.
            this.speedMultiplier += rb.moveForward / 100.0
            //最大速度.
            if (this.speedMultiplier > 0.1) {
                // Forward input adds moveForward/100 per tick, and the speed is capped at 0.1
                // blocks per tick in either direction.
                this.speedMultiplier = 0.1
            } else if(this.speedMultiplier < -0.1) {
                this.speedMultiplier = -0.1
            }
            //段差にひっかからない.
            this.stepHeight = 0.5f
        } else {
            // Without a player driver the speed halves each tick and the 0.98 decay below also
            // applies, so 0.1 drops under the 0.005 stop threshold within about five ticks.
            this.speedMultiplier *= 0.5
            //段差に引っかかる.
            this.stepHeight = 0.0f
        }

        //ブレーキ.
        if(this.dataManager.get(PBBDataFlag.Brake.dataParameter) as Boolean) {
            // Takes 0.005 off the magnitude and keeps the sign, e.g. 0.1 becomes 0.095. If this
            // pushes the value past zero, the threshold check below zeroes it.
            this.speedMultiplier = (Math.abs(this.speedMultiplier)-0.005) * if(this.speedMultiplier < 0) -1 else 1
        }
        //速度が下がったら停止.
        if(Math.abs(this.speedMultiplier) < 0.005) {
            this.speedMultiplier = 0.0
        }

        //移動.
        val rd = Math.toRadians(this.rotationYaw.toDouble())
        // Yaw 0 moves toward +Z. For example, yaw 90 at speed 0.1 gives motionX -0.1 and motionZ
        // about 0.
        this.motionX = -Math.sin(rd) * this.speedMultiplier
        this.motionZ = Math.cos(rd) * this.speedMultiplier
        // Vertical motion is reset every tick, so the seat only rises or falls while Up or Down is
        // held. Holding both cancels out.
        this.motionY = 0.0

        //上下
        if (this.dataManager.get(PBBDataFlag.Up.dataParameter) as Boolean) {
            this.motionY += 0.05f.toDouble()
        }
        if (this.dataManager.get(PBBDataFlag.Down.dataParameter) as Boolean) {
            this.motionY -= 0.05f.toDouble()
        }

        //move.
        if(this.controllingPassenger is EntityPlayer) {
            this.move(MoverType.PLAYER, this.motionX, this.motionY, this.motionZ)
        } else {
            this.move(MoverType.SELF, this.motionX, this.motionY, this.motionZ)
        }

        val t = this.tilePBB
        when {
            t != null -> {
                //座標が変化した場合
                if(this.prevPosX != this.posX || this.prevPosY != this.posY || this.prevPosZ != this.posZ) {
                    //角度計算などの片寄せ.
                    if(!this.world.isRemote) {
                        // Bridge angles are recalculated only on the server and only after the
                        // seat actually moved.
                        t.calcAndUpdatePBBAng()
                    }
                }
                //左キーが来た場合.
                if (this.dataManager.get(PBBDataFlag.Left.dataParameter) as Boolean) {
                    t.setHeadAng(t.getHeadAng() - 1f)
                    // The rider's view turns with the head, 1 degree per tick, so the camera keeps
                    // facing the same way relative to the head.
                    this.riddenByPlayer?.rotationYaw -= 1f
                }
                //右キーが来た場合.
                if (this.dataManager.get(PBBDataFlag.Right.dataParameter) as Boolean) {
                    t.setHeadAng(t.getHeadAng() + 1f)
                    this.riddenByPlayer?.rotationYaw += 1f
                }
            }
        }

        // Decays every tick, even under throttle. With full forward input the cap is still
        // reached, because the decay loses less than the throttle adds.
        this.speedMultiplier *= 0.98

        //リセットキーが来た場合.
        if(this.dataManager.get(PBBDataFlag.CameraReset.dataParameter) as Boolean) {
            this.controllingPassenger?.rotationYaw = this.headAng
            this.controllingPassenger?.rotationPitch = this.rotationPitch
            //フラグ下げ.
            this.dataFlagUpdateSync(PBBDataFlag.CameraReset, false)
        }

        //乗員の降車処理.
        when {
            //driving状態でなければ
            this.controllingPassenger == null -> {
                // The passenger left without the dismount flag. Drop the tracked player, and close
                // the overlay only if it is this seat's driver GUI.
                if(this.riddenByPlayer != null) {
                    this.riddenByPlayer = null
                    this.dataManager.set(PBBDataFlag.Dismount.dataParameter, false)
                    if(ModLordeLix.overlayGuiSystem.overlayScreen is PBBDriverGui) {
                        ModLordeLix.overlayGuiSystem.overlayScreen = null
                    }
                }
            }
            //降車フラグが立っている場合.
            this.dataManager.get(PBBDataFlag.Dismount.dataParameter) as Boolean -> {
                // The flag is cleared locally with set, not synced.
                this.controllingPassenger?.dismountRidingEntity()
                this.riddenByPlayer = null
                this.dataManager.set(PBBDataFlag.Dismount.dataParameter, false)
                ModLordeLix.overlayGuiSystem.overlayScreen = null
            }
        }

        super.onUpdate()
    }

    private fun requestOpenDriveSeat() {
        val message = PBBDriverOpenGuiMessage(this)
        PacketHandlerAPM.sendPacketEPM(message, this.controllingPassenger as EntityPlayerMP)
    }

    override fun updatePassenger(passenger: Entity) {
        if(this.controllingPassenger == passenger) {
            // The offset (0.75, 0, 1) is turned by -headAng. For example, at headAng 90 the rider
            // sits at (-1, 0, 0.75) from the seat, plus its yOffset and 1 block up.
            val ridx = Math.toRadians(-this.headAng.toDouble()).toFloat()
            val ofs = Vec3d(0.75, 0.0, 1.0).rotateYaw(ridx)
            val mx = ofs.x
            val mz = ofs.z
            passenger.setPosition(this.posX + mx, this.posY + this.controllingPassenger!!.yOffset + 1.0, this.posZ + mz)
        }
    }

    /**
     * Must be collidable to be targeted for interaction. The zero border adds no extra hit margin.
     */
    override fun canBeCollidedWith(): Boolean {
        return true
    }

    override fun getCollisionBorderSize(): Float {
        return 0f
    }

    override fun getControllingPassenger(): Entity? {
        // The first rider is the one that drives.
        return if(this.riddenByEntities.isEmpty()) null else this.riddenByEntities[0]
    }

    //キー操作等で呼ばれる.
    override fun processInitialInteract(player: EntityPlayer, hand: EnumHand): Boolean {
        // Boarding is allowed when the seat is empty, when the current rider is not a player, or
        // when the same player interacts again. Returns true so the interaction is always
        // consumed.
        if(this.controllingPassenger == null || this.controllingPassenger !is EntityPlayer || this.controllingPassenger == player) {
            player.startRiding(this)

            this.riddenByPlayer = player

            //開くGuiの同期.
            if(!this.world.isRemote) {
                this.requestOpenDriveSeat()
            }

            player.rotationYaw = this.headAng
        }
        return true
    }

    override fun readEntityFromNBT(nbtTagCompound: NBTTagCompound) {
        // Only headAng is saved. The tile link is not, so a seat loaded this way has no tile and
        // removes itself at the next tile check.
        this.headAng = nbtTagCompound.getFloat("headAng")
    }

    override fun writeEntityToNBT(nbtTagCompound: NBTTagCompound) {
        nbtTagCompound.setFloat("headAng", this.headAng)
    }
}
