package com.uzmap.pkg.uzmodules.uzWxPay;

/** Stand-in for the engine's WeChat Pay module helper: the same app id as the WeChat module's. */
public class Util extends com.uzmap.pkg.uzmodules.uzWx.utils.Util {
}
