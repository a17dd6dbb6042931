package com.kc.openset.activity;

import ad.webview.AdWebActivity;

/**
 * The OpenSet SDK's in-app web page: the ad web page activity, showing the extra "url".
 */
public class OSETWebViewActivity extends AdWebActivity {
}
