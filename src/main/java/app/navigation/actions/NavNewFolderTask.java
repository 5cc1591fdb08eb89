/*
 * Runnable that, when run, starts another thread running NavNewFolderWorker with this task's
 * listener and name.
 */
package app.navigation.actions;

public class NavNewFolderTask implements Runnable {

	public final NewFolderNavListener listener;
	public final String name;

	public NavNewFolderTask(NewFolderNavListener listener, String name) {
		this.listener = listener;
		this.name = name;

	}

	public void run() {
		new Thread(new NavNewFolderWorker(this)).start();
	}
}
