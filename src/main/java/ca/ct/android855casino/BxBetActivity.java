/*
 * Takes an insurance bet on the side given by AppData's insurance state, sends it to the server
 * and closes. The chip buttons, clicked or focused, put a chip value in betChipMessage. bxbet adds
 * it to the pending total tmpBetMoney within the balance and the getBxxe limit and redraws the
 * chip. cancel resets the pending total to the accepted amount betSucceed. submit posts the
 * difference on a worker thread; the Handler brings the outcome back to the UI thread, and the
 * accepted chip is drawn on the table screen through WebSiteUrl.IBaccarat.
 */
package ca.ct.android855casino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.ct.bean.AppData;
import ca.ct.bean.BaccaratTableInfo;
import ca.ct.service.DrawLuzi;
import ca.ct.service.FrontMuzicService;
import ca.ct.service.impl.DrawLuziBean;
import ca.ct.tools.WebSiteUrl;

import cambodia.crowntechnology.android_855casino.R;

import java.util.regex.Pattern;

public class BxBetActivity extends Activity{
	/**
	 * Message codes that the submit thread posts to handler.
	 */
	public static final int CLOSE_ACTIVITY = 1;
	public static final int BET_FAIL = 2;
	
    private AppData appData;
    private BaccaratTableInfo tableInfo;
    private DrawLuzi drawLuzi;
    
    private boolean b_Mute;
	private ComponentName componentFront;
	private IBaccaratActivity iBaccaratActivity;
    
	private RelativeLayout bxBetBg;
	private FrameLayout frameLayout_bxbet;
	private FrameLayout frameLayout_bx;
	
	private TextView bxLimit;
	private TextView bxOdds;
	
	private int playerBxBetMoney;
	private int bankerBxBetMoney;
	protected int playerBxBetSucceed;
	protected int bankerBxBetSucceed;
	
	private float PBXMultiple;
	private float BBXMultiple;
	
	/**
	 * Amount the server last accepted; submit sends tmpBetMoney minus this.
	 */
	private int betSucceed;
	/**
	 * Blocks repeat submits while a request is in flight; only a BET_FAIL message clears it.
	 */
	private boolean bClickBet;
	/**
	 * Value of the selected chip, starting at 1.
	 */
	private int betChipMessage = 1;
	/**
	 * Last chip value for which the select sound was played.
	 */
	private int nowChip = 1;
	/**
	 * Pending total drawn on the bet spot, including the amount already accepted.
	 */
	private int tmpBetMoney;
	
	/**
	 * Chip drawing geometry passed to showChip; initBetChipPos replaces these values when
	 * getDeviceScreenHigh returns 800.
	 */
	private int chipX_Bx = 145;
	private int chipY_Bx = 14;
	
	private int chipHeight_Bx = 84;
	private int chipWidth_Bx = 68;
	
	private int chipTxtX_Bx = 183;
	private int chipTxtY_Bx = 12;
	private int chipTxtWidth_Bx = 54;
	private int chipTxtHeight_Bx = 46;
	
	private Button btn_Chip1;
	private Button btn_Chip5;
	private Button btn_Chip10;
	private Button btn_Chip50;
	private Button btn_Chip100;
	private Button btn_Chip500;
	private Button btn_Chip1k;
	private Button btn_Chip5k;
	private Button btn_Chip10k;
	private Button btn_Chip50k;
	private Button btn_Chip100k;
	private Button btn_Chip500k;
	private Button btn_Chip1000k;
	private Button btn_ChipMax;
	
