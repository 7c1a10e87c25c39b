/*
 * Keeps a tile entity paired with a spawned PBBDriverSeat entity and derives the bridge's footer
 * yaw, pitch, length and leg length from where that seat sits relative to the block. Where
 * field_72995_K is false, the first tick spawns the seat, and later ticks send the shape out
 * through PBBAngShareMessage whenever hasChange is set. On the other side, the tick looks the seat
 * up by seatEntityID. The headAng and legAngDeg setters and calcAndUpdatePBBAng raise hasChange,
 * and the tick clears it after sending. NBT keeps the seat position, its ID, the head and leg
 * angles and the long/short choice.
 */
package lordelix.blocks.facility.pbb

import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.normal.BlockNormal
import lordelix.modcore.normal.TileNormal
import lordelix.util.Util
import net.minecraft.block.Block
import net.minecraft.block.BlockAir
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ITickable
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.Vec3d
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

open class TilePBB : TileNormal, ITickable {

	/**
	 * Lets posInit apply its metadata-based footer yaw only once; setAngPitchYaw also sets it, so
	 * posInit cannot overwrite values that were already received.
	 */
	private var posInitialized = false
	var useLongType = false
	var seat: PBBDriverSeat? = null
	var seatEntityID: Int = -1
	/**
	 * Seat coordinates start as NaN and are filled by setDefaultSeatPos, calcAndUpdatePBBAng,
	 * setAngPitchYaw or NBT.
	 */
	var seatX = Double.NaN
	var seatY = Double.NaN
	var seatZ = Double.NaN

	var legAngDeg: Float = 0f
		set(ang) {
			// Assigns rather than ORs, so setting the same value again clears a pending change.
			hasChange = field != ang
			field = ang
		}

	var footerYawAng: Float = 0f
		private set

	var bridgePitch: Float = -3f
	var bridgeLong: Float = 25f

	var headAng: Float = 90f
		set(ang) {
			// Normalises the angle through MathHelper.func_76142_g before comparing, so only a
			// changed normalised value flags a sync, and mirrors it onto the seat.
			val newValue = MathHelper.func_76142_g(ang)
			hasChange = field != newValue
			field = newValue
			this.seat?.headAng = newValue
		}

	var legLong = 0.25f

	var hasChange = false

	constructor(meta: Int) {
		// Maps metadata to a head angle: meta 0 gives 90, meta 1 gives 0, meta 2 gives -90 and
		// meta 3 gives -180.
		this.headAng = (-(meta - 2) * 90 - 90).toFloat()
	}

	constructor() {}

	override fun func_73660_a() {

		if (!this.field_145850_b!!.field_72995_K) {

			// Runs only while no seat exists. It spawns the seat facing headAng, records its
			// entity ID, re-notifies the block with its unchanged state and flag 3, then derives
			// the bridge shape.
			if (this.seat == null) {
				this.seat = PBBDriverSeat(this.field_145850_b, this)
				seat!!.field_70177_z = headAng
				seat!!.headAng = headAng
				this.field_145850_b!!.func_72838_d(this.seat)
				this.seatEntityID = seat!!.func_145782_y()
				this.field_145850_b!!.func_180495_p(this.field_174879_c).let { this.field_145850_b!!.func_184138_a(this.field_174879_c, it, it, 3) }
				calcAndUpdatePBBAng()
			}

			// Sends at most one sync per tick, then marks the tile dirty and clears the flag.
			if (hasChange) {
				sendSyncMsg()
				this.func_70296_d()
				hasChange = false
			}

		} else if (this.seat == null && this.seatEntityID >= 0) {
			// The seat is found by its stored entity ID; if that entity is not yet a
			// PBBDriverSeat, seat stays null and the lookup is retried on the next tick.
			if (this.field_145850_b != null) {
				val entity = this.field_145850_b!!.func_73045_a(seatEntityID)
				if (entity is PBBDriverSeat) {
					this.seat = entity
					seat!!.tilePBB = this
					calcAndUpdatePBBAng()
				}
			}
		}
	}

