/*
 * Named group of child node factories. create turns it into a ContentGroup for the given drawable
 * and layer, and toString prints the name and children.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements NodeFactory {

	public final String name;
	public final List<NodeFactory> items;
	public final boolean hidden;

	public ShapeGroup(String name, List<NodeFactory> items, boolean hasAnimation) {
		this.name = name;
		this.items = items;
		// The constructor's hasAnimation argument is stored as hidden.
		this.hidden = hasAnimation;
	}

	@Override
	public Content create(CompositionDrawable d, BaseLayer l) {
		return new ContentGroup(d, l, this);
	}

	@Override
	public String toString() {
		StringBuilder builder = ViewLogUtils.newBuilderWith("ShapeGroup{name='");
		builder.append(name).append("' Shapes: ").append(Arrays.toString(items.toArray())).append('}');
		return builder.toString();
	}
}
