/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.api.styles.primitives;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * A typesafe constant, shown by its name.
 */
public class MxConstants {
	private final String name;

	protected MxConstants(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

	/** The public static instances of the class, in the order they are declared. */
	public static Object[] getChoices(Class type) {
		ArrayList choices = new ArrayList();
		Field[] fields = type.getDeclaredFields();
		try {
			for (int i = 0; i < fields.length; i++)
				if (Modifier.isPublic(fields[i].getModifiers())
					&& Modifier.isStatic(fields[i].getModifiers())
					&& fields[i].getType() == type)
					choices.add(fields[i].get(null));
		} catch (IllegalAccessException x) {
			throw new RuntimeException(x);
		}
		return choices.toArray();
	}
}
