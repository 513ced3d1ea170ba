/*
 * Hands a URL to the platform through the midlet's platformRequest; a ConnectionNotFoundException
 * is printed and swallowed, so openUrl returns normally.
 */
package userclasses;

import javax.microedition.io.ConnectionNotFoundException;

public class UrlOpener {
    private final MainMIDlet midlet;

    public void openUrl(String url) {
        try {
            midlet.platformRequest(url);
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    UrlOpener(MainMIDlet midlet) {
        this.midlet = midlet;
    }
}
