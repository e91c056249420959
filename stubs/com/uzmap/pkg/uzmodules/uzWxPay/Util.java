// Stand-in for the engine's WeChat Pay module helper: the same app id as the WeChat module's.
package com.uzmap.pkg.uzmodules.uzWxPay;

public class Util extends com.uzmap.pkg.uzmodules.uzWx.utils.Util {
}
