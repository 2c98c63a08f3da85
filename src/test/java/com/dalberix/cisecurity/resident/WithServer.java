package com.dalberix.cisecurity.resident;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.core.PersistenceManager;
import server.SecurityServer;

/** Test base: the app, its store, and the stand-in security server started for each test. */
public abstract class WithServer {
    protected Application app;
    protected PersistenceManager store;
    protected SecurityServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = new PersistenceManager(app);
        server = SecurityServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