	private Button btn_Ok;
	private Button btn_Cancel;
	private Button btn_Repeat;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
   	  switch(msg.what){
      case CLOSE_ACTIVITY:
    	  finish();
      break;
      case BET_FAIL:
    	  drawLuzi.showToast("bet fail", BxBetActivity.this,3000);
    	  // Enables submit again so the user can retry.
    	  bClickBet = false;
      break;
      }
    }
};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bx_bet);
		
		WebSiteUrl.BxBetClass = this;
		appData = (AppData) getApplication();
		drawLuzi = new DrawLuziBean();
		
	    componentFront = new ComponentName(this,FrontMuzicService.class);
	    
	    chipEvent();
	    
	    bxLimit = (TextView)findViewById(R.id.bxLimit);
	    bxOdds = (TextView)findViewById(R.id.bxOdds);
	    
	    // Shows the limit as "1-" plus getBxxe() and the odds as getBxpl().
	    bxLimit.setText("1-" + appData.getBxxe());
	    bxOdds.setText(appData.getBxpl() + "");
	    
	    tableInfo = (BaccaratTableInfo) appData.getTableInfoById(appData.getTableIndex());
	    
		frameLayout_bxbet = (FrameLayout) findViewById(R.id.b_frameLayout_bxbet_bg);
		bxBetBg = (RelativeLayout)findViewById(R.id.bxbet_layout);
		
		b_Mute = appData.isOpenVoice();
		
		//find player & banker
		if(appData.getBxState() == 1){
			// State 1 gives the banker background and 2 the player background; any other value
			// keeps the layout's default.
			bxBetBg.setBackgroundResource(R.drawable.ib_banker_bg);
		}else if(appData.getBxState() == 2){
			bxBetBg.setBackgroundResource(R.drawable.ib_player_bg);
		}
    
		if(appData.getDeviceScreenHigh() == 800){
			initBetChipPos();
		}
		
		bClickBet = false;
	}
	
	@Override
	protected void onDestroy() {
		// Clears the static slot only if it still points here, so a newer instance that has
		// registered itself is not unset.
		if (WebSiteUrl.BxBetClass == this) {
			WebSiteUrl.BxBetClass = null;
		}
		super.onDestroy();
	}
	
	private void initBetChipPos(){
		chipX_Bx = 185;
		chipY_Bx = 14;
		
		chipWidth_Bx = 84;
		chipHeight_Bx = 68;
		
		chipTxtX_Bx = 253;
		chipTxtY_Bx = 12;
		chipTxtWidth_Bx = 55;
		chipTxtHeight_Bx = 20;
	}
	
	private void chipEvent(){
		btn_Chip1 = (Button) findViewById(R.id.b_chip_1);
	    btn_Chip5 = (Button) findViewById(R.id.b_chip_5);
	    btn_Chip10 = (Button) findViewById(R.id.b_chip_10);
	    btn_Chip50 = (Button) findViewById(R.id.b_chip_50);
	    btn_Chip100 = (Button) findViewById(R.id.b_chip_100);
	    btn_Chip500 = (Button) findViewById(R.id.b_chip_500);
	    btn_Chip1k = (Button) findViewById(R.id.b_chip_1k);
	    btn_Chip5k = (Button) findViewById(R.id.b_chip_5k);
	    btn_Chip10k = (Button) findViewById(R.id.b_chip_10k);
	    btn_Chip50k = (Button) findViewById(R.id.b_chip_50k);
	    btn_Chip100k = (Button) findViewById(R.id.b_chip_100k);
	    btn_Chip500k = (Button) findViewById(R.id.b_chip_500k);
	    btn_Chip1000k = (Button) findViewById(R.id.b_chip_1000k);
	    btn_ChipMax = (Button) findViewById(R.id.b_chip_max);
	    
	    btn_Chip1.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip5.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip10.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip50.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip100.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip500.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip1k.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip5k.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip10k.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip50k.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip100k.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip1000k.setOnFocusChangeListener(new ChipFocusListener());
	    btn_Chip500k.setOnFocusChangeListener(new ChipFocusListener());
	    btn_ChipMax.setOnFocusChangeListener(new ChipFocusListener());
	}
	
	public void OnClickChip1(View view){
		betChipMessage = 1;
	}
	
	public void OnClickChip5(View view){
		betChipMessage = 5;
	}
	
	public void OnClickChip10(View view){
		betChipMessage = 10;
	}
	
	public void OnClickChip50(View view){
		betChipMessage = 50;
	}
	
	public void OnClickChip100(View view){
		betChipMessage = 100;
	}
	
	public void OnClickChip500(View view){
		betChipMessage = 500;
	}
	
	public void OnClickChip1k(View view){
		betChipMessage = 1000;
	}
	
	public void OnClickChip5k(View view){
		betChipMessage = 5000;
	}
	
	public void OnClickChip10k(View view){
		betChipMessage = 10000;
	}
	
	public void OnClickChip50k(View view){
		betChipMessage = 50000;
	}
	
	public void OnClickChip100k(View view){
		betChipMessage = 100000;
	}
	
	public void OnClickChip500k(View view){
		betChipMessage = 500000;
	}
	
	public void OnClickChip1000k(View view){
		betChipMessage = 1000000;
	}
	
	public void OnClickChipMax(View view){
		// The max chip is worth exactly the current limit.
		betChipMessage = appData.getBxxe();
	}
	
	public void chooseCancel(View view){
		finish();
	}
	
	public void bxbet(View v){
			// Balance is checked against the uncapped sum, so a chip above the limit can be
			// refused here even when the capped total would fit.
			if(tmpBetMoney + betChipMessage > appData.getBalance()){
			drawLuzi.showToast("Lack of balance", this,3000);//showToast
		}else{
			// This compares the accepted amount, not the pending total, against the limit.
			if(betSucceed > appData.getBxxe()){
				drawLuzi.showToast("Lack of Limit", this, 3000);
			}else {
				// With a limit of 500, 400 pending and enough balance, a 200 chip gives 600, which
				// is over the limit, so the total goes back to 400 and nothing is redrawn. A 1000
				// chip alone is above the limit, so the total becomes 500 and is shown.
				if(betChipMessage > appData.getBxxe()){
					tmpBetMoney = appData.getBxxe();
				}else{
					tmpBetMoney += betChipMessage;
				}
				
				if(tmpBetMoney > appData.getBxxe()){
					tmpBetMoney = tmpBetMoney - betChipMessage;
				}
				else if(tmpBetMoney > 0 && tmpBetMoney <= appData.getBxxe()){
					// Plays the chip sound and redraws the whole pending total, not just the chip
					// added.
					drawLuzi.startFrontMuzicService(FrontMuzicService.PLAY_CHIP,9,componentFront,BxBetActivity.this,appData.getFrontVolume());
					
					drawLuzi.showChip(tmpBetMoney, frameLayout_bxbet, this,chipX_Bx ,chipY_Bx,chipWidth_Bx,chipHeight_Bx,chipTxtX_Bx,chipTxtY_Bx,chipTxtWidth_Bx,chipTxtHeight_Bx);
				}
			}
		}
	}
	
	public void cancel(View v)
	{
		// Drops chips added since the last accepted bet and redraws the accepted amount.
		tmpBetMoney = betSucceed;
		drawLuzi.showChip(betSucceed, frameLayout_bxbet, this,chipX_Bx ,chipY_Bx,chipWidth_Bx,chipHeight_Bx,chipTxtX_Bx,chipTxtY_Bx,chipTxtWidth_Bx,chipTxtHeight_Bx);
	}
	
	/**
	 * Compiles the pattern on each call and needs the whole string to be digits.
	 */
	public boolean isNumeric(String str){
	   Pattern pattern = Pattern.compile("[0-9]*"); 
	   return pattern.matcher(str).matches();
	}
	
	public void submit(View v){
		
		if(!bClickBet)
		{
			
			// State 1 sends the stake as the banker amount with the odds; any other state sends it
			// as the player amount. Only the difference from the accepted amount is sent: 300
			// pending after 100 accepted sends 200.
			if(appData.getBxState() == 1){
				bankerBxBetMoney = tmpBetMoney - betSucceed;
				BBXMultiple = appData.getBxpl();
				playerBxBetMoney = 0;
				PBXMultiple = 0;
			}else{
				playerBxBetMoney = tmpBetMoney - betSucceed;
				PBXMultiple = appData.getBxpl();
				bankerBxBetMoney = 0;
				BBXMultiple = 0;
			}
			
			if(tmpBetMoney > 0)
			{ 
				bClickBet = true;
				new Thread(new Runnable() {
					@Override
					public void run() {
						
						// The user name is URL-encoded; the numbers are added as Java prints them,
						// so the floats carry a decimal point.
						String params = "Usid=" + Uri.encode(appData.getUserName()) +
						                "&GameType=11" +
						                "&Tbid=" + tableInfo.getTableId() +
						                "&Xhid=" + tableInfo.getShoeId() +
						                "&Blid=" + tableInfo.getPlayId() +
						                "&XE=" + appData.getBxxe() +
						                "&PlayerBX=" + playerBxBetMoney +
						                "&BankerBX=" + bankerBxBetMoney + 
						                "&PBXMultiple=" + PBXMultiple +
						                "&BBXMultiple=" + BBXMultiple;
						System.out.println("params=" + params);
						String strRes =appData.getHttpClient().sendPost(WebSiteUrl.BJL_BX_BET_URL2,params);
						System.out.println("strRes=" + strRes);
						
						// Any reply that does not start with Results=ok counts as a failure, and
						// the screen stays open with submit enabled again.
						if (!strRes.startsWith("Results=ok")) {
							// bet fail
							handler.sendEmptyMessage(BET_FAIL);
						} else {
							
							if(!b_Mute){
								drawLuzi.startFrontMuzicService(FrontMuzicService.PLAY_CHIP,10,componentFront,BxBetActivity.this,appData.getFrontVolume());
								
							}
							
							try{
								// Reply fields split on '#': index 1 is the new balance, 3 the
								// player amount and 5 the banker amount, parsed as doubles and cut
								// to int.
								String infoArray[] = strRes.split("\\#");
								
								appData.setBalance(Double.parseDouble(infoArray[1]));
								
								bankerBxBetSucceed = (int)Double.parseDouble(infoArray[5]);
								playerBxBetSucceed = (int)Double.parseDouble(infoArray[3]);
								
								iBaccaratActivity = WebSiteUrl.IBaccarat;
								// The banker amount wins when positive; otherwise the player
								// amount is drawn, even if it is zero.
								if(bankerBxBetSucceed > 0){
									iBaccaratActivity.callBack(bankerBxBetSucceed,"b");
									betSucceed = bankerBxBetSucceed;
								}else{
									iBaccaratActivity.callBack(playerBxBetSucceed,"p");
									betSucceed = playerBxBetSucceed;
								}
								tmpBetMoney = betSucceed;
								}catch(Exception e)
								{
									// A malformed reply posts BET_FAIL, but CLOSE_ACTIVITY is
									// still posted below, so the toast shows and then the screen
									// closes.
									handler.sendEmptyMessage(BET_FAIL);
								}
							handler.sendEmptyMessage(CLOSE_ACTIVITY);
							tmpBetMoney = 0;
						}
					}
				}).start();
			}
		}
	}
	
	class ChipFocusListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		
			// hasFocus is not checked, so gaining and losing focus both set betChipMessage from
			// the view's id.
			switch(v.getId()){
		    	
		    	case R.id.b_chip_1:
		    		betChipMessage = 1;
		    		break;
				case R.id.b_chip_5:
					betChipMessage = 5;
					break;
				case R.id.b_chip_10:
					betChipMessage = 10;
					break;
				case R.id.b_chip_50:
					betChipMessage = 50;
					break;
				case R.id.b_chip_100:
					betChipMessage = 100;
					break;
				case R.id.b_chip_500:
					betChipMessage = 500;
					break;
				case R.id.b_chip_1k:
					betChipMessage = 1000;
					break;
				case R.id.b_chip_5k:
					betChipMessage = 5000;
					break;
				case R.id.b_chip_10k:
					betChipMessage = 10000;
					break;
				case R.id.b_chip_50k:
					betChipMessage = 50000;
					break;
				case R.id.b_chip_100k:
					betChipMessage = 100000;
					break;
					
				case R.id.b_chip_500k:
					betChipMessage = 500000;
					break;
				case R.id.b_chip_1000k:
					betChipMessage = 1000000;
					break;
				case R.id.b_chip_max:
					betChipMessage = appData.getBxxe();
					break;
					
			
		    }
			
			// The sound plays only when the value changes, so focusing the same chip again is
			// silent.
			if(nowChip != betChipMessage){
		    	nowChip = betChipMessage;
		    	drawLuzi.startFrontMuzicService(FrontMuzicService.PLAY_CHIP,8,componentFront,BxBetActivity.this,appData.getFrontVolume());
		    }
		}
	}
}
