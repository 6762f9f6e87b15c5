// Stand-in for Minecraft's MoveControl: records the strafe the mob was told to make.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    private float strafeRight;

    public void m_24988_(float forward, float sideways) { this.strafeRight = sideways; }

    public float getStrafeRight() { return strafeRight; }
}
