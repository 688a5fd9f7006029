/*
 * Settings page that edits the game type, the interface language, two input toggles and two
 * animation delays, moving values between its widgets and the shared Settings object. load fills
 * the widgets from Settings, checkInput validates them, save writes them back, and localize
 * refreshes the texts and rebuilds the language and game-type lists. The two sliders count in
 * steps of 100 delay units: stored delays are divided by 100 on load and multiplied by 100 on
 * save.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * Painel de opções gerais de jogo e de interface do usuário.
 */
final class GeneralSettingsPanel extends FormPanel implements SettingsPage {
    private final JLabel gameTypeLabel;
    private final JComboBox gameTypeBox;
    private final JLabel languageLabel;
    private final JComboBox languageBox;
    private final JCheckBox quickMoveCheckBox;
    private final JCheckBox captureShorteningCheckBox;
    private final JLabel moveSpeedLabel;
    private final JSlider moveSpeedSlider;
    private final JLabel readyDelayLabel;
    private final JSlider readyDelaySlider;

    public GeneralSettingsPanel() {
        super(1, 0, 4);

        this.gameTypeLabel = ComponentFactory.createLabel();
        this.gameTypeBox = ComponentFactory.createComboBox();
        this.languageLabel = ComponentFactory.createLabel();
        this.languageBox = ComponentFactory.createComboBox();
        this.quickMoveCheckBox = ComponentFactory.createCheckBox();
        this.captureShorteningCheckBox = ComponentFactory.createCheckBox();
        this.moveSpeedLabel = ComponentFactory.createLabel();
        this.moveSpeedSlider = ComponentFactory.createSlider(0, 10);
        this.readyDelayLabel = ComponentFactory.createLabel();
        this.readyDelaySlider = ComponentFactory.createSlider(0, 10);

        configureSlider(this.moveSpeedSlider);
        configureSlider(this.readyDelaySlider);

        // The flag renderer is given the combo box's current renderer instead of discarding it.
        this.languageBox.setRenderer(new FlagCellRenderer(this.languageBox.getRenderer()));

        FormPanel gamePanel = new FormPanel(2);

        gamePanel.addComponent(this.gameTypeLabel).addComponent(this.gameTypeBox)
                .addComponent(this.languageLabel).addComponent(this.languageBox);


        FormPanel animationPanel = new FormPanel(2, 1);

        animationPanel.addComponent(this.moveSpeedLabel).addComponent(this.moveSpeedSlider)
                .addComponent(this.readyDelayLabel).addComponent(this.readyDelaySlider);

        // Top-level layout, in order: the game/language form, the two checkboxes, the delay
        // sliders, and a trailing empty cell.
        this.addComponent(gamePanel)
                .addComponent(this.quickMoveCheckBox)
                .addComponent(this.captureShorteningCheckBox)
                .addComponent(animationPanel)
                .addEmpty();
        this.setPadding(5);
    }

    @Override
    public final JComponent getComponent() {
        return this;
    }

    @Override
    public final void load() {
        Settings settings = Settings.getInstance();

        GuiUtils.selectItem(this.gameTypeBox, settings.gameType);
        GuiUtils.selectItem(this.languageBox, settings.language);
        this.quickMoveCheckBox.setSelected(settings.quickMoveInput);
        this.captureShorteningCheckBox.setSelected(settings.captureShortening);
        // Integer division drops the remainder, so a stored delay of 350 sets the slider to 3 and
        // is saved back as 300.
        this.moveSpeedSlider.setValue(settings.moveDelay / 100);
        this.readyDelaySlider.setValue(settings.pauseDelay / 100);
    }

