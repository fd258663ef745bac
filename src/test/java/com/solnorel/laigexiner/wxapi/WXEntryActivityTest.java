/*
 * Robolectric tests that launch WXEntryActivity with intents shaped like WeChat callbacks and
 * check that it finishes and what result it sets. fromWeChat builds the intent and start runs the
 * activity, so each assertion sees the state left after the intent was handled.
 */
package com.solnorel.laigexiner.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.solnorel.laigexiner.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  private static final String WECHAT = "com.tencent.mm";
  /**
   * Sent as the SDK version extra and also passed to the call that fills the checksum extra, so
   * both carry the same value.
   */
  private static final int SDK_VERSION = 0x27000D00;

  /** Starts the activity that the manifest declares, with the intent as given. */
  private static Activity start(Intent intent) {
    intent.setClassName("com.solnorel.laigexiner", WXEntryActivity.class.getName());
    // setup() drives create, start and resume, so the intent is handled and finish() called before
    // get() returns.
    return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
  }

  /** An intent as WeChat sends it with a response. */
  private static Intent fromWeChat(BaseResp resp) {
    Bundle extras = new Bundle();
    // toBundle writes the response fields into extras in the form the Resp(Bundle) constructors
    // read back in the assertions.
    resp.toBundle(extras);
    return new Intent()
        .putExtras(extras)
        .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        .putExtra("_mmessage_sdkVersion", SDK_VERSION)
        .putExtra("_mmessage_appPackage", WECHAT)
        .putExtra("_mmessage_checksum",
            com.tencent.mm.opensdk.channel.a.a.a(null, SDK_VERSION, WECHAT));
  }

  @Test
  public void loginCodeIsHandedOnAsResultOk() {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = BaseResp.ErrCode.ERR_OK;
    resp.code = "code-123";
    Activity activity = start(fromWeChat(resp));
    ShadowActivity shadow = shadowOf(activity);

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    // Decoding the result extras as a SendAuth.Resp shows the response arrives in the result
    // intent with its code intact.
    assertEquals("code-123", new SendAuth.Resp(shadow.getResultIntent().getExtras()).code);
    assertEquals("laigexiner", activity.getString(R.string.app_name));
  }

  @Test
  public void cancelledShareIsResultCanceled() {
    SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
    // Any errCode other than ERR_OK is expected to give RESULT_CANCELED, while the errCode itself
    // still travels in the extras.
    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    ShadowActivity shadow = shadowOf(start(fromWeChat(resp)));

    assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL,
        new SendMessageToWX.Resp(shadow.getResultIntent().getExtras()).errCode);
  }

  @Test
  public void intentNotFromWeChatFinishesWithoutResult() {
    // Only the source package is set, with no token, version or checksum, so the test expects no
    // response to be delivered and no result intent, yet the activity still finishes.
    Activity activity = start(new Intent().putExtra("_mmessage_appPackage", WECHAT));

    assertTrue(activity.isFinishing());
    assertNull(shadowOf(activity).getResultIntent());
  }
}
