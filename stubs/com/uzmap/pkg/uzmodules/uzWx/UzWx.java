// Stand-in for the engine's WeChat module: it holds the listener a page registers.
package com.uzmap.pkg.uzmodules.uzWx;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class UzWx {
    /** The page's listener for a mini program opening the app. */
    public static UZModuleContext miniToApp;
}
