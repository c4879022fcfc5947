/*
 * Serializable bean for one catalog category, built by CategoryLoadTask from its JSON element,
 * with an id, name, icon and list of children.
 */
package org.jalrovo.baike.view;

import java.io.Serializable;
import java.util.List;

public final class Category implements Serializable {

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setChildren(List children) {
		this.children = children;
	}

	public final String getName() {
		return name;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final String getIcon() {
		return icon;
	}

	public final List getChildren() {
		return children;
	}


	private int id;
	private String name;
	private String icon;
	/**
	 * CategoryLoadTask fills this with ArticleItem objects, or leaves it null when the article
	 * array is missing, empty or fails to parse.
	 */
	private List children;
}
