package org.jalrovo.baike.view;

/**
 * Task given to SystemHelper.runInThread. run does nothing, and parent is never read.
 */
final class ArticleListNoOpRunnable implements Runnable {
	final ArticleListHandler parent;

	ArticleListNoOpRunnable(ArticleListHandler parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
	}
}
