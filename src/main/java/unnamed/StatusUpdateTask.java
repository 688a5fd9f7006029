package unnamed;

/**
 * Shows the current result in the main frame.
 *
 */
final class StatusUpdateTask implements Runnable {
    /**
     * The main controller.
     */
    private MainController owner;

    /**
     * Current result code.
     */
    private int index;

    /**
     * Constructs the task.
     * 
     * @param mainController
     *            the main frame controller.
     * @param result
     *            the current result code.
     */
    StatusUpdateTask(final MainController mainController, final int result) {
        owner = mainController;
        // The result code is fixed when the task is created, so later result changes are not
        // shown.
        index = result;
    }

    /**
     * Shows the result of the current game.
     */
    @Override
    public final void run() {
        // This is run through invokeLater, so the dialog opens on the event thread.
        GuiUtils.showInfo(owner.mainFrame, Texts.translateResult(index));
    }
}
