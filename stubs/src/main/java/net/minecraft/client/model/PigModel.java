// Stand-in of the host for PigModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class PigModel<T extends Entity> extends QuadrupedModel<T> {
    public PigModel(ModelPart root) { super(root, false, 4.0F, 4.0F, 2.0F, 2.0F, 24); }
}
