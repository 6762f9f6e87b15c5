// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Holds only pose matrices, unlike Minecraft's PoseStack, whose entries also carry a normal
     * matrix.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Matrix4f()); }

    public void m_85836_() { stack.push(new Matrix4f(stack.peek())); }

    public void m_85849_() { stack.pop(); }

    public void m_85837_(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }

    public void m_252781_(Quaternionf rotation) { stack.peek().rotate(rotation); }

    /** Host: the current matrix. */
    public Matrix4f matrix() { return stack.peek(); }

    /** Host: pushes not yet popped. */
    public int depth() { return stack.size() - 1; }
}
