// Stand-in for Minecraft's MutableComponent: literal text with its formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) { this.text = text; }

    /** The stand-in shows no colours: the text stays as it is. */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    @Override
    public String getString() { return text; }

    @Override
    public String toString() { return text; }
}
