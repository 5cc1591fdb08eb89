/*
 * Runnable that hands the drawer listener and the entered name to a NewFolderWorker on a fresh
 * thread.
 */
package app.navigation.actions;

public class NewFolderTask implements Runnable {

	public final NewFolderDrawerListener listener;
	public final String name;

	public NewFolderTask(NewFolderDrawerListener listener, String name) {
		this.listener = listener;
		this.name = name;

	}

	public void run() {
		new Thread(new NewFolderWorker(this)).start();
	}
}
