/*
 * Declares no members, so all of its behavior comes from its superclass.
 */
package com.solnorel.laigexiner.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
