// Stand-in of the host for StringRepresentable.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