    @Override
    public final Object checkInput() {
        // Checks run in order and the first failure wins. An invalid game type returns its combo
        // box, then an invalid language returns the language box, so the caller receives the
        // offending component.
        if (!StreamCodec.isValidGameType(this.getSelectedGameType())) {
            return this.gameTypeBox;
        }

        if (!Strings.isLanguageCode(this.getSelectedLanguage())) {
            return this.languageBox;
        }

        // When input is valid but the game type differs from the one currently stored, the Integer
        // 1 is returned instead of null. This is the only result here that is not a component or
        // null.
        if (this.getSelectedGameType() != Settings.getInstance().gameType) {
            return new Integer(1);
        }

        return null;
    }

    /**
     * Salva as alterações feitas nas configurações.
     */
    @Override
    public final void save() {
        Settings settings = Settings.getInstance();
        settings.setGameType(this.getSelectedGameType());
        settings.setLanguage(this.getSelectedLanguage());
        settings.quickMoveInput = this.quickMoveCheckBox.isSelected();
        settings.captureShortening = this.captureShorteningCheckBox.isSelected();
        // Slider positions 0 to 10 map to stored delays 0 to 1000, in steps of 100.
        settings.setMoveDelay(this.moveSpeedSlider.getValue() * 100);
        settings.setPauseDelay(this.readyDelaySlider.getValue() * 100);
    }

    /**
     * Updates the texts of the UI elements and rebuilds the language list.
     */
    @Override
    public final void localize() {
        GuiUtils.setTitles(new String[] {
          "frame.settings.tab.general.label.gametype.text",
          "frame.settings.tab.general.label.language.text",
          "frame.settings.tab.general.checkbox.quickmoveinput.text",
          "frame.settings.tab.general.checkbox.captureshortening.text",
          "frame.settings.tab.general.label.moveanimationspeed.text",
          "frame.settings.tab.general.label.readymovedelay.text"
        }, new Object[] {
          this.gameTypeLabel,
          this.languageLabel,
          this.quickMoveCheckBox,
          this.captureShorteningCheckBox,
          this.moveSpeedLabel,
          this.readyDelayLabel
        });

        // The current selection is captured first so it can be restored by language code after the
        // new model is installed.
        String selectedLanguage = this.getSelectedLanguage();
        List languages = new ArrayList();

        // One entry is built per registry name, pairing the code with its translated display name,
        // and the list is sorted before display.
        for (String code : (Set<String>) PropertyRegistry.names()) {
            languages.add(new ComboItem(code, Texts.translateLanguageName(code)));
        }

        Strings.sortList(languages);
        this.languageBox.setModel(new ListComboBoxModel(languages));
        GuiUtils.selectItem(this.languageBox, selectedLanguage);

        // Atualização no tipo de jogo.
        GuiUtils.fillGameTypes(this.gameTypeBox, this.getSelectedGameType());
    }

    @Override
    public final String getTitle() {
        return GuiUtils.translate("frame.settings.tab.general.title");
    }

    /**
     * Ajusta atributos de campos de seleção numérica.
     * @param slider O slider no qual os atributos serão definidos.
     */
    private static void configureSlider(JSlider slider) {
        slider.setPaintTicks(true);
        // The range is 0 to 10, so a major spacing of 10 puts major ticks only at the two ends.
        // Minor ticks and snapping mark every whole step.
        slider.setMajorTickSpacing(10);
        slider.setMinorTickSpacing(1);
        slider.setSnapToTicks(true);
    }

    /**
     * Retorna o tipo de jogo selecionado.
     */
    private int getSelectedGameType() {
        ComboItem item = (ComboItem) gameTypeBox.getSelectedItem();

        if (item == null) {
            // -1 stands for no selection, and it is what the game-type validity check receives in
            // that case.
            return -1;
        }

        return item.getIntValue();
    }

    /**
     * Retorna o identificador do código de idioma selecionado.
     */
    private String getSelectedLanguage() {
        ComboItem item = (ComboItem) languageBox.getSelectedItem();

        // Returns null when nothing is selected; otherwise returns the language code stored as the
        // item's value.
        return item == null ? null : (String) item.value;
    }
}
