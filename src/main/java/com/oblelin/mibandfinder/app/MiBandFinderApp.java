package com.oblelin.mibandfinder.app;

import di.BaseApplication;

/**
 * Adds nothing; all application setup is inherited from BaseApplication.
 */
public final class MiBandFinderApp extends BaseApplication {
}
