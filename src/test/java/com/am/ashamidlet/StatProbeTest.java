package com.am.ashamidlet;

import static unnamed.EmulatorHarness.*;
import org.junit.Test;

public class StatProbeTest {
    @Test
    public void probe() throws Exception {
        userclasses.NotificationDispatcher.addListener(new userclasses.NotifyListener() {
            public void onShowNotify() { new Throwable("SHOWN").printStackTrace(System.out); }
            public void onHideNotify() { new Throwable("HIDDEN").printStackTrace(System.out); }
        });
        start(false, "1.1.0");
        for (int i = 0; i < 30; i++) {
            System.out.println("TRACK " + i + " " + AshaMidlet.getInstance().isUsageTrackingEnabled() + " " + localserver.LocalServer.statBodies("usage").size() + " " + current());
            Thread.sleep(500);
        }
    }
}
