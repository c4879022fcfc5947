package org.jalrovo.baike.view;

/**
 * Task given to SystemHelper.runInThread. run does nothing, and parent is held but never read.
 */
final class NoOpRunnable implements Runnable {
	final RecommendViewHandler parent;

	NoOpRunnable(RecommendViewHandler parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
	}
}
