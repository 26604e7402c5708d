package com.app.twoway;

import com.app.twoway.data.AppConstant;

/**
 * The flavor this build is made for. The provider's authority names the FFI flavor.
 */
public class FlavorConstant implements AppConstant {
    public static final int CURRENT_APP = IS_FFI;
}
