/*
 * Runnable that, when run, calls lockMenu on the main activity it was built with.
 */
package melrerex.magical.drum.free.touch.drum;

class CallbackRunnable implements Runnable {

	final MainActivity activity;

	CallbackRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockMenu();
	}
}
