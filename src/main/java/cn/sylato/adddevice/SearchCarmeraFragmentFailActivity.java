/*
 * Shows a screen after a camera search fails, letting the user retry through WIfiAddDeviceActivity
 * or leave. An is4G intent extra, false when absent, swaps in a 4G tip with doubled line spacing
 * and pushes the title down. Coming back from the retry screen under request code 999 reports
 * result code 99 to this screen's caller and closes it.
 */
package cn.sylato.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.R;
import cn.sylato.base.BaseActivity;

public class SearchCarmeraFragmentFailActivity extends BaseActivity implements
OnClickListener {
    private boolean is4G;
    private TextView title;
    private TextView contentTv;

    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_camera_config_guide_fail);
        title=(TextView) findViewById(R.id.title);
        contentTv=(TextView) findViewById(R.id.content_text);
        title.setText(getString(R.string.page26_page8_connstus_connecting));
        is4G=getIntent().getBooleanExtra("is4G", false);
        
        findViewById(R.id.btnNo).setOnClickListener(this);
        findViewById(R.id.btnYes).setOnClickListener(this);
        
        if(is4G){
        	contentTv.setText(R.string.setting_4g_tip_note);
            // Multiplier 2 with no added pixels doubles each line's height; the 200 padding below
            // is raw pixels, not dp.
            contentTv.setLineSpacing(0, 2);
            findViewById(R.id.title_text).setPadding(0, 200, 0, 0);
        }
        
        
        back = (ImageView) findViewById(R.id.back);
        back.setBackgroundResource(R.drawable.ic_action_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
    }
    private ImageView  back;
	@Override
	public void onClick(View v) {
		// The No and back buttons both finish without setting a result.
		switch(v.getId()){
		case R.id.btnNo:
			finish();
			break;
		case R.id.btnYes:
			Intent intent=new Intent();
			intent.setClass(SearchCarmeraFragmentFailActivity.this, WIfiAddDeviceActivity.class);
			// onActivityResult matches request code 999 to pass result 99 upward.
			this.startActivityForResult(intent, 999);
			break;
		case R.id.back:
			this.finish();
			break;
		}
	}
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) 
{
    super.onActivityResult(requestCode, resultCode, data);
    Log.i("wifi", "AddCarmeraFragmentYesOrNoActivity onActivityResult:"+requestCode+ ","+resultCode);
    switch (requestCode) 
    {
	    case Activity.RESULT_OK:
	    {
	        this.finish();
	    }
    	break;
    	case 999://WIfiAddDeviceActivity
    	{
	    	// Result 99 is sent whatever resultCode the retry screen gave, with no data intent.
	    	setResult(99,null);
	        finish();
    	}
    }
}
}
