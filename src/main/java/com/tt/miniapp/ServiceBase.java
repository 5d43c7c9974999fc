/*
 * Abstract base class that stores the AppContext passed to its constructor in mApp.
 */
package com.tt.miniapp;

import u384c.u37eb.u648.AppContext;

public abstract class ServiceBase {

    public AppContext mApp;

    public ServiceBase(AppContext app)
    {
        mApp = app;
    }

}