	/**
	 * Places the seat at a fixed offset for each metadata 0–3, farther out for the long type; any
	 * other metadata leaves the coordinates unchanged. Example: short type, meta 0, block at (10,
	 * 64, 10) gives (28.5, 63.75, 29.5).
	 */
	protected open fun setDefaultSeatPos() {
		if (useLongType) {
			when (this.func_145832_p()) {
				0 -> {
					seatX = this.field_174879_c!!.func_177958_n() + 0.5 + 27.0
					seatY = this.field_174879_c!!.func_177956_o() - 0.25
					seatZ = this.field_174879_c!!.func_177952_p() + 0.5 + 28.5
				}
				1 -> {
					seatX = this.field_174879_c!!.func_177958_n() + 0.5 - 28.5
					seatY = this.field_174879_c!!.func_177956_o() - 0.25
					seatZ = this.field_174879_c!!.func_177952_p() + 0.5 + 27.0
				}
				2 -> {
					seatX = this.field_174879_c!!.func_177958_n() + 0.5 - 27.0
					seatY = this.field_174879_c!!.func_177956_o() - 0.25
					seatZ = this.field_174879_c!!.func_177952_p() + 0.5 - 28.5
				}
				3 -> {
					seatX = this.field_174879_c!!.func_177958_n() + 0.5 +  28.5
					seatY = this.field_174879_c!!.func_177956_o() - 0.25
					seatZ = this.field_174879_c!!.func_177952_p() + 0.5 - 27.0
				}
			}
		} else {
			when (this.func_145832_p()) {
				0 -> {
					seatX = this.field_174879_c!!.func_177958_n() + 0.5 + 18.0
					seatY = this.field_174879_c!!.func_177956_o() - 0.25
					seatZ = this.field_174879_c!!.func_177952_p() + 0.5 + 19.0
				}
				1 -> {
					seatX = this.field_174879_c!!.func_177958_n() + 0.5 - 19.0
					seatY = this.field_174879_c!!.func_177956_o() - 0.25
					seatZ = this.field_174879_c!!.func_177952_p() + 0.5 + 18.0
				}
				2 -> {
					seatX = this.field_174879_c!!.func_177958_n() + 0.5 - 18.0
					seatY = this.field_174879_c!!.func_177956_o() - 0.25
					seatZ = this.field_174879_c!!.func_177952_p() + 0.5 - 19.0
				}
				3 -> {
					seatX = this.field_174879_c!!.func_177958_n() + 0.5 + 19.0
					seatY = this.field_174879_c!!.func_177956_o() - 0.25
					seatZ = this.field_174879_c!!.func_177952_p() + 0.5 - 18.0
				}
			}
		}
	}

	fun calcAndUpdatePBBAng() {
		if (this.seat != null) {

			val baseAngle = Util.angDegFromFacing_GL(this.facing)
			// The footer point is (0.5, 0, 1.5) from the block centre, rotated by the facing
			// angle; all seat offsets below are measured from it.
			val footerDiff = Vec3d(0.5, 0.0, 1.5).func_178785_b(Math.toRadians((-baseAngle).toDouble()).toFloat())

			val diffX = this.seat!!.field_70165_t - (this.field_174879_c!!.func_177958_n() + 0.5 + footerDiff.field_72450_a)
			val diffY = this.seat!!.field_70163_u - this.field_174879_c!!.func_177956_o() - 0.5
			val diffZ = this.seat!!.field_70161_v - (this.field_174879_c!!.func_177952_p() + 0.5 + footerDiff.field_72449_c)

			// A seat straight along +Z (dx 0, dz 10) gives a yaw of 0; a seat along +X (dx 10, dz
			// 0) gives 90.
			val diffAngYaw = -Math.toDegrees(Math.atan2(-diffX, diffZ))
			val diffXZ = Math.hypot(diffX, diffZ)
			val diffAngPitch = Math.toDegrees(Math.atan2(diffY, diffXZ))



			this.footerYawAng = diffAngYaw.toFloat()
			this.bridgePitch = diffAngPitch.toFloat()

			// Example: dx 3, dz 4 and dy 0 give a distance of 5, so the length is 5 - 1.25 = 3.75.
			this.bridgeLong = Math.hypot(diffY, diffXZ).toFloat() - 1.25f

			var groundHeight: Double
			var nowY = MathHelper.func_76128_c(this.seat!!.field_70163_u)
			val nowX = MathHelper.func_76128_c(this.seat!!.field_70165_t)
			val nowZ = MathHelper.func_76128_c(this.seat!!.field_70161_v)

			var block : Block? = null

			// Walk down from the seat through air to find the ground below it
			while (true) {
				block = this.field_145850_b!!.func_180495_p(BlockPos(nowX, nowY, nowZ)).func_177230_c()
				// Stops at the first non-air block, or once nowY has dropped below 0; the block at
				// that height is still read first.
				if (block == null || block !is BlockAir || nowY < 0) {
					break
				}
				nowY--
			}

			groundHeight = if (block is BlockNormal) {
				nowY - 1 + block.aabb.field_72337_e
			} else {
				nowY.toDouble()
			}

			// Example: a seat at y 70.2 with air down to y 65 and a plain block at 64 gives a
			// ground height of 64 and a legLong of 5.7.
			this.legLong = (this.seat!!.field_70163_u - groundHeight - 0.5).toFloat()


			seatX = this.seat!!.field_70165_t
			seatY = this.seat!!.field_70163_u
			seatZ = this.seat!!.field_70161_v

			// Flags a sync unconditionally, so the next tick broadcasts the recomputed shape.
			hasChange = true
		}
	}

