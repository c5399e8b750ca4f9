/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.styles;

import com.gp.api.styles.primitives.MxConstants;

/**
 * The engine's typesafe constants.
 */
public class MxStandardConstants {
	/** How a decoration's outline is drawn. */
	public static final class Decoration extends MxConstants {
		public static final Decoration none = new Decoration("none");
		public static final Decoration solid = new Decoration("solid");
		public static final Decoration dashed = new Decoration("dashed");
		public static final Decoration dotted = new Decoration("dotted");

		private Decoration(String name) {
			super(name);
		}
	}
}
