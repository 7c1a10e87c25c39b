// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.entity;

public enum MoverType { SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER }
