/*
 * Runs the drum screen. It loads a banner and an interstitial ad, sizes the menu buttons and ten
 * pad views from the screen size, loads one sound per pad into a SoundPool, and switches between a
 * menu, a kit chooser and the drum layout. The camera is opened in onResume and released in
 * onPause. It is reopened with the torch on when a kit is picked and with the torch off when
 * returning to the menu. Listener classes built here keep this activity and call its methods.
 */
package melrerex.magical.drum.free.touch.drum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class MainActivity extends Activity implements FrameCallback, Callback {
	/**
	 * selectedKit chooses which drums_light_big_drum_N image fills the pad views; selectedDrum is
	 * reset to 0 on return to the menu.
	 */
	int selectedKit=1;
	int selectedDrum=0;
	
	private InterstitialAd interstitialAd;
	private AdView adView;
		
	private MediaPlayer openPlayer;
	
	private int clickCount = 0;
	private int screenWidth,screenHeight;
	
	/**
	 * Holds one PadInfo per pad; index i-1 belongs to the view named drums i.
	 */
	ArrayList<PadInfo> drumList = new ArrayList<PadInfo>();
	
	private boolean menuShown=true;
	
	private ArrayList soundList = new ArrayList();
	
	SoundPool soundPool;
	/**
	 * Cleared on the first call to showChooser.
	 */
	private boolean firstLaunch=true;
	
	CameraView cameraView;
	
	/**
	 * Base64-decodes the input, decrypts it with DES using DrumApp.key's UTF-8 bytes, and builds a
	 * string in the platform charset. If any of the caught exceptions occurs, the input is
	 * returned unchanged. A Base64 decoding error is not among them and propagates to the caller.
	 */
	public static String decrypt(final String toDecrypt) {
		SecretKey key=null;
		byte arrayBytes[]=null;
		String decryptedUrl=toDecrypt;				        		
		Cipher cipher;
		try {
			DESKeySpec keySpec = new DESKeySpec(DrumApp.key.getBytes("UTF8"));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			key = keyFactory.generateSecret(keySpec);
			byte[] encrypted = Base64.decode(toDecrypt,Base64.DEFAULT);
			cipher = Cipher.getInstance("DES");				        								
			cipher.init(Cipher.DECRYPT_MODE, key);
			arrayBytes = cipher.doFinal(encrypted);
			decryptedUrl = new String(arrayBytes);
		} catch (InvalidKeyException e1) {
			
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			
			e1.printStackTrace();
		} catch (InvalidKeySpecException e) {
			
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			
			e.printStackTrace();
		} catch (BadPaddingException e) {
			
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			
			e.printStackTrace();
		}	        				
		return decryptedUrl;
	}
	
	/**
	 * If no ad is ready, this only requests one, so that call shows nothing.
	 */
	final void showInterstitial() {
		if (interstitialAd!=null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		else {
			loadInterstitial();
		}
	}
	
	/**
	 * Skips the request while an ad is already loaded; requests are tagged for child-directed
	 * treatment. interstitialAd must already exist, and onCreate creates it before the first call.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest request =
	        		new AdRequest.Builder()
		         	.tagForChildDirectedTreatment(true)
		         	.build();
			interstitialAd.loadAd(request);
		}
	}
	
	/**
	 * Loads the next interstitial as soon as one closes, so a later showInterstitial can find one
	 * ready.
	 */
	class AdClosedListener extends AdListener {
		private Activity activity;
    	public AdClosedListener(Activity activity) {
    		this.activity=activity;
    	}
    	@Override
    	public void onAdClosed() {
    		loadInterstitial();
    	}
    }	
	
	/**
	 * IDs are looked up by name, so the layout must contain drums1 to drums10. A missing one
	 * resolves to 0, and findViewById then returns null, which fails here.
	 */
	public void resetDrumImages()
	{
		for (int i=1;i<=10;i++) {
	       	final int resourceId = getResources().getIdentifier("drums" + i, "id", getPackageName());
	       	final int drawableId = getResources().getIdentifier("drums_light_big_drum_" + selectedKit, "drawable", getPackageName());
			findViewById(resourceId).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(resourceId)).setImageResource(drawableId);
		}
	}
	
	public ActivityContext activityContext;
	
	
	
	/**
	 * Used to cancel pending hideMenuTask posts in returnToMenu.
	 */
	@SuppressWarnings("deprecation")
	final Handler handler=new Handler();

	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if(ConnectivityUtil.isConnected(getApplicationContext())){
			adView = this.findViewById(R.id.mainLayout1);
			AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).tagForChildDirectedTreatment(true).build();
		    adView.loadAd(request);
		}else{
			// Offline, the banner gets height 0 so it takes no space.
			adView = this.findViewById(R.id.mainLayout1);
			adView.getLayoutParams().height = 0;
		}
		// The interstitial is created whether or not the device is online, so loadInterstitial and
		// showInterstitial never see null.
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.ads_interstial));   
	    interstitialAd.setAdListener(new AdClosedListener(this));	    
	    loadInterstitial();
		
		cameraView=findViewById(R.id.camera);
		// The camera is not open yet at this point, so this binds nothing; the preview starts when
		// the surface is created after onResume opens the camera.
		cameraView.initPreview();
		cameraView.setCallback(this);
		
		openPlayer=MediaPlayer.create(this, R.raw.open);
	    
		prefs=new PreferenceReader(this);		
		
		activityContext=new ActivityContext(this);
		activityContext.setListener(this);
		
		// Up to five sounds can play at once on the music stream.
		soundPool =new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool arg0, int arg1, int arg2) {
				
			}
		});		
				
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        
        Log.d(" ", "display: "+String.valueOf(width)+" "+String.valueOf(height));
        
        screenWidth = width;
        screenHeight = height;

		BitmapDrawable startImage = (BitmapDrawable) getResources().getDrawable(R.drawable.startapp);
		// Height over width of each button image keeps its proportions. On a 1080-pixel-wide
		// screen, a button is 324 wide, and an image twice as wide as tall gets a height of 162.
		float startRatio = (float) startImage.getBitmap().getHeight() / startImage.getBitmap().getWidth();
		
		BitmapDrawable moreAppsImage = (BitmapDrawable) getResources().getDrawable(R.drawable.moreapp);
		float moreAppsRatio = (float) moreAppsImage.getBitmap().getHeight() / moreAppsImage.getBitmap().getWidth();
		
		BitmapDrawable rateImage = (BitmapDrawable) getResources().getDrawable(R.drawable.rateusmaun);
		float rateRatio = (float) rateImage.getBitmap().getHeight() / rateImage.getBitmap().getWidth();
		
		BitmapDrawable shareImage = (BitmapDrawable) getResources().getDrawable(R.drawable.shareappman);
		float shareRatio = (float) shareImage.getBitmap().getHeight() / shareImage.getBitmap().getWidth();
			
		findViewById(R.id.startpiano).getLayoutParams().width = (int) (screenWidth*0.30);
		findViewById(R.id.startpiano).getLayoutParams().height = (int) (screenWidth*(0.30)*startRatio);
		
		findViewById(R.id.morpainos).getLayoutParams().width = (int) (screenWidth*0.30);
		findViewById(R.id.morpainos).getLayoutParams().height = (int) (screenWidth*(0.30)*moreAppsRatio);
		
		findViewById(R.id.ratepiano).getLayoutParams().width = (int) (screenWidth*0.30);
		findViewById(R.id.ratepiano).getLayoutParams().height = (int) (screenWidth*(0.30)*rateRatio);
		
		findViewById(R.id.sharepianos).getLayoutParams().width = (int) (screenWidth*0.30);
		findViewById(R.id.sharepianos).getLayoutParams().height = (int) (screenWidth*(0.30)*shareRatio);
		
		// The kit chooser takes 70 percent of the screen width.
		findViewById(R.id.choose_layout).getLayoutParams().width = (int) (screenWidth*0.70);
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.loading).setOnClickListener(new SpacerClickListener(this));
		findViewById(R.id.menu).setOnClickListener(new PaddingClickListener(this));
		findViewById(R.id.inner).setOnClickListener(new HelpClickListener(this));
		findViewById(R.id.choose_layout).setOnClickListener(new InfoClickListener(this));
        findViewById(R.id.popup_layout).setOnClickListener(new HideOnClickListener(this));
        findViewById(R.id.startpiano).setOnClickListener(new StartClickListener(this));
        findViewById(R.id.morpainos).setOnClickListener(new OpenUrlClickListener(this));
        findViewById(R.id.ratepiano).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.sharepianos).setOnClickListener(new ShareClickListener(this));
        
		// Each pad's left and top margins are fractions of screen width and height, and its square
		// size comes from the width only. For pad 4 on a 1080x1920 screen, that gives left 237,
		// top 864 and size 162. Sounds are loaded in pad order.
		for(int i=1;i<=10;i++){
                    final int viewId = getResources().getIdentifier("drums"+i, "id", getPackageName());
                    findViewById(viewId).setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) findViewById(viewId).getLayoutParams();
                    PadInfo drumInfo=new PadInfo(this);
                    
                    if(i==1){
                            drumInfo.position=new Point((int) (width*0.13), (int)(height*0.13));                         
                            drumInfo.width=(int) (width*0.18);
                            drumInfo.height=(int) (width*0.18);  
                    	drumInfo.soundId=soundPool.load(this, R.raw.crash1, 1);
                    }
                    else if(i==2){
                            drumInfo.position=new Point((int) (width*0.28), (int)(height*0.19));                                  
                            drumInfo.width=(int) (width*0.13);
                            drumInfo.height=(int) (width*0.13);
                            drumInfo.soundId=soundPool.load(this, R.raw.tom1, 1);
                    }
                    else if(i==3){
                            drumInfo.position=new Point((int) (width*0.095), (int)(height*0.42));                         
                            drumInfo.width=(int) (width*0.13);
                            drumInfo.height=(int) (width*0.13);
                            drumInfo.soundId=soundPool.load(this, R.raw.hat_closed, 1);
                    }
                    else if(i==4){
                            drumInfo.position=new Point((int) (width*0.22), (int)(height*0.45));                         
                            drumInfo.width=(int) (width*0.15);
                            drumInfo.height=(int) (width*0.15);
                            drumInfo.soundId=soundPool.load(this, R.raw.snare, 1);
                    }
                    else if(i==5){
                            drumInfo.position=new Point((int) (width*0.38), (int)(height*0.37));                         
                            drumInfo.width=(int) (width*0.25);
                            drumInfo.height=(int) (width*0.25);
                            drumInfo.soundId=soundPool.load(this, R.raw.kick, 1);
                    }   
                    else if(i==6){
                            drumInfo.position=new Point((int) (width*0.50), (int)(height*0.100));
                            drumInfo.width=(int) (width*0.140);
                            drumInfo.height=(int) (width*0.140);
                            drumInfo.soundId=soundPool.load(this, R.raw.tom2, 1);
                    }
                    else if(i==7){
                            drumInfo.position=new Point((int)(width*0.67), (int)(height*0.07));
                            drumInfo.width=(int) (width*0.20);
                            drumInfo.height=(int) (width*0.20);
                            drumInfo.soundId=soundPool.load(this, R.raw.ride, 1);
                    }
                    else if(i==8){
                            drumInfo.position=new Point((int)(width*0.61), (int)(height*0.30));
                            drumInfo.width=(int) (width*0.13);
                            drumInfo.height=(int) (width*0.13);
                            drumInfo.soundId=soundPool.load(this, R.raw.tom3, 1);
                    }
                    else if(i==9){
                            drumInfo.position=new Point((int)(width*0.785), (int)(height*0.38));
                            drumInfo.width=(int) (width*0.120);
                            drumInfo.height=(int) (width*0.120);
                            drumInfo.soundId=soundPool.load(this, R.raw.crash2, 1);
                    }
                    else if(i==10){
                            drumInfo.position=new Point((int)(width*0.65), (int)(height*0.43));
                            drumInfo.width=(int) (width*0.18);
                            drumInfo.height=(int) (width*0.18);
                        	drumInfo.soundId=soundPool.load(this, R.raw.tom4, 1);
                    }

                    drumList.add(drumInfo);
                    // get(i-1) is the pad just added only because drumList starts empty here, so
                    // its size equals i after each add.
                    params.width=drumList.get(i-1).width;
                    params.height=drumList.get(i-1).height;
                    params.topMargin=drumList.get(i-1).position.y;
                    params.leftMargin=drumList.get(i-1).position.x;
                    findViewById(viewId).setLayoutParams(params);
            }
		
		// Touches on the kit image go to DrumTouchListener; choose1 to choose4 each get a
		// ModeClickListener with their own number.
		findViewById(R.id.drumsimg).setOnTouchListener(new DrumTouchListener(this));
		for (int i=1;i<=4;i++) {
			final int id=getResources().getIdentifier("choose"+i, "id", getPackageName());
			findViewById(id).setOnClickListener(new ModeClickListener(this,i));
		}
	}
	
	/**
	 * The torch is set before switchCamera because the flash mode is applied while the camera is
	 * rebound. After that, the chooser is hidden and the drum layout shows the drums_N image for
	 * the picked kit.
	 */
	public void selectDrum(int drum) {
		cameraView.setFlashOn(true);
		cameraView.switchCamera();
		findViewById(R.id.choose_layout).setVisibility(View.INVISIBLE);
		findViewById(R.id.inner).setBackgroundResource(0);
		findViewById(R.id.drums_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.choose_text).setVisibility(View.INVISIBLE);
		resetDrumImages();
		final int id=getResources().getIdentifier("drums_"+drum, "drawable", getPackageName());
		((ImageView) findViewById(R.id.drumsimg)).setImageResource(id);
	}
	@Override
	public void onBitmapReady(Bitmap source) {
	}
	
	
	
	/**
	 * While menuEnabled is false, returnToMenu does nothing, so back from the drum or chooser
	 * screen leaves the view unchanged.
	 */
	public void lockMenu()
	{
		if (menuEnabled)
			menuEnabled=false;
	}
	
	/**
	 * Only the menu and its text are made visible again; the torch is turned off and the camera
	 * reopened so the new flash mode applies.
	 */
	public void returnToMenu() {
		if (menuEnabled) {
			menuShown=true;
			selectedDrum=0;
			findViewById(R.id.menu).setVisibility(View.VISIBLE);
			findViewById(R.id.choose_text).setVisibility(View.VISIBLE);
			handler.removeCallbacks(hideMenuTask);
			cameraView.setFlashOn(false);
			cameraView.switchCamera();
		}
	}

	public void showChooser() {
		findViewById(R.id.menu).setVisibility(View.INVISIBLE);
		findViewById(R.id.choose_layout).setVisibility(View.VISIBLE);	
		findViewById(R.id.drums_layout).setVisibility(View.INVISIBLE);
		findViewById(R.id.popup_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.inner).setBackgroundResource(R.drawable.bg);
		// getPreference must return a non-null string here, or the equals call throws.
		if(prefs.getPreference("drums2").equals("")){
			((ImageView) findViewById(R.id.choose2)).setImageResource(R.drawable.ic_drums_2);
		}else{
			((ImageView) findViewById(R.id.choose2)).setImageResource(R.drawable.ic_drums_2);
		}
		
		if(prefs.getPreference("drums3").equals("")){
			((ImageView) findViewById(R.id.choose3)).setImageResource(R.drawable.ic_drums_3);
		}else{
			((ImageView) findViewById(R.id.choose3)).setImageResource(R.drawable.ic_drums_3);
		}
		
		if(prefs.getPreference("drums4").equals("")){
			((ImageView) findViewById(R.id.choose4)).setImageResource(R.drawable.ic_drums_4);
		}else{
			((ImageView) findViewById(R.id.choose4)).setImageResource(R.drawable.ic_drums_4);
		}
		
		// Counts how many times the chooser has been opened.
		clickCount++;
		if (firstLaunch) {
			firstLaunch = false;

		}

	}

	boolean menuEnabled=true;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{		
	}

	@Override
	public void onBackPressed() {
			
        // A hidden menu means the chooser or drum view is showing, so back returns to the menu
        // instead of leaving.
        if(findViewById(R.id.menu).getVisibility()==View.INVISIBLE)
                returnToMenu();
        else{			 
        	 // When online, the exit-ads screen replaces this activity, which finishes right after
        	 // starting it; when offline, default back handling applies.
        	 if(ConnectivityUtil.isConnected(getApplicationContext())){
        		Intent intent = new Intent(MainActivity.this, A1_Exit_Ads.class);
        		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				}else{
        		super.onBackPressed();
        		}
        }
	}
		
	@Override
	public void onDestroy()
	{
		// The banner, sound pool and start sound are released here because their native resources
		// outlive the views.
		super.onDestroy();
		if (adView != null) {
		      adView.destroy();
		}
		if (soundPool != null) {
		      soundPool.release();
		}
		if (openPlayer != null) {
		      openPlayer.release();
		}
	}


	@Override
	public void onPause()
	{		
        super.onPause();
        // The torch is turned off and the camera freed on pause so the camera is not held while
        // the screen is in the background; onResume opens it again.
        cameraView.setFlashOn(false);
        if (cameraView!=null) {
        	cameraView.releaseCamera();
        }
        if (adView != null) {
        	adView.pause();
        }
	}


	@Override
	public void onResume()
	{
		super.onResume();
		if (adView != null) {
		      adView.resume();
		}
		if (cameraView!=null) {
			// Opening only; the preview is bound when the surface's surfaceCreated callback runs.
			cameraView.openCamera();		
		}
		new Handler().postDelayed(new Runnable() {

	               @Override
	               public void run() {
	               }
	          },
	     500);
	}
	
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);		
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}


	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged (hasFocus);
	}
	
	/**
	 * Posts of this task are removed in returnToMenu through handler.
	 */
	final Runnable hideMenuTask=new Runnable() {
		@Override
		public void run() {
		}
	};
	
	/**
	 * Set in onCreate, before any chooser click can call showChooser.
	 */
	public PreferenceReader prefs;
}
