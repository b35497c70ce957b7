import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

/**
 * Listener for the close-button of the external links dialog
 * 
 */
final class ExternalLinksCloseListener extends SelectionAdapter {

  private final Shell shell;

  ExternalLinksCloseListener(ExternalLinksListener listener, Shell _shell) {
    shell = _shell;
  }

  public final void widgetSelected(SelectionEvent e) {
    // Disposing the popup closes the external links dialog along with its table and button.
    shell.dispose();
  }
}
