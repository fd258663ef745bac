/*
 * Finishes after every intent it handles, whether or not onResp ran; only ERR_OK maps to
 * RESULT_OK.
 */
package io.dcloud.share.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for the app framework's WeChat callback activity, which no registry serves: it hands
 * WeChat's intent to the WeChat OpenSDK and returns the decoded response as this activity's result.
 */
public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handle(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handle(intent);
  }

  private void handle(Intent intent) {
    WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    finish();
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    Bundle extras = new Bundle();
    resp.toBundle(extras);
    setResult(resp.errCode == BaseResp.ErrCode.ERR_OK ? RESULT_OK : RESULT_CANCELED,
        new Intent().putExtras(extras));
  }
}
