/*
 * Each method returns one view of the settings container: four language radio buttons, the music
 * button and check box, the promo-code link block, the subscribe and about links, the update
 * notice parts and the version label.
 */
package unnamed;

/**
 * Lookups of SettingsContainer.
 */
public interface SettingsDelegate {
    RadioButton getENButton(Container container);
    RadioButton getRUButton(Container container);
    RadioButton getESButton(Container container);
    RadioButton getPTButton(Container container);
    Button getMusicButton(Container container);
    CheckBox getMusicCheckBox(Container container);
    Container getLinkBlockPromoCode(Container container);
    Button getSubscribeLinkButton(Container container);
    Button getAboutLinkButton(Container container);
    Container getUpdateContainer(Container container);
    Caption getNewVersionMessage(Container container);
    Button getUpdateButton(Container container);
    Label getAppsFountVersion(Container container);
}
