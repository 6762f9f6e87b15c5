// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = item(64);
    public static final Item f_42383_ = tool(250);
    public static final Item f_42388_ = tool(1561);
    public static final Item f_42403_ = item(64);
    public static final Item f_42406_ = item(64);
    public static final Item f_42412_ = item(64);
    public static final Item f_42415_ = item(64);
    public static final Item f_42416_ = item(64);
    public static final Item f_42430_ = tool(32);
    public static final Item f_42436_ = item(64);
    public static final Item f_42437_ = item(64);
    public static final Item f_42454_ = item(64);
    public static final Item f_42468_ = tool(165);
    public static final Item f_42469_ = tool(240);
    public static final Item f_42470_ = tool(225);
    public static final Item f_42471_ = tool(195);
    public static final Item f_42472_ = tool(363);
    public static final Item f_42473_ = tool(528);
    public static final Item f_42474_ = tool(495);
    public static final Item f_42475_ = tool(429);
    public static final Item f_42500_ = item(64);
    public static final Item f_42583_ = item(64);
    public static final Item f_42591_ = item(64);
    public static final Item f_42612_ = item(64);
    public static final Item f_42616_ = item(64);

    private static Item item(int stackSize) { return new Item(new Item.Properties().m_41487_(stackSize)); }

    private static Item tool(int durability) { return new Item(new Item.Properties().m_41503_(durability)); }
}