	/**
	 * Also hands the new world to the seat entity, if there is one.
	 */
	override fun func_145834_a(world: World) {
		this.field_145850_b = world
		this.seat?.func_70029_a(world)
	}

	fun posInit() {
		if (!this.posInitialized) {
			val meta = this.func_145832_p()
			// Example: meta 2 gives 0 + 45 = 45 degrees; meta 0 gives 180 + 45 = 225.
			this.footerYawAng = (-(meta - 2) * 90).toFloat()
			this.footerYawAng += 45f
			this.posInitialized = true
		}
	}

	@SideOnly(Side.CLIENT)
	override fun getRenderBoundingBox(): AxisAlignedBB {
		return AxisAlignedBB(this.field_174879_c!!.func_177958_n() - 50.0, this.field_174879_c!!.func_177956_o() - 10.0, this.field_174879_c!!.func_177952_p() - 50.0,
				this.field_174879_c!!.func_177958_n() + 50.0, this.field_174879_c!!.func_177956_o() + 10.0, this.field_174879_c!!.func_177952_p() + 50.0)
	}

	private fun sendSyncMsg() {
		if (!this.field_145850_b!!.field_72995_K) {
			// Only runs where field_72995_K is false and reaches everything within 500 blocks.
			PacketHandlerAPM.sendPacketAround(
					PBBAngShareMessage(this, footerYawAng, bridgePitch, bridgeLong, headAng, legAngDeg, legLong, seatX, seatY, seatZ), this, 500.0)
		}
	}

	/**
	 * The order matters: default coordinates are set first, then the seat is moved there, then the
	 * shape is recomputed from the seat's new position.
	 */
	fun resetPos() {
		this.setDefaultSeatPos()
		this.seat?.func_70107_b(this.seatX, this.seatY, this.seatZ)
		this.calcAndUpdatePBBAng()
		this.func_70296_d()
	}

	/**
	 * Applies received values as a whole; headAng and legAngDeg go through their setters, so the
	 * seat's head follows too.
	 */
	fun setAngPitchYaw(footerYaw: Float, bridgePitch: Float, bridgeLong: Float,
	                   headYaw: Float, legAng: Float, legLong: Float,
	                   seatX: Double, seatY: Double, seatZ: Double) {
		this.footerYawAng = footerYaw
		this.bridgePitch = bridgePitch
		this.bridgeLong = bridgeLong
		this.headAng = headYaw
		this.legAngDeg = legAng
		this.legLong = legLong

		this.seatX = seatX
		this.seatY = seatY
		this.seatZ = seatZ

		this.func_70296_d()
		this.posInitialized = true
	}

	/**
	 * Returns true only when the long/short choice actually changed.
	 */
	fun setData(useLongType: Boolean): Boolean {
		if(this.useLongType != useLongType){
			this.useLongType = useLongType
			return true
		}
		return false
	}

	override fun func_145839_a(nbtTagCompound: NBTTagCompound) {
		super.func_145839_a(nbtTagCompound)

		this.legAngDeg = nbtTagCompound.func_74760_g("legAngDeg")
		// Goes through the headAng setter, so the loaded value is normalised and copied to a seat
		// if one is present.
		this.headAng = nbtTagCompound.func_74760_g("headAng")
		this.seatEntityID = nbtTagCompound.func_74762_e("seatEntityID")

		this.seatX = nbtTagCompound.func_74769_h("seatX")
		this.seatY = nbtTagCompound.func_74769_h("seatY")
		this.seatZ = nbtTagCompound.func_74769_h("seatZ")

		this.useLongType = nbtTagCompound.func_74767_n("useLongType")
	}

	/**
	 * Footer yaw, bridge pitch, bridge length and leg length are not saved; calcAndUpdatePBBAng
	 * derives them again once a seat is attached.
	 */
	override fun func_189515_b(nbtTagCompound: NBTTagCompound): NBTTagCompound {
		super.func_189515_b(nbtTagCompound)

		nbtTagCompound.func_74776_a("legAngDeg", legAngDeg)
		nbtTagCompound.func_74776_a("headAng", headAng)
		nbtTagCompound.func_74768_a("seatEntityID", this.seatEntityID)

		nbtTagCompound.func_74780_a("seatX", this.seatX)
		nbtTagCompound.func_74780_a("seatY", this.seatY)
		nbtTagCompound.func_74780_a("seatZ", this.seatZ)

		nbtTagCompound.func_74757_a("useLongType", this.useLongType)

		return nbtTagCompound
	}
}
