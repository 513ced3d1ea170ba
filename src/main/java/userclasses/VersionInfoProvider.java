/*
 * Reads the MIDlet-Version property of the running midlet on each call; the result is null when
 * that property is not defined.
 */
package userclasses;

import com.am.ashamidlet.AshaMidlet;

import unnamed.StringProvider;

final class VersionInfoProvider implements StringProvider {
    public final String getVersion() {
        AshaMidlet midlet = AshaMidlet.getInstance();
        return midlet.getAppProperty("MIDlet-Version");
    }
}
