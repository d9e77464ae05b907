// Stand-in of the host for PoseStack; the host draws nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
