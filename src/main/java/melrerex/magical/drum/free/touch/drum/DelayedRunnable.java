/*
 * Runnable that tells the activity's cameraView to switch camera, reading that field when run.
 */
package melrerex.magical.drum.free.touch.drum;

class DelayedRunnable implements Runnable {

	final MainActivity activity;

	DelayedRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cameraView.switchCamera();
	}
}
