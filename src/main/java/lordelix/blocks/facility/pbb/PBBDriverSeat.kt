/*
 * Drives a hidden seat entity tied to a TilePBB: a rider's strafe and forward input turn and
 * accelerate it, and flag values in its synced data add braking, vertical movement, head rotation,
 * camera reset and dismount before the resulting motion is applied each tick. Client code changes
 * flags through dataFlagUpdateSync, which also sends them to the server, and the tick then reads
 * the same flags on both sides. On the server the tile is checked every 22 ticks, and the seat is
 * removed once the tile is gone or was never set. Moving on the server also asks the tile to
 * recompute its angles, and only headAng is saved.
 */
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
    /**
     * Seat's own heading in degrees. It places the passenger, sets the rider's yaw on mounting and
     * on camera reset, and is the only value written to NBT.
     */
    var headAng = 90f
    /**
     * Null when built through the world-only constructor, as after loading, and the periodic
     * server check then removes the seat.
     */
    var tilePBB : TilePBB? = null
    private var tileCheckCnt = 0
    /**
     * Signed speed per tick. It is kept within ±0.1 while a player rides and is zeroed once its
     * size is at most 0.005.
     */
    private var speedMultiplier = 0.0
    /**
     * Set on interaction and cleared on dismount. Unlike the first passenger, it is not saved.
     */
    private var riddenByPlayer: EntityPlayer? = null

    constructor(world: World): super(world)

    constructor(world: World, tilePBB: TilePBB): super(world) {
        this.tilePBB = tilePBB
        this.func_70107_b(tilePBB.seatX, tilePBB.seatY, tilePBB.seatZ)

        //非表示化.
        this.func_82142_c(true)
    }

    override fun func_70088_a() {
        // Every flag starts false, and dataFlagUpdateSync compares against these values.
        this.field_70180_af.func_187214_a(PBBDataFlag.GuiOpen.dataParameter, false)
        this.field_70180_af.func_187214_a(PBBDataFlag.Brake.dataParameter, false)
        this.field_70180_af.func_187214_a(PBBDataFlag.Dismount.dataParameter, false)
        this.field_70180_af.func_187214_a(PBBDataFlag.CameraReset.dataParameter, false)
        this.field_70180_af.func_187214_a(PBBDataFlag.Left.dataParameter, false)
        this.field_70180_af.func_187214_a(PBBDataFlag.Right.dataParameter, false)
        this.field_70180_af.func_187214_a(PBBDataFlag.Up.dataParameter, false)
        this.field_70180_af.func_187214_a(PBBDataFlag.Down.dataParameter, false)
    }

    //クライアント側で値が変化した場合のみ更新し、サーバーへ送信.
    fun dataFlagUpdateSync(flag: PBBDataFlag, data: Boolean) {
        // Only the client writes here, and only when the value differs, so a repeated call sends
        // no second packet and on the server nothing happens.
        val oldData = this.field_70180_af.func_187225_a(flag.dataParameter)
        if(this.field_70170_p.field_72995_K && oldData != data) {
            this.field_70180_af.func_187227_b(flag.dataParameter, data)
            PacketHandlerAPM.sendPacketServer(PBBDataFlagMessage(this, flag, data))
        }
    }

    override fun func_70106_y() {
        // Clears the rider, the Dismount flag and the overlay before delegating to super.
        if (this.riddenByPlayer != null) {
            this.riddenByPlayer = null
            this.dataFlagUpdateSync(PBBDataFlag.Dismount, false)
            ModLordeLix.overlayGuiSystem.overlayScreen = null
        }
        //乗員がおらず降車フラグが立っている場合は降車処理を行う.
        if(this.func_184188_bt().isEmpty() &&
           this.field_70180_af.func_187225_a(PBBDataFlag.Dismount.dataParameter)) {
            this.riddenByPlayer?.func_82142_c(false)
            this.riddenByPlayer?.func_184210_p()
            this.riddenByPlayer = null
            this.dataFlagUpdateSync(PBBDataFlag.Dismount, false)
            ModLordeLix.overlayGuiSystem.overlayScreen = null
        }
        super.func_70106_y()
    }

    override fun func_70071_h_() {
        if(!this.field_70170_p.field_72995_K) {
            //タイルチェックの周期化.
            if(this.tileCheckCnt++ > 20) {
                val t = this.tilePBB
                when {
                    t != null -> {
                        if(t.func_145837_r()) {
                            this.func_70106_y()
                        }
                    }
                    else -> {
                        this.func_70106_y()
                    }
                }
                this.tileCheckCnt = 0
            }
        }

        //方向転換.
        if (this.func_184179_bs() is EntityPlayer) {
            //クライアントサイドのみの処理.
            if(this.field_70170_p.field_72995_K && Minecraft.func_71410_x().field_71462_r == null &&
               this.field_70180_af.func_187225_a(PBBDataFlag.GuiOpen.dataParameter)) {
                //GUI展開.
                ModLordeLix.overlayGuiSystem.overlayScreen = PBBDriverGui(this.func_184179_bs() as EntityPlayer)
                this.field_70180_af.func_187227_b(PBBDataFlag.GuiOpen.dataParameter, false)
            }

            //方向転換.
            val rb = this.func_184179_bs() as EntityLivingBase
            // Strafe input is scaled by 1.125 and clamped to ±3 degrees per tick, so an input of
            // 1.0 turns the seat by -1.125 degrees.
            var lx = (-rb.field_70702_br*1.125f).toDouble()
            if(3.0 < Math.abs(lx)) {
                lx = if(0<lx) 3.0 else -3.0
            }
            this.field_70177_z = MathHelper.func_76138_g(this.field_70177_z + lx).toFloat()
            this.tilePBB?.legAngDeg = this.field_70177_z
            //速度.
            this.speedMultiplier += rb.field_191988_bg / 100.0
            //最大速度.
            if (this.speedMultiplier > 0.1) {
                // Each tick adds forward input / 100, so forward input 1.0 reaches this cap after
                // ten ticks.
                this.speedMultiplier = 0.1
            } else if(this.speedMultiplier < -0.1) {
                this.speedMultiplier = -0.1
            }
            //段差にひっかからない.
            this.field_70138_W = 0.5f
        } else {
            // Without a player the speed halves each tick and the seat gets no step height.
            this.speedMultiplier *= 0.5
            //段差に引っかかる.
            this.field_70138_W = 0.0f
        }

        //ブレーキ.
        if(this.field_70180_af.func_187225_a(PBBDataFlag.Brake.dataParameter)) {
            // Brake shrinks the magnitude by 0.005 per tick and keeps the sign, so -0.1 becomes
            // -0.095.
            this.speedMultiplier = (Math.abs(this.speedMultiplier)-0.005) * if(this.speedMultiplier < 0) -1 else 1
        }
        //速度が下がったら停止.
        if(Math.abs(this.speedMultiplier) <= 0.005) {
            // Below this dead zone the seat stops, so a slow seat cannot keep creeping under the
            // 0.98 decay.
            this.speedMultiplier = 0.0
        }

        //移動.
        val rd = Math.toRadians(this.field_70177_z.toDouble())
        // Heading 90 gives rd = π/2, so x motion becomes -speed and z motion 0.
        this.field_70159_w = -Math.sin(rd) * this.speedMultiplier
        this.field_70179_y = Math.cos(rd) * this.speedMultiplier
        // Vertical motion is rebuilt each tick, so holding Up and Down together cancels to 0.
        this.field_70181_x = 0.0

        //上下
        if (this.field_70180_af.func_187225_a(PBBDataFlag.Up.dataParameter)) {
            this.field_70181_x += 0.05f.toDouble()
        }
        if (this.field_70180_af.func_187225_a(PBBDataFlag.Down.dataParameter)) {
            this.field_70181_x -= 0.05f.toDouble()
        }

        //move.
        if(this.func_184179_bs() is EntityPlayer) {
            this.func_70091_d(MoverType.PLAYER, this.field_70159_w, this.field_70181_x, this.field_70179_y)
        } else {
            this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y)
        }

        val t = this.tilePBB
        when {
            t != null -> {
                //座標が変化した場合
                if(this.field_70169_q != this.field_70165_t || this.field_70167_r != this.field_70163_u || this.field_70166_s != this.field_70161_v) {
                    //角度計算などの片寄せ.
                    if(!this.field_70170_p.field_72995_K) {
                        // Runs only on the server, and only when the previous position differs
                        // from the current one.
                        t.calcAndUpdatePBBAng()
                    }
                }
                //左キーが来た場合.
                if (this.field_70180_af.func_187225_a(PBBDataFlag.Left.dataParameter)) {
                    // Left and Right turn the tile's head and riddenByPlayer by one degree per
                    // tick, and the seat's own headAng is unchanged.
                    t.headAng = t.headAng - 1f
                    this.riddenByPlayer?.field_70177_z -= 1f
                }
                //右キーが来た場合.
                if (this.field_70180_af.func_187225_a(PBBDataFlag.Right.dataParameter)) {
                    t.headAng = t.headAng + 1f
                    this.riddenByPlayer?.field_70177_z += 1f
                }
            }
        }

        // Decay is applied after moving, so the next tick starts from 98% of this tick's speed.
        this.speedMultiplier *= 0.98

        //リセットキーが来た場合.
        if(this.field_70180_af.func_187225_a(PBBDataFlag.CameraReset.dataParameter)) {
            // Points the first passenger at the seat's headAng and pitch, then lowers the flag
            // through dataFlagUpdateSync, which only acts on the client.
            this.func_184179_bs()?.field_70177_z = this.headAng
            this.func_184179_bs()?.field_70125_A = this.field_70125_A
            //フラグ下げ.
            this.dataFlagUpdateSync(PBBDataFlag.CameraReset, false)
        }

        //乗員の降車処理.
        when {
            //driving状態でなければ
            this.func_184179_bs() == null -> {
                // With no passenger, forget the rider, clear Dismount directly and remove the
                // overlay only if it is a PBBDriverGui.
                if(this.riddenByPlayer != null) {
                    this.riddenByPlayer = null
                    this.field_70180_af.func_187227_b(PBBDataFlag.Dismount.dataParameter, false)
                    if(ModLordeLix.overlayGuiSystem.overlayScreen is PBBDriverGui) {
                        ModLordeLix.overlayGuiSystem.overlayScreen = null
                    }
                }
            }
            //降車フラグが立っている場合.
            this.field_70180_af.func_187225_a(PBBDataFlag.Dismount.dataParameter) -> {
                // With Dismount set and a passenger present, eject the first passenger and clear
                // state. The flag is written directly, so each side lowers it on its own.
                this.func_184179_bs()?.func_184210_p()
                this.riddenByPlayer = null
                this.field_70180_af.func_187227_b(PBBDataFlag.Dismount.dataParameter, false)
                ModLordeLix.overlayGuiSystem.overlayScreen = null
            }
        }

        super.func_70071_h_()
    }

    private fun requestOpenDriveSeat() {
        // The cast requires the first passenger to be a server player at this point.
        PacketHandlerAPM.sendPacketEPM(PBBDriverOpenGuiMessage(this), this.func_184179_bs() as EntityPlayerMP)
    }

    override fun func_184232_k(passenger: Entity) {
        if(this.func_184179_bs() == passenger) {
            // The offset (0.75, 0, 1.0) is rotated by -headAng degrees around the seat, and only
            // the first passenger is placed, 1.0 above plus its func_70033_W value.
            val ridx = Math.toRadians(-this.headAng.toDouble()).toFloat()
            val ofs = Vec3d(0.75, 0.0, 1.0).func_178785_b(ridx)
            val mx = ofs.field_72450_a
            val mz = ofs.field_72449_c
            passenger.func_70107_b(this.field_70165_t + mx, this.field_70163_u + this.func_184179_bs()!!.func_70033_W() + 1.0, this.field_70161_v + mz)
        }
    }

    override fun func_70067_L(): Boolean {
        return true
    }

    override fun func_70111_Y(): Float {
        return 0f
    }

    override fun func_184179_bs(): Entity? {
        // The first entry of func_184188_bt is the controller, and an empty list gives null.
        return if(this.func_184188_bt().isEmpty()) null else this.func_184188_bt()[0]
    }

    //キー操作等で呼ばれる.
    override fun func_184230_a(player: EntityPlayer, hand: EnumHand): Boolean {
        // Mounting is allowed when nobody controls the seat, when the controller is not a player,
        // or when it is this same player. The result is always true.
        if(this.func_184179_bs() == null || this.func_184179_bs() !is EntityPlayer || this.func_184179_bs() == player) {
            player.func_184220_m(this)

            this.riddenByPlayer = player

            //開くGuiの同期.
            if(!this.field_70170_p.field_72995_K) {
                this.requestOpenDriveSeat()
            }

            // The rider faces the seat heading on mounting.
            player.field_70177_z = this.headAng
        }
        return true
    }

    override fun func_70037_a(nbtTagCompound: NBTTagCompound) {
        // A missing key reads as 0, not the default 90.
        this.headAng = nbtTagCompound.func_74760_g("headAng")
    }

    override fun func_70014_b(nbtTagCompound: NBTTagCompound) {
        nbtTagCompound.func_74776_a("headAng", this.headAng)
    }
}
