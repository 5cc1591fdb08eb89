/*
 * Renames the drawer listener's video item to the task's name through MediaUtils, using the
 * drawer's application context.
 */
package app.navigation.actions;

import app.util.MediaUtils;

public class NewFolderWorker implements Runnable {

	public final NewFolderTask task;

	public NewFolderWorker(NewFolderTask task) {
		this.task = task;
	}

	public void run() {
		MediaUtils.renameVideo(task.listener.drawer.getApplicationContext(),
				task.listener.item, task.name);

	}

}
