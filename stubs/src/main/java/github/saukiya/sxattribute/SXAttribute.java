// Stand-in for SX-Attribute: the plug-in's entry point, giving access to item tags.
package github.saukiya.sxattribute;

import github.saukiya.sxattribute.nbt.ItemNBT;

public final class SXAttribute {

    private static final ItemNBT NMS_BASE = new ItemNBT();

    private SXAttribute() {
    }

    public static ItemNBT getNMSBase() {
        return NMS_BASE;
    }
}
