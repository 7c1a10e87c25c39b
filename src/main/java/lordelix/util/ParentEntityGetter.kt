package lordelix.util

import lordelix.modsystem.navigation.autopilot.EntityAutopilotCarrier

import net.minecraft.entity.Entity

object ParentEntityGetter {
    /**
     * The entity at the bottom of the riding chain: the aircraft a player sits in. An autopilot
     * carrier under the aircraft is not counted.
     */
    fun getParent(entity: Entity): Entity {
        var parent = entity
        while (true) {
            val riding = parent.func_184187_bx()
            if (riding == null || riding is EntityAutopilotCarrier) return parent
            parent = riding
        }
    }

    /** Whether the entity, or with checkRiding the entity it rides, stands on the ground. */
    fun isOnGrownd(entity: Entity, checkRiding: Boolean): Boolean {
        return entity.field_70122_E || checkRiding && entity.func_184187_bx()?.field_70122_E == true
    }
}
