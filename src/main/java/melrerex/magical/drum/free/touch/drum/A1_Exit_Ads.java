/*
 * Shows an exit screen with a close button and a button back to the drum screen. When the device
 * is online, it also loads a remote HTML page into a web view, using a base address that is
 * decrypted at runtime. When offline, the web view is hidden instead.
 */
package melrerex.magical.drum.free.touch.drum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class A1_Exit_Ads extends Activity {

	ImageView closeButton, appsButton;
	private WebView adWebView;
	private int screenWidth;
	public static String tag = "lena";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_exit_ads);
		
		closeButton = findViewById(R.id.imgvclose);
		appsButton = findViewById(R.id.shaoeapps);
		// Close ends only this activity; the apps button starts MainActivity fresh and then ends
		// this one.
		closeButton.setOnClickListener(new FinishClickListener(this));
		appsButton.setOnClickListener(new OpenMainClickListener(this));		
		
		// Any exception thrown in this block is caught and ignored, so the screen still shows its
		// two buttons even if the web view setup stops partway.
		try {
			adWebView =findViewById(R.id.adawebs);
			Display display = getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();	
			if(ConnectivityUtil.isConnected(getApplicationContext())){	
				ViewGroup.LayoutParams webViewParams=adWebView.getLayoutParams();
				adWebView.setLayoutParams(webViewParams);
				adWebView.getSettings().setJavaScriptEnabled(true);
				adWebView.getSettings().setLoadWithOverviewMode(true);
				adWebView.getSettings().setUseWideViewPort(true);		
				adWebView.getSettings().setDomStorageEnabled(true);
				// decrypt returns its input unchanged when it catches a decryption error, so in
				// that case the stored text itself becomes the prefix for the page path.
				adWebView.loadUrl(MainActivity.decrypt(ConnectivityUtil.encryptedUrl)+"Exit/exitapps.html");  
				adWebView.setBackgroundColor(Color.TRANSPARENT);
				adWebView.setVisibility(View.VISIBLE);
				
			}else{
				adWebView.setVisibility(View.GONE);
				
			}
		} catch (Exception e) {
		}
	}	
	
}
