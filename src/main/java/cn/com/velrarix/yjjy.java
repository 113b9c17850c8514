/*
 * Screen for submitting a feedback message with an optional contact field as a form POST to a
 * portal collection endpoint. Both inputs go into one XML document inside CDATA sections. The
 * submit button is disabled while the request runs. Success shows a toast and closes the screen;
 * failure re-enables the button so the user can retry.
 */
package cn.com.velrarix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class yjjy extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.yjjy);
	}
	public void yjjy_submit(View view){
		final EditText editText = findViewById(R.id.edit_yjjy); 
		EditText edit_lxfs = findViewById(R.id.edit_lxfs);
		final Button yjsubmit = findViewById(R.id.yjjy_comfirm_button);
		String content = editText.getText().toString();
		String lxfs = edit_lxfs.getText().toString();
		// Only the feedback text is checked, and whitespace-only text counts as empty; the contact
		// field may be blank and is still sent.
		if("".equals(editText.getText().toString().trim()))
		{
			Toast.makeText(this, "意见不能为空", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Disabling the button stops a second tap from sending a duplicate POST while this one
			// is in flight.
			yjsubmit.setText("正在提交中...");
			yjsubmit.setClickable(false);
			AsyncHttpClient client = new AsyncHttpClient();
			String url = "http://www.portal.example/infogate/collect";
			RequestParams params = new RequestParams();
			// Every form field except ObjectXML is a fixed value; the user's input reaches the
			// server only through ObjectXML.
			params.put("bIsVerifyCode", false);
			params.put("CachedInfoviewId", "");
			params.put("ChannelId", "3063");
			params.put("DocumentId", "0");
			params.put("encoding", "UTF-8");
			params.put("fileuploadurl", "http://www.portal.example/infogate/file/file_server_upload.jsp");
			params.put("GateWayInit", "http://www.portal.example/infogate/public/initpage.jsp");
			params.put("GATEWAYLOGIN", "http://www.portal.example/infogate/customer/demo_login.html?jerk=1");
			params.put("InfoViewId", "3");
			params.put("InfoviewTitle", "网友留言");
			params.put("JustCached", "0");
			params.put("NeedInit", "true");
			// "]]>" in user input is split so it cannot close the CDATA section early
			params.put("ObjectXML", "<?xml version='1.0'?><my:myFields xmlns:my='http://schemas.microsoft.com/office/infopath/'>" +
									"<my:网友昵称><![CDATA["+lxfs.replace("]]>", "]]]]><![CDATA[>")+"]]></my:网友昵称><my:发表内容><![CDATA["+content.replace("]]>", "]]]]><![CDATA[>")+"]]></my:发表内容></my:myFields>");
			params.put("OnlyCached", "false");
			params.put("readfileurl", "http://www.portal.example/infogate/file/file_server_read.jsp");
			params.put("resourcebase", "../../../images/infoview/");
			params.put("SiteId", "4");
			params.put("ValidVerifycodeUrl", "http://www.portal.example/infogate/customer/system/get_infoview_verify_code.jsp");
			params.put("verifycode", "null");
			params.put("verifycodeurl", "http://www.portal.example/infogate/verifycode");
			//post提交
			client.post(url, params, new AsyncHttpResponseHandler(){
			//提交成功时要做的事
				@Override
				public void onSuccess(int statusCode, Header[] headers,byte[] response)
				{
					Toast.makeText(yjjy.this, "提交成功，谢谢你的建议! ", Toast.LENGTH_SHORT).show();
					// On success the activity closes, so the button is never restored on this
					// path.
					finish();
				}
				//提交失败时要做的事
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,Throwable e)
				{
					Toast.makeText(yjjy.this, "提交失败请重试！", Toast.LENGTH_SHORT).show();
					// The button is restored only on failure, which lets the user resubmit the
					// same text.
					yjsubmit.setText("提交");
					yjsubmit.setClickable(true);	
				}

			});
		}
	}
	/**
	 * Closes the screen without sending anything.
	 */
	public void back(View view){
		finish();
	}

}
