/*
 * Disposes the warnings popup shell passed in at construction, closing the dialog and releasing
 * its table and Close button.
 */
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

/**
 * Listener for the close-button of the warnings dialog
 * 
 */
final class WarningsCloseListener extends SelectionAdapter {

  private final Shell shell;

  WarningsCloseListener(WarningsListener listener, Shell _shell) {
    shell = _shell;
  }

  public final void widgetSelected(SelectionEvent e) {
    shell.dispose();
  }
}
