/*
 * Offers up to four bet limits for the table picked on the previous screen, found through
 * AppData's click index. Each limit button shows its text from TableInfo and is disabled when that
 * text is empty, null or "0 - 0". A chosen limit is stored on that table, the table becomes the
 * current table, the click index is cleared, and the activity finishes with an OK result.
 */
package ca.ct.android855casino;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ca.ct.bean.AppData;
import ca.ct.bean.TableInfo;

import cambodia.crowntechnology.android_855casino.R;

public class LimitActivity extends Activity{
	
	private Button btn_Limit1;
	private Button btn_Limit2;
	private Button btn_Limit3;
	private Button btn_Limit4;
	
	private TableInfo tableInfo;
	
	private AppData appData;
	private ProgressDialog mProgressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_limit);
		
		appData = (AppData)getApplication();
		
		tableInfo = appData.getTableInfoById(appData.getClickButtonIndex());
		
		btn_Limit1 = (Button)findViewById(R.id.btn_limit1);
		btn_Limit2 = (Button)findViewById(R.id.btn_limit2);
		btn_Limit3 = (Button)findViewById(R.id.btn_limit3);
		btn_Limit4 = (Button)findViewById(R.id.btn_limit4);
		
		// setText runs before the checks below, which only decide whether each button is enabled.
		btn_Limit1.setText(tableInfo.getLimitIndex1());
		btn_Limit2.setText(tableInfo.getLimitIndex2());
		btn_Limit3.setText(tableInfo.getLimitIndex3());
		btn_Limit4.setText(tableInfo.getLimitIndex4());
		
		if("0 - 0".equals(tableInfo.getLimitIndex1()) || "".equals(tableInfo.getLimitIndex1()) || tableInfo.getLimitIndex1() == null){
			btn_Limit1.setEnabled(false);
		}
		
		if("0 - 0".equals(tableInfo.getLimitIndex2()) || "".equals(tableInfo.getLimitIndex2()) || tableInfo.getLimitIndex2() == null){
			btn_Limit2.setEnabled(false);
		}
		
		if("0 - 0".equals(tableInfo.getLimitIndex3()) || "".equals(tableInfo.getLimitIndex3()) || tableInfo.getLimitIndex3() == null){
			btn_Limit3.setEnabled(false);
		}
		
		if("0 - 0".equals(tableInfo.getLimitIndex4()) || "".equals(tableInfo.getLimitIndex4()) || tableInfo.getLimitIndex4() == null){
			btn_Limit4.setEnabled(false);
		}
	}
	
	public void chooseLimit1(View view){
		gotoTable(1);
		finish();
	}
	public void chooseLimit2(View view){
		gotoTable(2);
		finish();
	}

	public void chooseLimit3(View view){
		gotoTable(3);
		finish();
	}

	public void chooseLimit4(View view){
		gotoTable(4);
		finish();
	}
//back
	public void chooseCancel(View view){
		// Cancel sets no result, so the caller gets the default canceled result; the open-limit
		// flag is set just as on the table screen's back press.
		appData.setClickButtonIndex(0);
		appData.setOpenLimitActivity(true);
		finish();
	}
	
	public void gotoTable(int limitIndex){
		
		// Both of these lines read the click index, so they have to run before it is reset to 0.
		appData.getTableInfoById(appData.getClickButtonIndex()).setLimitIndex(limitIndex);
		appData.setTableIndex(appData.getClickButtonIndex());
		appData.setClickButtonIndex(0);
		
		Uri data = Uri.parse("OK");
		Intent result = new Intent(null,data);
		// The result is set before finishing, so the caller receives RESULT_OK.
		setResult(RESULT_OK, result);
		
		finish();
	}
}
