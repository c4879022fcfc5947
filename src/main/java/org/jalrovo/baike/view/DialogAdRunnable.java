/*
 * Runnable that CategoryListHandler runs on a named thread for message 2010.
 */
package org.jalrovo.baike.view;

final class DialogAdRunnable implements Runnable {

	@Override
	public final void run() {
	}
	
	DialogAdRunnable(CategoryListHandler listHandler) {
		this.listHandler = listHandler;
	}

	final CategoryListHandler listHandler;
}
