/*
 * Renames the listener's video item to the task's name through MediaUtils, using the navigation
 * screen's application context.
 */
package app.navigation.actions;

import app.util.MediaUtils;

public class NavNewFolderWorker implements Runnable {

	public final NavNewFolderTask task;

	public NavNewFolderWorker(NavNewFolderTask task) {
		this.task = task;
	}

	public void run() {
		MediaUtils.renameVideo(task.listener.screen.getApplicationContext(),
				task.listener.item, task.name);
	}

}
