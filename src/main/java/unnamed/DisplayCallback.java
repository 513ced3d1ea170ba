/*
 * Notified with the displayable that became current on screen.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public interface DisplayCallback {
    
    void displayChanged(Displayable current);

}
