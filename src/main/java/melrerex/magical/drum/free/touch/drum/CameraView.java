/*
 * A surface view that drives the legacy camera API. It opens a camera by index, binds that
 * camera's preview to this view's surface, sizes the view to the preview's aspect ratio, and sets
 * the torch on or off. When a capture is pending, it turns one NV21 preview frame into a rotated,
 * scaled bitmap and hands it to a FrameCallback. A camera must first be opened with openCamera or
 * switchCamera, since binding does nothing while camera is null; releaseCamera stops and frees it.
 */
package melrerex.magical.drum.free.touch.drum;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraView extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {
	public static String tag="ukak";
	
	private SurfaceHolder holder;
	private Camera camera;
	private FrameCallback callback=null;
	
	public Bitmap frame=null;
	private int cameraId=0;
	private BitmapFactory.Options decodeOptions =new BitmapFactory.Options();

	private boolean capturePending=false;
	private boolean previewReady=false;

	private boolean flashOn=false;
	private Context context;
	private int layoutWidth;
	private int layoutHeight;
	/**
	 * The mirror is applied first (preScale) and the rotation after (postRotate); for a 640x480
	 * source at 90 degrees, the result is 480x640.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle, boolean flip)
	{
		Matrix matrix = new Matrix();
		if (flip)
			matrix.preScale(-1, 1);
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	public CameraView(Context context) {
		super(context);
		init(context,null,0);
	}
	
	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs,0);
	}

	public CameraView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs,defStyle);
	}
	
	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.context=context;
		holder = getHolder();
		holder.addCallback(this);
		// The push-buffer type is needed for camera preview on old platform levels and is ignored
		// on newer ones.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setKeepScreenOn(true);
	}
	
	//make the programmatically created preview fit the device
	private void configurePreview() {
		surfaceCreated(holder);
	}
	
	public void setFlashOn(boolean on) {
		flashOn=on;
	}
	
	public boolean hasFlash() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	/**
	 * Frees any current camera, reopens the one at cameraId, then rebinds it; a torch state set
	 * beforehand with setFlashOn takes effect during this rebinding.
	 */
	public void switchCamera() {
		if (camera!=null){
			camera.setPreviewCallback (null);
			camera.stopPreview ();
			camera.release();
			camera = null;
		}
		
		// An index of 0 stays 0 and any other index becomes 1.
		if (cameraId==0)
			cameraId = 0;
		else
			cameraId = 1;
					
		try {
			// If opening throws, camera stays null and configurePreview then does nothing.
			camera = Camera.open (cameraId);
        } catch (Exception e) {
        }
		
        configurePreview();
	}
	
	/**
	 * The preview callback is cleared before stopping, so no further frame arrives for a released
	 * camera.
	 */
	public void releaseCamera() {
		if (camera!=null){
			camera.setPreviewCallback (null);
			camera.stopPreview ();
			camera.release();
			camera = null;
		}
	}
	
	/**
	 * Only opens the camera; preview starts when the surface is created or when initPreview runs.
	 */
	public void openCamera() {
		try {
			camera = Camera.open (cameraId);
        } catch (Exception e) {
        }		
	}
	
	public void initPreview() {
		configurePreview();
	}
	
	@Override
	protected void onDraw (Canvas canvas){
		super.onDraw(canvas);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The flag is cleared first, so each request converts exactly one frame.
		if (capturePending) {
			capturePending=false;
			Camera.Parameters parameters = cam.getParameters();
	        int width = parameters.getPreviewSize().width;
	        int height = parameters.getPreviewSize().height;

	        // Preview bytes are read as NV21, the legacy camera's default preview format, and go
	        // through JPEG at quality 100 because BitmapFactory cannot decode raw YUV.
	        YuvImage yuv = new YuvImage(data, ImageFormat.NV21, width, height, null);

	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out);

	        // RGB_565 uses two bytes per pixel, half of what ARGB_8888 needs.
	        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
	        // Camera 0 is rotated 90 degrees; any other camera is rotated and also mirrored.
	        if (cameraId == 0) {
	        	frame = rotateBitmap(BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), decodeOptions), 90, false);
	        }
	        else {
	        	frame = rotateBitmap(BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), decodeOptions), 90, true);
	        }
	        // Scaling to the view happens only after layout has given it a size; before that, the
	        // rotated frame keeps its own size.
	        if (getWidth()>0 && getHeight()>0) {
	        	frame = Bitmap.createScaledBitmap(frame, getWidth(), getHeight(), false);
	        }
	        if (callback!=null && frame!=null) {
	        	callback.onBitmapReady(frame);
	        }	        
		}
	}

	public void setCallback(FrameCallback cb) {
		callback=cb;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The field holder is used here; it is the same holder this callback was registered on.
		try {
        	if (camera!=null) {
        		camera.setPreviewDisplay(this.holder);
            	camera.setPreviewCallback(this); 
            }	       
        } catch (IOException e) {
            e.printStackTrace();
        }
		if (camera!=null) {
			Camera.Size size=camera.getParameters().getPreviewSize();
			// Width over height of the preview, for example 640x480 gives 1.333.
			final float aspect = (float) size.width / size.height;
			// The flash mode is written only on devices that report a camera flash.
			if (hasFlash()) {
				Camera.Parameters params = camera.getParameters();
				if (flashOn) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(params);
				}
				else {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(params);
				}
			}

			int free_width=getWidth();
			int free_height=getHeight();
			previewReady=true;

			final int orientation = getResources().getConfiguration().orientation;
			
			// In portrait, the display is rotated 90 degrees, the height is kept and width =
			// height / aspect, so 1280 / 1.333 gives 960. In landscape, the width is kept and 1920
			// / 1.333 gives 1440 for the height.
			if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
				camera.setDisplayOrientation (90);
				layoutHeight = free_height;
				layoutWidth = (int) (free_height / aspect);
			} else {
				camera.setDisplayOrientation (0);
				layoutWidth = free_width;
				layoutHeight = (int) (free_width / aspect);
			}

			FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
	        params.topMargin = 0;
	        params.bottomMargin = 0;
	        // The surface buffer is fixed to the same size as the layout, so the preview is not
	        // stretched into a differently sized surface.
	        getHolder().setFixedSize(layoutWidth, layoutHeight);
			this.setLayoutParams(params);
			Log.d("eee","set size "+layoutWidth+"x"+layoutHeight);
			
			// Preview starts last, after the callback, torch, orientation and size are all set.
			camera.startPreview();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		
	}

}
